/*
 * Shows a grid of images and reports which cell was tapped. Each cell is inflated from
 * view_imglist and Glide loads its picture from the item's image_url. The adapter keeps the list
 * it is given and reads it on every bind and tap. Callers can change that list in place with
 * removeitem, or replace it whole with setitem. Either way the grid is redrawn.
 */
package com.ki.videostatus.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ki.videostatus.R;
import com.ki.videostatus.Rest.ModelClass;

import java.util.ArrayList;

/**
 * Cells of the image grid. Only onItemClicked is called by this adapter; implementers must still
 * supply the other three methods.
 */
public class ImgListAdapter extends RecyclerView.Adapter<ImgListAdapter.MyViewHolder> {
    private Context mContext;
    private ArrayList<ModelClass> al_img;
    private CatAdapterbigCallback callback;

    public ImgListAdapter(Context mContext, ArrayList<ModelClass> al_img, CatAdapterbigCallback callback, boolean b) {
        this.mContext = mContext;
        this.al_img = al_img;
        this.callback = callback;
    }

    public interface CatAdapterbigCallback {
        void onItemClicked(int pos, ArrayList<ModelClass> fullimglist, int curpos);

        void onShare(int pos, String url);

        void onDownload(int pos, String url);

        void onFav(int pos, ArrayList<ModelClass> fullimglist);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.view_imglist, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // centerCrop fills the square cell and trims whatever spills over. Glide is called again
        // on every bind, so a recycled holder gets the new row's picture.
        Glide.with(mContext).load(al_img.get(position).getImage_url()).centerCrop().into(holder.iv_img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured at bind time. After removeitem
                // shifts the rows, a captured index would point at the wrong item.
                int pos = holder.getAdapterPosition();
                // Both numbers are passed on. For example, after the first image is removed, the
                // item at row 0 still carries the pos it was built with, such as 1.
                callback.onItemClicked(pos, al_img, al_img.get(pos).getPos());
            }
        });
    }

    @Override
    public int getItemCount() {
        return al_img.size();
    }

    public void setitem(ArrayList<ModelClass> al_img) {
        // The list is kept by reference, so later changes the caller makes to it show on the next
        // refresh.
        this.al_img = al_img;
        notifyDataSetChanged();
    }

    public void removeitem(int index) {
        // Shifts every later row down by one, then rebinds all rows so their positions match
        // again.
        al_img.remove(index);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;

        public MyViewHolder(View view) {
            super(view);
            iv_img = view.findViewById(R.id.iv_img);
        }
    }
}
