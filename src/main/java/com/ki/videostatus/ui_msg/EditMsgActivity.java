/*
 * Shows one message in an editable view over a coloured background, lets the user restyle it, and
 * turns the composed area into an image to share. onCreate reads the "msg" and "pos" extras, fills
 * the editor and wires the toolbar. The colour and font buttons step shared counters through the
 * fixed cycles in setcolor and setfont, and the emoji button adds draggable emoji layers to rl_ss.
 * The success button snapshots rl_ss into PNG bytes and passes them, with pos, to
 * ShareMsgActivity. The styling actions also call showad, whose counter decides when an
 * interstitial is requested.
 */
package com.ki.videostatus.ui_msg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.ki.videostatus.Dialog.EmojiDialog;
import com.ki.videostatus.R;
import com.ki.videostatus.collageviews.MultiTouchListener;
import com.ki.videostatus.helper.loadads;

import java.io.ByteArrayOutputStream;
import java.util.Random;

public class EditMsgActivity extends AppCompatActivity {

    @BindView(R.id.iv_color)
    ImageView iv_color;
    @BindView(R.id.iv_font)
    ImageView iv_font;
    @BindView(R.id.iv_emoji)
    ImageView iv_emoji;
    @BindView(R.id.et_msg)
    EditText et_msg;
    @BindView(R.id.iv_success)
    ImageView iv_success;
    @BindView(R.id.tv_bg)
    TextView tv_bg;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.rl_ss)
    RelativeLayout rl_ss;

    /**
     * Message text from the "msg" extra; it is only the starting content of et_msg, and later
     * edits are not written back here.
     */
    String msg = "";
    int pos = 0;
    /**
     * Font step. It starts at 1, so the first font click raises it to 2 and applies ExtraBold
     * rather than Bold.
     */
    int ctr = 1;
    /**
     * Palette step for setcolor. It starts at 0, and each colour click raises it before setcolor
     * reads it.
     */
    int ctrcolor = 0;
    /**
     * Number of styling actions since the last interstitial callback; showad reads it and resets
     * it.
     */
    int adctr = 0;
    AdView mAdView;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_msg);
        // ButterKnife must bind before any field below is used, or the @BindView fields are still
        // null.
        ButterKnife.bind(this);

        loadadvert();
        msg = getIntent().getStringExtra("msg");
        et_msg.setText(msg);
        // pos is 1-based, as the pager's header numbers it; the header and ShareMsgActivity use it.
        pos = getIntent().getIntExtra("pos", 0);
        tv_header.setText("Quotes " + pos);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        iv_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Random rng = new Random();
                int r = rng.nextInt(256);
                int g = rng.nextInt(256);
                int b = rng.nextInt(256);

                // Alpha 255 makes the colour fully opaque, so the layout behind tv_bg never shows
                // through.
                int color = Color.argb(255, r, g, b);
                tv_bg.setBackgroundColor(color);
                ctrcolor++;
                setcolor();
                showad();
            }
        });

        iv_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ctr++;
                setfont();
                showad();
            }
        });

        iv_emoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showad();
                new EmojiDialog(EditMsgActivity.this, new EmojiDialog.OnDialogClickListener() {
                    @Override
                    public void onDialogImageRunClick(int code, String path) {
                        // Movable, centered layer holding the chosen emoji
                        RelativeLayout layer = new RelativeLayout(EditMsgActivity.this);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        layer.setLayoutParams(params);
                        // Ten TextViews with the same emoji go into one layer. With no layout
                        // rules they all sit at the layer's top-left, drawn over one another.
                        for (int i = 0; i < 10; i++) {
                            TextView tv = new TextView(EditMsgActivity.this);
                            tv.setTextSize(60);
                            tv.setText(getEmojiByUnicode(code));
                            layer.addView(tv);
                        }
                        rl_ss.addView(layer);
                        // The listener sits on the whole layer, so dragging or scaling moves all
                        // of its emoji views together.
                        layer.setOnTouchListener(new MultiTouchListener());
                    }
                }, "").show();
            }
        });

        iv_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the caret keeps it out of the captured bitmap; it is turned back on once
                // the PNG bytes exist.
                et_msg.setCursorVisible(false);

                // Clearing the old cache first makes sure the bitmap shows the current text,
                // colour and emoji, not an earlier snapshot.
                rl_ss.destroyDrawingCache();
                rl_ss.buildDrawingCache();
                Bitmap b = rl_ss.getDrawingCache();
                ByteArrayOutputStream stream1 = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                b.compress(Bitmap.CompressFormat.PNG, 100, stream1);

                byte[] byteArray = stream1.toByteArray();
                String stickerAsAString = Base64.encodeToString(byteArray, Base64.DEFAULT);
                et_msg.setCursorVisible(true);

                // ShareMsgActivity opens only from inside the ad callback. If that callback never
                // fires, pressing success does not navigate.
                loadads.getInstance().loadintertialads(EditMsgActivity.this, new loadads.MyCallback() {

                    @Override
                    public void callbackCall(String adstatus) {

                        Intent j = new Intent(EditMsgActivity.this, ShareMsgActivity.class);
                        // The raw PNG bytes go in the intent, together with the 1-based pos that
                        // ShareMsgActivity receives.
                        j.putExtra("img", byteArray);
                        j.putExtra("pos", pos);
                        startActivity(j);
                    }

                });
            }
        });

    }

    /**
     * Picks a typeface from ctr. Because font clicks raise ctr before calling this, clicks step
     * through ExtraBold, ExtraLight, Light, Medium and Regular. At 6 it resets to 0, so the next
     * click gives 1 (Bold), making a six-step loop. A value outside 1–6 leaves the typeface
     * unchanged.
     */
    public void setfont() {
        if (ctr == 1) {
            Typeface font = Typeface.createFromAsset(getAssets(), "ArimaMadurai-Bold.ttf");
            et_msg.setTypeface(font);
        } else if (ctr == 2) {
            Typeface font = Typeface.createFromAsset(getAssets(), "ArimaMadurai-ExtraBold.ttf");
            et_msg.setTypeface(font);
        } else if (ctr == 3) {
            Typeface font = Typeface.createFromAsset(getAssets(), "ArimaMadurai-ExtraLight.ttf");
            et_msg.setTypeface(font);
        } else if (ctr == 4) {
            Typeface font = Typeface.createFromAsset(getAssets(), "ArimaMadurai-Light.ttf");
            et_msg.setTypeface(font);
        } else if (ctr == 5) {
            Typeface font = Typeface.createFromAsset(getAssets(), "ArimaMadurai-Medium.ttf");
            et_msg.setTypeface(font);
        } else if (ctr == 6) {
            ctr = 0;
            Typeface font = Typeface.createFromAsset(getAssets(), "ArimaMadurai-Regular.ttf");
            et_msg.setTypeface(font);
        }
    }

    /**
     * Maps ctrcolor 1–6 to colours c2–c6 and then c1. Resetting to 0 at step 6 means the seventh
     * click applies c2 again; other values change nothing.
     */
    public void setcolor() {
        if (ctrcolor == 1) {
            tv_bg.setBackgroundColor(ContextCompat.getColor(this, R.color.c2));
        } else if (ctrcolor == 2) {
            tv_bg.setBackgroundColor(ContextCompat.getColor(this, R.color.c3));
        } else if (ctrcolor == 3) {
            tv_bg.setBackgroundColor(ContextCompat.getColor(this, R.color.c4));
        } else if (ctrcolor == 4) {
            tv_bg.setBackgroundColor(ContextCompat.getColor(this, R.color.c5));
        } else if (ctrcolor == 5) {
            tv_bg.setBackgroundColor(ContextCompat.getColor(this, R.color.c6));
        } else if (ctrcolor == 6) {
            ctrcolor = 0;
            tv_bg.setBackgroundColor(ContextCompat.getColor(this, R.color.c1));
        }
    }

    /**
     * Character.toChars returns two chars (a surrogate pair) for code points above the 16-bit
     * range, which covers most emoji, and one char otherwise. An invalid code point throws
     * IllegalArgumentException.
     */
    public String getEmojiByUnicode(int unicode) {
        return new String(Character.toChars(unicode));
    }

    /**
     * Each styling action raises adctr. Once it reaches 5, every call requests an interstitial
     * until a callback resets adctr to 0, so several quick actions can each send a request.
     */
    public void showad() {
        adctr++;
        if (adctr >= 5) {
            loadads.getInstance().loadintertialads(EditMsgActivity.this, new loadads.MyCallback() {

                @Override
                public void callbackCall(String adstatus) {
                    adctr = 0;
                }

            });
        }
    }

    /**
     * Initialises Mobile Ads with the app id held in a string resource, then loads a banner into
     * the adView from the layout. It runs in onCreate, where setContentView has already happened,
     * so findViewById can resolve adView.
     */
    public void loadadvert() {
        MobileAds.initialize(this, getResources().getString(R.string.MobileAds));
        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    /**
     * Scales the longer side to maxSize and keeps the aspect ratio. For example, 400x200 gives
     * ratio 2, so the result is 100x50 with maxSize 100, while 200x400 gives 50x100. A square
     * image takes the else branch and becomes maxSize on both sides.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();
        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }



    /**
     * Fits the image into a maxWidth by maxHeight box, choosing which side to derive from the
     * box's shape. For example, a 300x200 image in a 400x200 box has ratioMax 2, so finalWidth is
     * 200*1.5 = 300 and finalHeight stays 200. A non-positive bound returns the original bitmap
     * without scaling.
     */
    private static Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
        if (maxHeight > 0 && maxWidth > 0) {
            int width = image.getWidth();
            int height = image.getHeight();
            float ratioBitmap = (float) width / (float) height;
            float ratioMax = (float) maxWidth / (float) maxHeight;

            int finalWidth = maxWidth;
            int finalHeight = maxHeight;
            if (ratioMax > 1) {
                finalWidth = (int) ((float)maxHeight * ratioBitmap);
            } else {
                finalHeight = (int) ((float)maxWidth / ratioBitmap);
            }
            image = Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);
            return image;
        } else {
            return image;
        }
    }

}
