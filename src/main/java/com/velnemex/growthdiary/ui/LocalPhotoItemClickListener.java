/*
 * Toggles photo selection in the picker grid and caps it at three photos. The count is kept on the
 * activity, and the confirm button's label shows it.
 */
package com.velnemex.growthdiary.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.velnemex.growthdiary.widget.stickygridheaders.GridItem;

import java.util.List;

class LocalPhotoItemClickListener implements AdapterView.OnItemClickListener {
    final LocalPhotoLoadCallback loadListener;

    LocalPhotoItemClickListener(LocalPhotoLoadCallback loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the items from the grid adapter that the load callback installed.
        List<GridItem> items = loadListener.activity.gridItemProvider.getItems();
        // selectedCount runs one above the number shown, so 1 means none chosen. A chosen item is
        // unchecked only when the count is above 1.
        if (items.get(position).isChoose() && loadListener.activity.selectedCount > 1) {
            items.get(position).setChoose(false);
            loadListener.activity.gridItemProvider.notifyDataSetChanged();
            loadListener.activity.selectedCount--;
            // The label shows selectedCount minus one; a count of 3 reads as 2 of 3.
            loadListener.activity.confirmButton.setText("确定(" + (loadListener.activity.selectedCount - 1) + "/3)");
        } else if (loadListener.activity.selectedCount < 4) {
            items.get(position).setChoose(true);
            loadListener.activity.gridItemProvider.notifyDataSetChanged();
            loadListener.activity.selectedCount++;
            loadListener.activity.confirmButton.setText("确定(" + (loadListener.activity.selectedCount - 1) + "/3)");
        } else {
            // The limit message appears once three photos are chosen and an unchosen one is
            // tapped.
            Toast.makeText(loadListener.activity, "最多选择3张图片！", Toast.LENGTH_SHORT).show();
        }
        // The tapped cell is refreshed on every path, including the rejected one.
        loadListener.activity.gridItemProvider.refreshItem(position);
    }
}
