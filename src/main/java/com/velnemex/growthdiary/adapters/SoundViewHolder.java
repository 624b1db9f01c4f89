/*
 * Holds one sound row's views: text, duration, date, icon, play button and progress bar.
 * SoundListAdapter binds them and SoundPlayClickListener drives them during playback. Taps and
 * long presses on the whole row go to the listeners given at creation, with the current adapter
 * position; if a listener is null, that gesture is ignored.
 */
package com.velnemex.growthdiary.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velnemex.growthdiary.R;
import com.velnemex.growthdiary.listeners.OnItemClickListener;
import com.velnemex.growthdiary.listeners.OnItemLongClickListener;

public class SoundViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener{

    TextView contentView;
    /**
     * Added to the adapter's playingButtons when tapped, so a later tap on another row can pause
     * this record through it.
     */
    Button playButton;
    TextView timeView;
    TextView dateView;
    ImageView iconView;
    ProgressBar progressBar;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    public SoundViewHolder(View itemView, OnItemClickListener itemClickListener, OnItemLongClickListener itemLongClickListener) {
        super(itemView);
        contentView=(TextView) itemView.findViewById(R.id.tv_sound_item_content);
        playButton=(Button) itemView.findViewById(R.id.btn_sound_item_play);
        timeView=(TextView) itemView.findViewById(R.id.tv_sound_item_time);
        dateView=(TextView) itemView.findViewById(R.id.tv_sound_list_item_date);
        progressBar=(ProgressBar) itemView.findViewById(R.id.pb_sound_item);
        iconView=(ImageView) itemView.findViewById(R.id.iv_sound_item_icon);
        this.itemClickListener=itemClickListener;
        this.itemLongClickListener=itemLongClickListener;
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(itemClickListener!=null){
            // The position is read at tap time and is RecyclerView.NO_POSITION (-1) when the row
            // is not bound to an item.
            itemClickListener.onItemClick(v,getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if(itemLongClickListener!=null){
            itemLongClickListener.onItemLongClick(v,getAdapterPosition());
        }
        // Consumes the long press even without a listener, so no click follows it.
        return true;
    }


}
