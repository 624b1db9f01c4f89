/*
 * RecyclerView adapter for diary entries. Each row shows the entry's formatted date, its text and
 * a grid of its photos, built by a fresh PhotoGridAdapter on every bind. Click and long-click
 * listeners are handed to each holder when it is created, so they must be set before rows are laid
 * out. The entry list is held by reference; add, clear and delete change it in place and refresh
 * the whole list.
 */
package com.velnemex.growthdiary.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnemex.growthdiary.R;
import com.velnemex.growthdiary.listeners.OnItemClickListener;
import com.velnemex.growthdiary.listeners.OnItemLongClickListener;
import com.velnemex.growthdiary.db.BabyGrowDao;
import com.velnemex.growthdiary.utils.DateFormatter;
import com.velnemex.growthdiary.utils.TextViewUtils;
import com.velnemex.growthdiary.vo.BabyGrowInfo;

import java.util.ArrayList;

public class GrowthListAdapter extends RecyclerView.Adapter{

    private Context context;
    /**
     * Never null after construction; a null argument is replaced by an empty list.
     */
    private ArrayList<BabyGrowInfo> growInfos;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;



    public GrowthListAdapter(Context context,ArrayList<BabyGrowInfo> growInfos){

        super();
        this.context=context;
        if(growInfos==null){
            this.growInfos=new ArrayList<BabyGrowInfo>();
        }else{
            this.growInfos=growInfos;
        }

    }

    public GrowthViewHolder createGrowthViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grow_list_item_layout,viewGroup,false);
        GrowthViewHolder holder = new GrowthViewHolder(view, itemClickListener, itemLongClickListener);
        return holder;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createGrowthViewHolder(viewGroup,i);
    }


    /**
     *
     * 为列表的ITEM设置点击监听器
     *
     * */
    public void setItemClickListener(OnItemClickListener listener){

        itemClickListener=listener;

    }

    public  void setItemLongClickListener(OnItemLongClickListener listener){
        itemLongClickListener=listener;
    }


    /**
     * Each bind builds a new photo adapter, so a recycled row never keeps the previous entry's
     * grid.
     */
    public void bindViewHolder(GrowthViewHolder holder,int i) {
        BabyGrowInfo info=growInfos.get(i);

        PhotoGridAdapter gridAdapter=new PhotoGridAdapter(context,info.getPhotoSource(),info.getContent());
        holder.photoGrid.setAdapter(gridAdapter);

        String date= DateFormatter.formatDate(Long.valueOf(info.getDate()));
        TextViewUtils.showText(holder.dateView,date);
        TextViewUtils.showText(holder.contentView,info.getContent());

        // An entry with no photos hides the grid entirely, so its row shrinks to the date and
        // text.
        if(info.getPhotoSource().size()>0){

            holder.photoGrid.setVisibility(View.VISIBLE);

        }else {

            holder.photoGrid.setVisibility(View.GONE);
        }

    }

        @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
               // Every holder comes from createGrowthViewHolder, so this cast holds.
               bindViewHolder((GrowthViewHolder)viewHolder,i);
    }

        @Override
    public int getItemCount() {
        return growInfos==null?0:growInfos.size();
    }

    public void addGrowInfos(ArrayList<BabyGrowInfo> growInfos){

        if(growInfos!=null){

            // Inserting at getItemCount() appends: with 3 existing entries and 2 new ones, the new
            // ones take positions 3 and 4.
            this.growInfos.addAll(getItemCount(),growInfos);
            notifyDataSetChanged();

        }

    }

    public void clear(){
        if(growInfos!=null){
            growInfos.clear();
            notifyDataSetChanged();
        }

    }
    public void deleteItem(int position){

        // The stored record is deleted before the row is removed; an invalid position throws at
        // get before either step happens.
        BabyGrowDao.delete(growInfos.get(position));
        growInfos.remove(position);
        notifyDataSetChanged();
    }


}
