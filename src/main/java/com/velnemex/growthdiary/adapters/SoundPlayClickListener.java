/*
 * Handles the play button of a sound row. It moves the tapped record and its button to the end of
 * the adapter's playback lists, or appends them on the first tap. It then pauses the record now
 * second to last, using that record's own button, and starts the tapped record with this row's
 * button, progress bar and time view.
 */
package com.velnemex.growthdiary.adapters;

import android.view.View;

import com.velnemex.growthdiary.vo.SoundRecordInfo;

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

            if(adapter.playingRecords.contains(record)){

                // Both this loop and contains use equals, so the index found is that of the record
                // contains matched.
                int index=0;
                for(int i=0;i<adapter.playingRecords.size();i++){

                    if(adapter.playingRecords.get(i).equals(record)){
                            index=i;
                            break;
                    }
                }
                // Both lists move the same index to the end to keep each record paired with its
                // button. For example, [A,B,C] becomes [B,C,A] when A is tapped.
                adapter.playingRecords.add(adapter.playingRecords.remove(index));
                adapter.playingButtons.add(adapter.playingButtons.remove(index));

            }else{
                adapter.playingRecords.add(record);
                adapter.playingButtons.add(holder.playButton);
            }

            // Example: with lists [A,B], tapping C gives [A,B,C], so B is paused before C plays;
            // tapping B instead gives [A,C,B] and pauses C.
            if(adapter.playingRecords.size()>=2){

                adapter.playingRecords.get(adapter.playingRecords.size()-2).pause(adapter.playingButtons.get(adapter.playingButtons.size()-2));
            }
            record.playAudio(holder.playButton,holder.progressBar,holder.timeView,adapter.context);

        }catch (IllegalStateException e){
            // Drops the adapter's player reference when playback rejects a call in its current
            // state.
            adapter.mediaPlayer=null;
            e.printStackTrace();
        }
    }
}
