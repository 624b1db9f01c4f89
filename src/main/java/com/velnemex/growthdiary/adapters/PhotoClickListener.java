/*
 * Handles a tap on one photo in a grid. It opens PhotoViewPagerActivity with the tapped index, the
 * entry's text and the entry's full photo URL list, all read from the grid adapter.
 */
package com.velnemex.growthdiary.adapters;

import android.content.Intent;
import android.view.View;

import com.velnemex.growthdiary.constant.IntentKeys;
import com.velnemex.growthdiary.ui.PhotoViewPagerActivity;

class PhotoClickListener implements View.OnClickListener {

    /**
     * Index of the tapped photo within adapter.photoUrls, fixed when getView creates this
     * listener.
     */
    final int position;
    final PhotoGridAdapter adapter;

    PhotoClickListener(PhotoGridAdapter adapter,int position){

        this.adapter=adapter;
        this.position=position;

    }



    @Override
    public void onClick(View v) {
        Intent intent=new Intent(adapter.context, PhotoViewPagerActivity.class);
        intent.putExtra(IntentKeys.photoViewPosition,position);
        intent.putExtra(IntentKeys.photoViewPagerContent,adapter.content);
        intent.putStringArrayListExtra(IntentKeys.photoViewUrl,adapter.photoUrls);
        adapter.context.startActivity(intent);
    }
}
