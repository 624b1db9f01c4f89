package com.velnemex.growthdiary.adapters;

import android.view.View;

import com.velnemex.growthdiary.vo.SoundRecordInfo;

import java.util.Collections;

/**
 * Play button handler. It moves the tapped record to the end of the playing lists and pauses the
 * record in the second-to-last slot.
 */
class SoundPlayClickListener implements View.OnClickListener {

    final SoundListAdapter adapter;
    final SoundRecordInfo record;
    final SoundViewHolder holder;

    SoundPlayClickListener(SoundListAdapter adapter, SoundRecordInfo record,SoundViewHolder holder){
        this.adapter=adapter;this.record=record;this.holder=holder;
    }

    @Override
    public void onClick(View v) {
        try{

            // Membership and the index search both rely on SoundRecordInfo.equals.
            if(adapter.playingRecords.contains(record)){

                int index=0;
                for(int i=0;i<adapter.playingRecords.size();i++){

                    if(adapter.playingRecords.get(i).equals(record)){
                            index=i;
                            break;
                    }
                }
                // Both lists are swapped with the same two indices to keep each record paired with
                // its button. For example, [A,B] becomes [B,A] when A is tapped.
                Collections.swap(adapter.playingRecords,index,adapter.playingRecords.size()-1);
                Collections.swap(adapter.playingButtons,index,adapter.playingRecords.size() - 1);

            }else{
                adapter.playingRecords.add(record);
                adapter.playingButtons.add(holder.playButton);
            }

            // With two or more entries, the pair just before the end is paused before the tapped
            // record plays.
            if(adapter.playingRecords.size()>=2){

                adapter.playingRecords.get(adapter.playingRecords.size()-2).pause(adapter.playingButtons.get(adapter.playingButtons.size()-2));
            }
            record.playAudio(holder.playButton,holder.progressBar,holder.timeView,adapter.context);

        }catch (IllegalStateException e){
            // If playback throws IllegalStateException, the adapter's mediaPlayer reference is
            // cleared.
            adapter.mediaPlayer=null;
            e.printStackTrace();
        }
    }
}
