/*
 * Shows the PNG bytes passed in the "img" extra and a header built from the "pos" extra, with a
 * banner ad below. Tapping share first runs an interstitial through loadads. Only when that
 * reports back does share() write the bytes to a file on external storage and offer it to other
 * apps through a FileProvider URI. The img field links the two steps: it is set once in onCreate
 * and read again in share().
 */
package com.ki.videostatus.ui_msg;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.ki.videostatus.R;
import com.ki.videostatus.helper.loadads;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows the picture that EditMsgActivity made of a message, as PNG bytes in "img", and shares it.
 */
public class ShareMsgActivity extends AppCompatActivity {
    byte[] img;
    AdView mAdView;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_msg);
        // Runs before the extras are read. The layout is already set, so adView can be found.
        loadadvert();

        // The caller must supply this extra; without it img is null and the next line throws.
        img = getIntent().getByteArrayExtra("img");
        ((ImageView) findViewById(R.id.iv_img)).setImageBitmap(BitmapFactory.decodeByteArray(img, 0, img.length));
        ((TextView) findViewById(R.id.tv_header)).setText("Quotes " + getIntent().getIntExtra("pos", 0));

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is ignored, so share runs whether the ad was closed or failed to
                // load.
                loadads.getInstance().loadintertialads(ShareMsgActivity.this, new loadads.MyCallback() {
                    @Override
                    public void callbackCall(String result) {
                        share();
                    }
                });
            }
        });
    }

    /**
     * Writes the picture under the app-name folder's "Sent" subfolder and shares it through the
     * FileProvider.
     */
    public void share() {
        try {
            // The folder is named after the app_name string, with a Sent subfolder inside it on
            // external storage.
            File sd = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + File.separator + "Sent" + File.separator);
            // The result is not checked. If the folder cannot be made, opening the stream below
            // fails and the catch shows the toast.
            sd.mkdirs();
            // The name changes once per second, so two shares in the same second write the same
            // file and the later one overwrites it.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            File output = new File(sd, "MSG" + timeStamp + ".png");
            OutputStream out = new FileOutputStream(output);
            out.write(img);
            out.close();

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // The read-grant flag lets the receiving app open the content URI without any storage
            // permission.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority must match a provider declared in the manifest whose paths cover this
            // folder; otherwise getUriForFile throws and the catch below handles it.
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", output));
            shareIntent.setType("image/png");
            startActivity(shareIntent);
        } catch (Exception e) {
            Toast.makeText(this, "Error occured. Please try again later.", Toast.LENGTH_SHORT).show();
        }
    }

    public void loadadvert() {
        // Initialises the ads SDK with the MobileAds string before the banner's first request.
        MobileAds.initialize(this, getResources().getString(R.string.MobileAds));
        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}
