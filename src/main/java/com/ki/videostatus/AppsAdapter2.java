/*
 * Binds Model items to rows of the view_app layout, each with a name label and an icon that Glide
 * loads, center-crops and rounds at the corners. The adapter owns a list it reads by position;
 * setFilter and setitem replace it with a fresh copy and ask the RecyclerView to rebind
 * everything. Tapping an icon sends that row's Model to the OnItemClickListener supplied at
 * construction.
 */
package com.ki.videostatus;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.ArrayList;
import java.util.List;

public class AppsAdapter2 extends RecyclerView.Adapter<AppsAdapter2.MyViewHolder> {

    static boolean isstoreopen = false;
    private List<Model> catererList;
    private Context mContext;
    private OnItemClickListener listener;


    public AppsAdapter2(List<Model> catererList, Context mContext, OnItemClickListener listener) {
        this.catererList = catererList;
        this.mContext = mContext;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_app, parent, false);

        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The position must index the current list; movie is captured by the click handler below,
        // so a tap reports the item from the most recent bind of this holder.
        final Model movie = catererList.get(position);

        holder.tv_appname.setText(movie.getName());
        // Marking the label selected is what allows a marquee ellipsize, if the layout sets one,
        // to scroll a long name.
        holder.tv_appname.setSelected(true);
        // loading the icon with rounded corners using Glide library
        Glide
                .with(mContext)
                .load(movie.getImgid())
                .asBitmap()
                .centerCrop()
                .into(new BitmapImageViewTarget(holder.iv_icon) {
                    // Instead of placing the raw bitmap, the override wraps it in a
                    // RoundedBitmapDrawable with a 10 dp corner radius from dpToPx and
                    // anti-aliasing for smooth edges; at densityDpi 160 that radius is 10 px.
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(dpToPx(10));
                        circularBitmapDrawable.setAntiAlias(true);
                        holder.iv_icon.setImageDrawable(circularBitmapDrawable);
                    }
                });


        holder.iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                listener.onItemClick(movie);

            }
        });

    }

    @Override
    public int getItemCount() {
        return catererList.size();
    }

    /**
     * Scales by densityDpi over 160. For example, 10 dp at densityDpi 240 gives round(10 * 1.5) = 15 px.
     */
    public int dpToPx(int dp) {
        float density = mContext.getResources().getDisplayMetrics().densityDpi;
        return Math.round((float) dp * (density / DisplayMetrics.DENSITY_DEFAULT));
    }

    //For Filter (Search)
    public void setFilter(List<Model> loginClasses) {
        // Copying into a new ArrayList keeps the adapter independent of later edits to the passed
        // list; notifyDataSetChanged then rebinds every visible row.
        catererList = new ArrayList<>();
        catererList.addAll(loginClasses);
        notifyDataSetChanged();
    }


    /**
     * Replaces the rows with a copy of the given list in the same way as setFilter.
     */
    public void setitem(List<Model> addToCart, boolean b) {
        catererList = new ArrayList<>();
        catererList.addAll(addToCart);
        notifyDataSetChanged();

    }

    /**
     * Only onItemClick is called from this adapter, when an icon is tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(Model item);

        void onadditem(Model item);

        void ondecreasecount(Model item);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_icon;
        public TextView tv_appname;


        public MyViewHolder(View view) {
            super(view);
            iv_icon = view.findViewById(R.id.iv_icon);
            tv_appname = view.findViewById(R.id.tv_appname);
        }
    }

}
