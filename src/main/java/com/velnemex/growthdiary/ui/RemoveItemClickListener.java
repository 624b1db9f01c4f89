package com.velnemex.growthdiary.ui;

import android.view.View;

// Removes the item at the given position and refreshes the list
class RemoveItemClickListener implements View.OnClickListener {

		/**
		 * The position is fixed when the listener is made. notifyDataSetChanged rebinds the rows,
		 * so the new listeners get the shifted positions.
		 */
		final int position;
		final AddRecordActivity.AddRecordPhotoAdapter adapter;

		RemoveItemClickListener(AddRecordActivity.AddRecordPhotoAdapter adapter, int position) {
			this.adapter = adapter;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			adapter.activity.photos.remove(position);
			adapter.notifyDataSetChanged();
		}

	}
