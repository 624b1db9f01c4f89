/*
 * Queries MediaStore for every external image's file path and add time, sorted by add time
 * descending, and passes the cursor straight to the given callback before returning.
 */
package com.velnemex.growthdiary.widget.stickygridheaders;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

/**
 * Loads the device's images, newest first, for the local photo grid.
 */
public class StickyGridAdapter {

	private Activity activity;

	public StickyGridAdapter(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Queries the images at once and hands the cursor, with DATA and DATE_ADDED, to the callback,
	 * which closes it.
	 */
	public void setCursorLoadCallback(CursorLoadCallback callback) {
		// Runs synchronously on the calling thread with no selection, so the callback gets every
		// image at once.
		Cursor cursor = activity.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED },
				null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		callback.onCursorLoaded(cursor);
	}

	public interface CursorLoadCallback {
		void onCursorLoaded(Cursor cursor);
	}
}
