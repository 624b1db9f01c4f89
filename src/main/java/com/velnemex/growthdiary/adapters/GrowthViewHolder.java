/*
 * Holds one diary row's views and reports taps on the whole row to the listeners given at
 * creation, passing the row's current adapter position. Either listener may be null, and then that
 * gesture is ignored.
 */
package com.velnemex.growthdiary.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.velnemex.growthdiary.R;
import com.velnemex.growthdiary.listeners.OnItemClickListener;
import com.velnemex.growthdiary.listeners.OnItemLongClickListener;

public class GrowthViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener{

     /**
      * Package-private so that GrowthListAdapter fills these views directly when binding.
      */
     TextView dateView;
     TextView contentView;
     GridView  photoGrid;
     private OnItemClickListener itemClickListener;
     private OnItemLongClickListener itemLongClickListener;

    public GrowthViewHolder(View itemView, OnItemClickListener itemClickListener, OnItemLongClickListener itemLongClickListener) {
        super(itemView);
        dateView=(TextView) itemView.findViewById(R.id.tv_grow_list_item_date);
        contentView=(TextView) itemView.findViewById(R.id.tv_grow_list_item_content);
        photoGrid=(GridView) itemView.findViewById(R.id.gv_grow_list_item_photo);
        this.itemClickListener=itemClickListener;
        this.itemLongClickListener=itemLongClickListener;
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if(itemClickListener!=null){

            // The position is read at tap time, so it follows insertions and removals; it is
            // RecyclerView.NO_POSITION (-1) when the row is no longer bound to an item.
            itemClickListener.onItemClick(v,getAdapterPosition());

        }
    }

    @Override
    public boolean onLongClick(View v) {
        if(itemLongClickListener!=null){

            itemLongClickListener.onItemLongClick(v,getAdapterPosition());

        }

        // Returning true consumes the long press even without a listener, so no ordinary click
        // follows it.
        return true;
    }
}
