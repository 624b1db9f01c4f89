/*
 * Confirms the photo picker: it collects the paths of every chosen grid item and returns them to
 * the caller as an activity result, then closes with a slide-out animation.
 */
package com.velnemex.growthdiary.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.velnemex.growthdiary.R;
import com.velnemex.growthdiary.widget.stickygridheaders.GridItem;

import java.util.List;

class LocalPhotoDoneListener implements View.OnClickListener {
    final LocalPhotoActivity activity;

    LocalPhotoDoneListener(LocalPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Walks all grid items; only those marked chosen are kept.
        List<GridItem> items = activity.gridItemProvider.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isChoose()) {
                // Chosen paths are appended to the activity's list, which is what gets returned.
                activity.chosenPaths.add(items.get(i).getPath());
                // The same path is also recorded under its index in the full item list.
                activity.selectedPaths.put(i, items.get(i).getPath());
            }
        }
        // The chosen paths travel in the result intent under AddRecordActivity's selected-paths
        // key.
        Intent data = new Intent();
        data.putStringArrayListExtra(AddRecordActivity.EXTRA_SELECTED_PATHS, activity.chosenPaths);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
        // Called after finish so the closing screen uses the slide-right-out exit animation with
        // no enter animation.
        activity.overridePendingTransition(0, R.anim.base_slide_right_out);
    }
}
