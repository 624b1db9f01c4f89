/*
 * Holds one video row's date and thumbnail views. It forwards taps and long presses on the whole
 * row to the listeners given at creation, with the row's current adapter position.
 */
package com.velnemex.growthdiary.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.growthdiary.R;
import com.velnemex.growthdiary.listeners.OnItemClickListener;
import com.velnemex.growthdiary.listeners.OnItemLongClickListener;

public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener{

    TextView dateView;
    ImageView thumbnailView;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    public VideoViewHolder(View itemView, OnItemClickListener itemClickListener, OnItemLongClickListener itemLongClickListener) {
        super(itemView);

        dateView=(TextView) itemView.findViewById(R.id.video_item_tv_date);
        thumbnailView=(ImageView) itemView.findViewById(R.id.video_item_iv_img);
        this.itemClickListener=itemClickListener;
        this.itemLongClickListener=itemLongClickListener;
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if(itemClickListener!=null){

            // The position is RecyclerView.NO_POSITION (-1) if the row has been removed or is
            // waiting for layout.
            itemClickListener.onItemClick(v,getAdapterPosition());

        }
    }

    @Override
    public boolean onLongClick(View v) {

        if(itemLongClickListener!=null){

            itemLongClickListener.onItemLongClick(v,getAdapterPosition());

        }

        // Returning true consumes the long press, so no click fires after it, with or without a
        // listener.
        return true;
    }
}
