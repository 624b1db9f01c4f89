/*
 * RecyclerView adapter for recorded videos. Each row shows the formatted date and a thumbnail that
 * Glide decodes from the image bytes stored on the VideoInfo. Holders receive the click listeners
 * only when they are created, so set the listeners before rows appear. The video list is held by
 * reference; add, clear and delete change it in place and refresh the whole list, and getVideo
 * lets callers map a clicked position back to its item.
 */
package com.velnemex.growthdiary.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.velnemex.growthdiary.R;
import com.velnemex.growthdiary.listeners.OnItemClickListener;
import com.velnemex.growthdiary.listeners.OnItemLongClickListener;
import com.velnemex.growthdiary.db.VideoInfoDao;
import com.velnemex.growthdiary.utils.DateFormatter;
import com.velnemex.growthdiary.utils.TextViewUtils;
import com.velnemex.growthdiary.vo.VideoInfo;

import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Never null after construction; a null argument becomes an empty list.
     */
    private ArrayList<VideoInfo> videos;

    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    public VideoListAdapter(Context context, ArrayList<VideoInfo> videos){
        super();
        this.context=context;
        if(videos==null){
            this.videos=new ArrayList<VideoInfo>();
        }else{
            this.videos=videos;
        }

    }

    public VideoInfo getVideo(int position){
        // Returns null for a position at or past the end instead of throwing.
        return videos!=null&&videos.size()>position?videos.get(position):null;
    }


    public VideoViewHolder createVideoViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_list_item_layout,viewGroup,false);

        return new VideoViewHolder(view, itemClickListener, itemLongClickListener);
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


    public void bindViewHolder(VideoViewHolder holder,int i) {

        // Rows are bound only when the list has items; otherwise the views keep whatever they
        // showed before.
        if(videos!=null&&videos.size()>0){

            VideoInfo videoInfo=videos.get(i);

            String date= DateFormatter.formatDate(Long.valueOf(videoInfo.getDate()));
            TextViewUtils.showText(holder.dateView,date);

            byte[] imgBytes=videoInfo.getImgSrc();
            BitmapFactory.decodeByteArray(imgBytes,0,imgBytes.length);

            // Glide loads the stored byte array directly as the thumbnail source.
            Glide.with(context).fromBytes().load(imgBytes).into(holder.thumbnailView);

        }



    }

       @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        bindViewHolder((VideoViewHolder)viewHolder,i);
    }

    @Override
    public int getItemCount() {
        return videos==null?0:videos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return createVideoViewHolder(viewGroup,i);

    }


    public void addVideos(ArrayList<VideoInfo> videos){

        if(videos!=null){
            // Inserting at getItemCount() appends after the existing items.
            this.videos.addAll(getItemCount(),videos);
            notifyDataSetChanged();

        }

    }

    public void clear(){

        if(videos!=null){
            videos.clear();
            notifyDataSetChanged();
        }

    }

    public void deleteItem(int position){

        // The stored record is deleted before the row is removed; an invalid position throws at
        // get before either step.
        VideoInfoDao.delete(videos.get(position));

        videos.remove(position);
        notifyDataSetChanged();

    }


}
