/*
 * Lists Model items as rows titled "Good Morning Video" with a 1-based number, hiding a row's base
 * layout when its item reports isIscurrentclick as true. A tap on a visible base layout passes the
 * row's position to the CatAdapterbigCallback given at construction, leaving the caller to decide
 * what to do with it.
 */
package com.ki.videostatus;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class Customadapter extends RecyclerView.Adapter<Customadapter.SingleItemRowHolder> {


    ArrayList<Model> List = new ArrayList<>();
    private static LayoutInflater inflater = null;
    Context context;
    Model mi;

    public Customadapter(Activity a, ArrayList<Model> List, CatAdapterbigCallback callback) {
        this.List = List;
        this.context = a;
        this.callback = callback;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    CatAdapterbigCallback callback;

    public interface CatAdapterbigCallback {
        void onItemClicked(int pos);

    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemview = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item, null);
        return new SingleItemRowHolder(itemview);
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder singleItemRowHolder, final int i) {

        try {
            final int position = i;
            mi = List.get(position);


            // Both branches set visibility because holders are recycled; a view hidden for one
            // item would otherwise stay hidden when reused for another.
            if (mi.isIscurrentclick()) {
                singleItemRowHolder.rl_base.setVisibility(View.GONE);
            } else {
                singleItemRowHolder.rl_base.setVisibility(View.VISIBLE);
            }

            singleItemRowHolder.rl_base.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the index as of the last bind of this row.
                    callback.onItemClicked(position);
                }
            });

            // Position 0 is shown as "Good Morning Video 1", position 4 as "Good Morning Video 5".
            singleItemRowHolder.tv.setText("Good Morning Video " + String.valueOf(position + 1));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return (null != List ? List.size() : 0);
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {
        TextView tv;
        RelativeLayout rl_base;

        public SingleItemRowHolder(View view) {
            super(view);
            this.tv = view.findViewById(R.id.tvName);
            this.rl_base = view.findViewById(R.id.rl_base);
        }
    }
}
