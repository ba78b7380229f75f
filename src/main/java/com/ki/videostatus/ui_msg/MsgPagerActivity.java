/*
 * Pages through a list of messages that arrives as JSON in the "array" extra, starting at the
 * 0-based "pos" extra. Page changes update the 1-based header, refresh the favourite icon and
 * count toward showad's interstitial counter. The toolbar copies, shares, edits (via
 * EditMsgActivity) or toggles the current message as a favourite. Favourites are stored as two
 * index-aligned JSON lists: ids under "msg" and full items under "favmsg". fav reloads the id list
 * and favunfav changes both lists, so fav must run before favunfav.
 */
package com.ki.videostatus.ui_msg;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ki.videostatus.R;
import com.ki.videostatus.Rest.ModelClass;
import com.ki.videostatus.helper.LocalData;
import com.ki.videostatus.helper.loadads;
import com.ki.videostatus.ui.HomeActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MsgPagerActivity extends AppCompatActivity {

    @BindView(R.id.tv_header)
    public TextView tv_header;
    @BindView(R.id.vp_qt)
    public ViewPager vp_qt;
    @BindView(R.id.iv_copy)
    public ImageView iv_copy;
    @BindView(R.id.iv_edit)
    public ImageView iv_edit;
    @BindView(R.id.iv_fav)
    public ImageView iv_fav;
    @BindView(R.id.iv_left)
    public ImageView iv_left;
    @BindView(R.id.iv_right)
    public ImageView iv_right;
    @BindView(R.id.iv_share)
    public ImageView iv_share;
    /**
     * Messages decoded from the "array" extra; the adapter gets the same list, so page index and
     * list index always match.
     */
    ArrayList<ModelClass> al_msg = new ArrayList<>();
    /**
     * Favourite ids (ModelClass.getPos values), read again from storage on each fav call.
     */
    ArrayList<Integer> al_fav = new ArrayList<>();
    /**
     * Favourite messages kept in the same order as al_fav, so index i in one list refers to the
     * same message in the other.
     */
    ArrayList<ModelClass> al_favmsg = new ArrayList<>();
    int adctr = 0;
    AdView mAdView;
    AdRequest adRequest;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_pager);
        ButterKnife.bind(this);

        loadadvert();


        findViewById(R.id.iv_home).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent j = new Intent(MsgPagerActivity.this, HomeActivity.class);
                // NEW_TASK with CLEAR_TASK removes every activity in the task, so HomeActivity
                // becomes the only one and Back leaves the app.
                j.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(j);
            }
        });

        int current = getIntent().getIntExtra("pos", 0);
        String json = getIntent().getStringExtra("array");
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<ModelClass>>() {
        }.getType();
        this.al_msg = gson.fromJson(json, type);
        this.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MsgPagerActivity.this.onBackPressed();
            }
        });
        // The extra is 0-based, so adding one gives readers a header that starts at "Quotes 1".
        tv_header.setText("Quotes " + (current + 1));

        vp_qt.setAdapter(new ViewPagerAdapter(MsgPagerActivity.this, this.al_msg));
        vp_qt.setCurrentItem(current);
        vp_qt.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                MsgPagerActivity.this.tv_header.setText("Quotes " + (position + 1));

                // The favourite check uses the item's own pos id, not its index in the pager, so
                // ids stay stable across different lists.
                int pos = al_msg.get(vp_qt.getCurrentItem()).getPos();
                fav(pos);
                showad();
            }

            public void onPageScrollStateChanged(int state) {
            }
        });

        iv_copy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showad();
                ClipboardManager clipboard = (ClipboardManager) MsgPagerActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Quotes", al_msg.get(vp_qt.getCurrentItem()).getMsg());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(MsgPagerActivity.this, "Message Copied", Toast.LENGTH_LONG).show();
            }
        });

        iv_edit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String msg = al_msg.get(vp_qt.getCurrentItem()).getMsg();
                Intent k = new Intent(MsgPagerActivity.this, EditMsgActivity.class);
                k.putExtra("msg", msg);
                // EditMsgActivity receives the 1-based number shown in this header, not the list
                // index.
                k.putExtra("pos", vp_qt.getCurrentItem() + 1);
                MsgPagerActivity.this.startActivity(k);
            }
        });

        iv_fav.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showad();
                favunfav(al_msg.get(vp_qt.getCurrentItem()).getPos());
            }
        });

        iv_share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The share chooser is built inside the ad callback, so sharing waits until the ad
                // flow reports back.
                loadads.getInstance().loadintertialads(MsgPagerActivity.this, new loadads.MyCallback() {

                    @Override
                    public void callbackCall(String adstatus) {

                        String msg = al_msg.get(vp_qt.getCurrentItem()).getMsg();
                        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Good Morning Quotes");
                        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, msg);
                        startActivity(Intent.createChooser(sharingIntent, "Share.."));
                    }

                });
            }
        });

        iv_left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // ViewPager clamps out-of-range items, so pressing left on the first page or right
                // on the last one changes nothing.
                vp_qt.setCurrentItem(vp_qt.getCurrentItem() - 1);
            }
        });

        iv_right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                vp_qt.setCurrentItem(vp_qt.getCurrentItem() + 1);
            }
        });

        // Sets the favourite icon for the first page shown and loads al_fav, which favunfav needs
        // even before any page change.
        fav(al_msg.get(vp_qt.getCurrentItem()).getPos());
    }

    /**
     * Reloads favourite ids from storage under "msg" and shows the filled icon only when pos is
     * among them; this also refreshes al_fav, which favunfav relies on.
     */
    public void fav(int pos) {
        String json = LocalData.getString(this, "msg", "");
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<Integer>>() {
        }.getType();
        al_fav = gson.fromJson(json, type);
        if (al_fav == null) {
            this.al_fav = new ArrayList<>();
        }
        int found = 0;
        for (int i = 0; i < al_fav.size(); i++) {
            if (al_fav.get(i) == pos) {
                found = 1;
                break;
            }
        }
        if (found == 0) {
            iv_fav.setImageResource(R.drawable.unfav_document_64q);
        } else {
            iv_fav.setImageResource(R.drawable.fav_document_64);
        }
    }

    /**
     * Toggles pos as a favourite. If found, the entry at the same index is removed from both
     * lists. If not, pos and the current item are added to the ends of the two lists. Both are
     * then written back, so the index pairing between them is kept.
     */
    public void favunfav(int pos) {
        String json = LocalData.getString(this, "favmsg", "");
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<ModelClass>>() {
        }.getType();
        al_favmsg = gson.fromJson(json, type);
        if (al_favmsg == null) {
            al_favmsg = new ArrayList<>();
        }
        int found = 0;
        for (int i = 0; i < al_fav.size(); i++) {
            if (al_fav.get(i) == pos) {
                // With an int argument, ArrayList.remove removes by index rather than by value,
                // which keeps this step aligned with the matching removal from al_favmsg.
                al_fav.remove(i);
                al_favmsg.remove(i);
                found = 1;
                break;
            }
        }
        if (found == 0) {
            iv_fav.setImageResource(R.drawable.fav_document_64);
            al_fav.add(pos);
            ModelClass item = al_msg.get(vp_qt.getCurrentItem());
            al_favmsg.add(item);
        } else {
            iv_fav.setImageResource(R.drawable.unfav_document_64q);
        }

        String jsonText = gson.toJson(al_fav);
        String jsonText1 = gson.toJson(al_favmsg);
        LocalData.setString(this, "msg", jsonText);
        LocalData.setString(this, "favmsg", jsonText1);
    }

    public class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<ModelClass> data;
        Context context;
        private LayoutInflater inflater = null;

        public ViewPagerAdapter(Context context, ArrayList<ModelClass> data) {
            this.context = context;
            this.data = data;
        }

        /**
         * The page count follows the decoded list, so it is zero if the JSON array was empty.
         */
        public int getCount() {
            return this.data.size();
        }

        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated view itself as the page key, so a simple
            // identity check matches a page to its view. The cast requires the page layout's root
            // to be a RelativeLayout.
            return view == ((RelativeLayout) object);
        }

        public Object instantiateItem(ViewGroup container, int position) {
            this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with attachToRoot false and then calling addView adds the page to the
            // pager exactly once, and the view is still returned as the key.
            View itemView = this.inflater.inflate(R.layout.view_pagelist, container, false);
            ((TextView) itemView.findViewById(R.id.tv_msg)).setText(this.data.get(position).getMsg());
            ((ViewPager) container).addView(itemView);
            return itemView;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }
    }

    /**
     * Same counter as in EditMsgActivity: page turns, copies and favourite toggles raise adctr.
     * From five upward, each call requests an interstitial until a callback resets adctr to 0.
     */
    public void showad() {
        adctr++;
        if (adctr >= 5) {
            loadads.getInstance().loadintertialads(MsgPagerActivity.this, new loadads.MyCallback() {

                @Override
                public void callbackCall(String adstatus) {
                    adctr = 0;
                }

            });
        }
    }



    /**
     * Initialises Mobile Ads and loads the banner into adView. It needs setContentView and binding
     * to have run first.
     */
    public void loadadvert()
    {
        MobileAds.initialize(this,getResources().getString(R.string.MobileAds));
        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


}
