/*
 * Adapter for an entry's photo grid. Each cell inflates photo_item_layout, loads its URL with
 * Glide using a loading placeholder and center crop, and gets a PhotoClickListener that holds this
 * adapter and the cell index. The entry text is kept only so that listener can forward it to the
 * photo viewer.
 */
package com.velnemex.growthdiary.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velnemex.growthdiary.R;
import com.velnemex.growthdiary.utils.ViewFinder;

import java.util.ArrayList;

public class PhotoGridAdapter extends BaseAdapter {


    Context context;
    /**
     * Never null after construction; PhotoClickListener reads it to pass the full list to the
     * viewer.
     */
    ArrayList<String> photoUrls;
    String content;

    private LayoutInflater inflater;

    public PhotoGridAdapter(Context context, ArrayList<String> photoUrls,String content) {
        this.context = context;
        this.content =content;
        inflater=LayoutInflater.from(context);
        if (photoUrls == null) {
            this.photoUrls = new ArrayList<String>();
        } else {
            this.photoUrls = photoUrls;
        }
    }

    @Override
    public int getCount() {
        return photoUrls==null?0:photoUrls.size();
    }

    @Override
    public Object getItem(int i) {
        return getPhotoUrl(i);
    }

    public String getPhotoUrl(int i){
        // An index at or beyond the count gives null rather than throwing; a negative index still
        // throws.
        if(photoUrls!=null&&i<getCount()){

            return photoUrls.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {


        if(convertView==null){

            // Inflated without a parent, so layout parameters on the root element of the item
            // layout are not applied.
            convertView=inflater.inflate(R.layout.photo_item_layout,null);

        }



        ImageView imageView= (ImageView) ViewFinder.findView(convertView,R.id.iv_photo_item);

        if(photoUrls.get(i).startsWith("drawable")){

            Glide.with(context).load(photoUrls.get(i)).placeholder(R.drawable.loading_1).centerCrop().into(imageView);

       }else{

            Glide.with(context).load(photoUrls.get(i)).placeholder(R.drawable.loading_1).centerCrop().into(imageView);

        }

        // A fresh listener on every call keeps a recycled cell pointing at its current index.
        imageView.setOnClickListener(new PhotoClickListener(this,i));

        return convertView;
    }

}
