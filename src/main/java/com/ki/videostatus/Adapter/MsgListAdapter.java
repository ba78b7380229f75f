/*
 * Lists messages as rows, each with a favourite icon, and passes taps on to a callback. Each row
 * is inflated from view_msglist. Binding sets the text and picks the icon from the item's isfav
 * flag. Tapping the row calls onItemClicked, and tapping the icon calls onFav. Both receive the
 * adapter position at tap time and the whole list. The adapter never changes isfav itself: the
 * callback has to update the item and refresh the list before the icon changes.
 */
package com.ki.videostatus.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ki.videostatus.R;
import com.ki.videostatus.Rest.ModelClass;

import java.util.ArrayList;

/**
 * Rows of messages, each with its favourite icon; a tap on the row opens it, a tap on the icon
 * toggles its favourite.
 */
public class MsgListAdapter extends RecyclerView.Adapter<MsgListAdapter.MyViewHolder> {
    private Context mContext;
    private ArrayList<ModelClass> al_msg;
    private CatAdapterbigCallback callback;

    public MsgListAdapter(Context mContext, ArrayList<ModelClass> al_msg, CatAdapterbigCallback callback, boolean ishindi, boolean b) {
        this.mContext = mContext;
        this.al_msg = al_msg;
        this.callback = callback;
    }

    public interface CatAdapterbigCallback {
        void onItemClicked(int pos, ArrayList<ModelClass> list);

        void onFav(int pos, ArrayList<ModelClass> list);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.view_msglist, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        ModelClass item = al_msg.get(position);
        holder.tv_msg.setText(item.getMsg());
        // Set on every bind, not only when true, because holders are reused and a recycled row
        // would otherwise keep the previous row's icon.
        holder.iv_fav.setImageResource(item.isIsfav() ? R.drawable.fav_document_64 : R.drawable.unfav_document_64q);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the holder when the tap happens, so it stays right after
                // the list has changed since the bind.
                callback.onItemClicked(holder.getAdapterPosition(), al_msg);
            }
        });
        holder.iv_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reports the tap. Until the callback flips isfav and calls setitem or
                // notifyDataSetChanged, the icon keeps showing the old state.
                callback.onFav(holder.getAdapterPosition(), al_msg);
            }
        });
    }

    @Override
    public int getItemCount() {
        return al_msg.size();
    }

    public void setitem(ArrayList<ModelClass> al_msg) {
        // Swaps in the new list by reference and rebinds every row, which is how a changed
        // favourite state reaches the icons.
        this.al_msg = al_msg;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_msg;
        ImageView iv_fav;

        public MyViewHolder(View view) {
            super(view);
            tv_msg = view.findViewById(R.id.tv_msg);
            iv_fav = view.findViewById(R.id.iv_fav);
        }
    }
}
