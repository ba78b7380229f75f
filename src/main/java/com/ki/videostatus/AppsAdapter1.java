/*
 * Displays a list of Model items in a RecyclerView, each row showing the item's name and an icon
 * loaded by Glide and drawn with rounded corners. The list is set at construction and can later be
 * swapped for a copy of another list through setFilter or setitem, each of which redraws all rows.
 * Binding reads the item at the row's position, and a tap on the icon hands that item to the
 * OnItemClickListener given at construction.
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

public class AppsAdapter1 extends RecyclerView.Adapter<AppsAdapter1.MyViewHolder> {

    static boolean isstoreopen = false;
    private List<Model> catererList;
    private Context mContext;
    private AppsAdapter1.OnItemClickListener listener;


    public AppsAdapter1(List<Model> catererList, Context mContext, AppsAdapter1.OnItemClickListener listener) {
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
        // Position must be within the current list; the item is final so the click listener below
        // reports the item bound here, and each rebind replaces that listener.
        final Model movie = catererList.get(position);

        holder.tv_appname.setText(movie.getName());
        // Selecting the text view lets a marquee ellipsize set in the row layout scroll a long
        // name; without selection such a marquee stays still.
        holder.tv_appname.setSelected(true);
        // loading the icon with rounded corners using Glide library
        Glide
                .with(mContext)
                .load(movie.getImgid())
                .asBitmap()
                .centerCrop()
                .into(new BitmapImageViewTarget(holder.iv_icon) {
                    // Overriding setResource replaces the target's default of setting the bitmap
                    // directly, so the icon gets a rounded drawable whose corner radius is 10 dp
                    // converted by dpToPx, e.g. 30 px at densityDpi 480.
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
     * Scales by densityDpi, the screen's density bucket, divided by 160. For example, 10 dp at
     * densityDpi 320 gives round(10 * 2.0) = 20 px.
     */
    public int dpToPx(int dp) {
        float density = mContext.getResources().getDisplayMetrics().densityDpi;
        return Math.round((float) dp * (density / DisplayMetrics.DENSITY_DEFAULT));
    }

    //For Filter (Search)
    public void setFilter(List<Model> loginClasses) {
        // A new list is filled rather than keeping the argument, so later changes to the caller's
        // list do not alter the rows; a null argument makes addAll throw.
        catererList = new ArrayList<>();
        catererList.addAll(loginClasses);
        notifyDataSetChanged();
    }



    public void setitem(List<Model> addToCart, boolean b) {
        catererList = new ArrayList<>();
        catererList.addAll(addToCart);
        notifyDataSetChanged();

    }

    /**
     * Callbacks the hosting screen implements; within this adapter only onItemClick is invoked,
     * from an icon tap.
     */
    public interface OnItemClickListener {
        void onItemClick(Model item);

        void onadditem(Model item);

        void ondecreasecount(Model item);
    }

    /**
     * Holds the icon and name views looked up once per inflated row, so each bind reuses them
     * instead of searching the view tree again.
     */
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
