/*
 * RecyclerView adapter for recorded sounds. Each row shows an icon, date, text and duration, and
 * its play button gets a SoundPlayClickListener bound to that record and holder. Playback order is
 * tracked in two parallel lists shared with that listener: the records that have been played and
 * the buttons that started them, kept at matching indexes with the most recent last. Row data is
 * held by reference and changed in place by add, clear and delete, and each refreshes the whole
 * list.
 */
package com.velnemex.growthdiary.adapters;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.velnemex.growthdiary.R;
import com.velnemex.growthdiary.listeners.OnItemClickListener;
import com.velnemex.growthdiary.listeners.OnItemLongClickListener;
import com.velnemex.growthdiary.db.SoundRecordDao;
import com.velnemex.growthdiary.utils.ImageLoadUtil;
import com.velnemex.growthdiary.utils.TextViewUtils;
import com.velnemex.growthdiary.vo.SoundRecordInfo;

import java.util.ArrayList;

public class SoundListAdapter extends RecyclerView.Adapter {


    Context context;
    ArrayList<SoundRecordInfo>  records;
    /**
     * Kept index-aligned with playingButtons. SoundPlayClickListener moves or appends entries in
     * both lists at once, so the last pair always belongs to the latest tap.
     */
    ArrayList<SoundRecordInfo> playingRecords=new ArrayList<>();
    ArrayList<Button> playingButtons=new ArrayList<>();
    /**
     * Set to null by SoundPlayClickListener when playback throws IllegalStateException.
     */
    MediaPlayer  mediaPlayer;
    boolean  isPlaying=false;
    private LayoutInflater  inflater;
    private String timerFormat;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;


    public SoundListAdapter(Context context,ArrayList<SoundRecordInfo> records){

        super();
        this.context=context;
        inflater=LayoutInflater.from(context);
        if(records==null){
            this.records=new ArrayList<SoundRecordInfo>();
        }else{
            this.records=records;
        }
        timerFormat=context.getResources().getString(R.string.timer_format);
    }

    public SoundViewHolder createSoundViewHolder(ViewGroup viewGroup, int i) {
        View  view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sound_list_item_layout,viewGroup,false);
        SoundViewHolder holder = new SoundViewHolder(view,itemClickListener,itemLongClickListener);
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createSoundViewHolder(viewGroup,i);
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

    public void bindViewHolder(SoundViewHolder holder,int i) {

        final SoundRecordInfo record=records.get(i);

        ImageLoadUtil.displayImage(record.getIcon(),holder.iconView);

        TextViewUtils.setText(holder.dateView,record.getDate());

        TextViewUtils.setText(holder.contentView,record.getContent());

        TextViewUtils.setText(holder.timeView,record.getTime());

        // The listener captures this record and holder and is replaced on every bind, so a
        // recycled row plays the record it currently shows.
        holder.playButton.setOnClickListener(new SoundPlayClickListener(this,record,holder));



    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((SoundViewHolder)viewHolder,i);
    }

    @Override
    public int getItemCount() {
        return records==null?0:records.size();
    }

    public void addRecords(ArrayList<SoundRecordInfo>  records){
        if(records!=null){
            // Appending at getItemCount() leaves existing rows at their positions.
            this.records.addAll(getItemCount(),records);
            notifyDataSetChanged();
        }
    }

    public void clear(){
        if(records!=null){
            records.clear();
            notifyDataSetChanged();
        }
        // The playback lists are emptied too, so a later tap never pauses a record or button from
        // the cleared rows.
        playingRecords.clear();
        playingButtons.clear();
    }

    public void deleteItem (int position){

        // The stored record is deleted before the row is removed; an invalid position throws at
        // get before either step.
        SoundRecordDao.delete(records.get(position));
        records.remove(position);
        notifyDataSetChanged();
    }
   

}
