/*
 * Binds a list of GridItem photos to a GridView and loads each cell's image file through Glide. It
 * shows the day label only where the group changes from the previous item, and shows the check
 * mark from the chosen flag. The list is held by reference, so changes made to its items appear on
 * the next bind.
 */
package com.velnemex.growthdiary.widget.stickygridheaders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velnemex.growthdiary.R;

import java.io.File;
import java.util.List;

/**
 * Grid adapter over local photos. The first photo of each day shows the day, and chosen photos
 * show a check mark.
 */
public class GridItemProvider extends BaseAdapter {

	private Context context;
	private List<GridItem> items;
	private GridView gridView;

	public GridItemProvider(Context context, List<GridItem> items, GridView gridView) {
		this.context = context;
		this.items = items;
		this.gridView = gridView;
	}

	public List<GridItem> getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.local_photo_grid_item, parent, false);
		}
		GridItem item = items.get(position);
		ImageView photoView = (ImageView) convertView.findViewById(R.id.iv_local_photo);
		Glide.with(context).load(new File(item.getPath())).centerCrop().into(photoView);

		TextView timeView = (TextView) convertView.findViewById(R.id.tv_local_photo_time);
		// Only the previous item is compared, so groups 0, 0, 1 give visible, hidden, visible, and
		// a group that reappears later gets a second label.
		boolean firstOfDay = position == 0 || items.get(position - 1).getSection() != item.getSection();
		timeView.setText(item.getTime());
		// Set both ways because a recycled cell keeps whatever the last item left on it; the check
		// mark below works the same way.
		timeView.setVisibility(firstOfDay ? View.VISIBLE : View.GONE);

		convertView.findViewById(R.id.tv_local_photo_check)
				.setVisibility(item.isChoose() ? View.VISIBLE : View.GONE);
		return convertView;
	}

	/**
	 * Re-binds the cell at position if it is on screen; does nothing otherwise.
	 */
	public void refreshItem(int position) {
		// getChildAt indexes visible children, so the position is shifted by the first visible
		// one; an off-screen position falls outside that range and gives null.
		View child = gridView.getChildAt(position - gridView.getFirstVisiblePosition());
		if (child != null) {
			getView(position, child, gridView);
		}
	}
}
