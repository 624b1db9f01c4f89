/*
 * Loads the device's images into the picker grid. A cursor's rows become grid items with a
 * formatted date. The items are sorted with a time comparator and given a section number per
 * distinct date. Then the grid adapter and the tap handler are installed.
 */
package com.velnemex.growthdiary.ui;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.provider.MediaStore;

import com.velnemex.growthdiary.widget.stickygridheaders.GridItem;
import com.velnemex.growthdiary.widget.stickygridheaders.GridItemProvider;
import com.velnemex.growthdiary.widget.stickygridheaders.LocalPhotoTimeComparator;
import com.velnemex.growthdiary.widget.stickygridheaders.StickyGridAdapter;

import java.util.Collections;
import java.util.ListIterator;

class LocalPhotoLoadCallback implements StickyGridAdapter.CursorLoadCallback {
    final LocalPhotoActivity activity;

    LocalPhotoLoadCallback(LocalPhotoActivity activity) {
        this.activity = activity;
        // The loading dialog opens as soon as the callback is built and stays up until the cursor
        // arrives.
        activity.loadingDialog = ProgressDialog.show(activity, null, "正在加载...");
    }

    @Override
    public void onCursorLoaded(Cursor imagesCursor) {
        // The dialog is dismissed before the rows are read, so it closes even when the cursor is
        // empty.
        activity.loadingDialog.dismiss();
        // Each row gives the file path and the date-added value; the date is turned into the
        // item's time text.
        while (imagesCursor.moveToNext()) {
            String path = imagesCursor.getString(imagesCursor.getColumnIndex(MediaStore
                    .Images.ImageColumns.DATA));
            long timeInMill = imagesCursor.getLong(imagesCursor.getColumnIndex(MediaStore
                    .Images.ImageColumns.DATE_ADDED));

            GridItem item = new GridItem(path, LocalPhotoActivity.formatDate(timeInMill));
            activity.gridItems.add(item);
        }
        // The cursor is closed once every row has been copied into gridItems.
        imagesCursor.close();
        // Sorting happens before sections are numbered, so the numbers rise in the comparator's
        // order.
        Collections.sort(activity.gridItems, new LocalPhotoTimeComparator());
        String time;
        // 按日期分组, 每个新日期分配一个新的分组编号
        for (ListIterator<GridItem> iterator = activity.gridItems.listIterator(); iterator.hasNext(); ) {
            GridItem item = iterator.next();
            time = item.getTime();
            // The lookup is by the time text, so items sharing a date share a section even if they
            // are not adjacent.
            if (!activity.timeSectionMap.containsKey(time)) {
                // nextSection is a static counter not reset here, so numbering continues from its
                // current value; dates A, A, B get n, n, n+1.
                item.setSection(LocalPhotoActivity.nextSection);
                activity.timeSectionMap.put(time, LocalPhotoActivity.nextSection);
                LocalPhotoActivity.nextSection++;
            } else {
                item.setSection(activity.timeSectionMap.get(time));
            }
        }
        // The adapter is built only after sections are set, so the sticky headers see final
        // numbers.
        activity.gridItemProvider = new GridItemProvider(activity, activity.gridItems, activity.gridView);
        activity.gridView.setAdapter(activity.gridItemProvider);
        // The tap handler is attached last, so taps only reach a grid whose adapter exists.
        activity.gridView.setOnItemClickListener(new LocalPhotoItemClickListener(this));
    }
}
