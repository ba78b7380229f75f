/*
 * Shows one image picked from a list passed in the launching intent as JSON, with a three-column
 * grid of the other images below it. Tapping a grid item swaps the large image, the header and the
 * favourite star. Favourites are a Gson-serialized list stored under "favimglist" in LocalData,
 * and favunfav reloads it and matches the shown image by name whenever the image changes or the
 * star is toggled. Share and download wait for the loadads interstitial callback, then sharesave
 * writes what iv_img shows to a PNG file, which is either registered with MediaStore or sent with
 * ACTION_SEND.
 */
package com.ki.videostatus.ui_img;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ki.videostatus.Adapter.ImgListAdapter;
import com.ki.videostatus.R;
import com.ki.videostatus.Rest.ModelClass;
import com.ki.videostatus.helper.LocalData;
import com.ki.videostatus.helper.loadads;
import com.ki.videostatus.ui.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ImgShareActivity extends AppCompatActivity {

    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_down)
    ImageView iv_down;
    @BindView(R.id.iv_fav)
    ImageView iv_fav;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.rv_imggrid)
    RecyclerView rv_imggrid;
    @BindView(R.id.tv_header)
    TextView tv_header;
    /**
     * Bitmap taken from iv_img's drawing cache in sharesave, so it holds the rendered,
     * center-cropped view rather than the source file.
     */
    Bitmap bm;
    AdView mAdView;
    AdRequest adRequest;
    /**
     * Index into al_img from the "pos" extra, 0 when the extra is absent.
     */
    int position;
    /**
     * Full list from the intent; temp_al_img is the copy handed to the adapter, from which the
     * shown image is removed.
     */
    ArrayList<ModelClass> al_img = new ArrayList<>();
    ArrayList<ModelClass> temp_al_img = new ArrayList<>();
    ImgListAdapter imgListAdapter;
    int c_pos;
    /**
     * Whether the image named c_imgtitle is in al_fav; favunfav sets it, and favpos is only
     * meaningful while it is true.
     */
    boolean isfav = false;
    ArrayList<ModelClass> al_fav = new ArrayList<>();
    int favpos = 0;
    /**
     * Name and URL of the image now shown in iv_img; favunfav matches on the name and the star
     * toggle stores both in a new favourite.
     */
    String c_imgtitle = "", c_imgurl = "";
    static final int REQUEST_PERMISSION_KEY = 111;
    /**
     * Counts grid taps and star toggles for showad; reset to 0 only from the interstitial
     * callback.
     */
    int adctr = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_share);
        ButterKnife.bind(this);
        loadadvert();
        findViewById(R.id.iv_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ImgShareActivity.this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        // al_img.get(position) below needs the JSON list to hold at least position + 1 entries.
        position = getIntent().getIntExtra("pos", 0);
        String json = getIntent().getStringExtra("array");
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ModelClass objects instead of maps.
        Type type = new TypeToken<ArrayList<ModelClass>>() {
        }.getType();
        al_img = new Gson().fromJson(json, type);

        c_pos = position;
        c_imgtitle = al_img.get(c_pos).getImage_name();
        c_imgurl = al_img.get(c_pos).getImage_url();
        // A separate copy lets the adapter drop items without changing al_img.
        temp_al_img = new ArrayList<>();
        temp_al_img.addAll(al_img);
        tv_header.setText("Image " + (c_pos + 1));



        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rv_imggrid.setLayoutManager(manager);

        imgListAdapter = new ImgListAdapter(this, temp_al_img, new ImgListAdapter.CatAdapterbigCallback() {
            @Override
            public void onItemClicked(int pos, ArrayList<ModelClass> fullimglist, int curpos) {
                // Each tap rebuilds the grid from the full list, so the image hidden before comes
                // back before the newly chosen one is removed; curpos is used as an index into
                // al_img.
                temp_al_img = new ArrayList<>();
                temp_al_img.addAll(al_img);
                imgListAdapter.setitem(temp_al_img);
                // the image shown in full is left out of the grid
                for (int i = 0; i < temp_al_img.size(); i++) {
                    if (temp_al_img.get(i).getPos() == curpos) {
                        imgListAdapter.removeitem(curpos);
                        break;
                    }
                }
                // favunfav below matches on c_imgtitle, so the title must be updated before it
                // runs.
                c_imgtitle = al_img.get(curpos).getImage_name();
                c_imgurl = al_img.get(curpos).getImage_url();
                Glide.with(ImgShareActivity.this).load(al_img.get(curpos).getImage_url()).asBitmap().
                        centerCrop().skipMemoryCache(true).into(iv_img);

                favunfav();
                // The header is 1-based: index 0 shows "Image 1".
                tv_header.setText("Image " + (curpos + 1));

                showad();
            }

            @Override
            public void onShare(int pos, String url) {

            }

            @Override
            public void onDownload(int pos, String url) {

            }

            @Override
            public void onFav(int pos, ArrayList<ModelClass> fullimglist) {

            }
        }, true);

        rv_imggrid.setAdapter(imgListAdapter);
        // Here the match uses the getPos value of the item at position, while removeitem receives
        // the list index position.
        int curpos = al_img.get(position).getPos();
        for (int i = 0; i < temp_al_img.size(); i++) {
            if (temp_al_img.get(i).getPos() == curpos) {
                imgListAdapter.removeitem(position);
                break;
            }
        }

        // skipMemoryCache(true) makes Glide load without its memory cache each time.
        Glide.with(this).load(al_img.get(position).getImage_url()).asBitmap().
                centerCrop().skipMemoryCache(true).into(iv_img);

        iv_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // favpos was set by the last favunfav call to the index of the entry matching
                // c_imgtitle.
                if (isfav) {
                    iv_fav.setImageResource(R.mipmap.unfav_128_trans);
                    al_fav.remove(favpos);
                } else {
                    isfav = true;
                    iv_fav.setImageResource(R.mipmap.fav_128_trans);
                    // The new entry's first argument is size minus one: an empty list gives -1, a
                    // list of three gives 2.
                    int listlast = al_fav.size() - 1;
                    al_fav.add(new ModelClass(listlast, c_imgurl, c_imgtitle));
                }
                // The whole list is saved, then favunfav reads it back, so isfav and favpos follow
                // the stored state.
                String savelist = new Gson().toJson(al_fav);
                LocalData.setString(ImgShareActivity.this, "favimglist", savelist);
                favunfav();
                showad();
            }
        });
        favunfav();


        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing runs only once loadads calls back, so the file is written after the
                // interstitial step ends.
                loadads.getInstance().loadintertialads(ImgShareActivity.this, new loadads.MyCallback() {
                    @Override
                    public void callbackCall(String result) {
                        sharesave(false);
                    }
                });
            }
        });
        iv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadads.getInstance().loadintertialads(ImgShareActivity.this, new loadads.MyCallback() {
                    @Override
                    public void callbackCall(String result) {
                        sharesave(true);
                    }
                });
            }
        });

        // Asked for at start because sharesave writes under external storage.
        String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};

        if (!loadads.hasPermissions(this, permission)) {
            ActivityCompat.requestPermissions(ImgShareActivity.this, permission, REQUEST_PERMISSION_KEY);

        }

    }


    /**
     * Reads the stored favourites and sets isfav, favpos and the star icon for c_imgtitle. With
     * nothing stored the default "" makes Gson return null, which is replaced by an empty list.
     * Example: stored names [A, B] and c_imgtitle "b" give isfav true and favpos 1.
     */
    public void favunfav() {
        String getfavpref = LocalData.getString(ImgShareActivity.this, "favimglist", "");
        Type type = new TypeToken<ArrayList<ModelClass>>() {
        }.getType();
        al_fav = new Gson().fromJson(getfavpref, type);
        if (al_fav == null) {
            al_fav = new ArrayList<>();
        }
        isfav = false;
        for (int i = 0; i < al_fav.size(); i++) {
            if (al_fav.get(i).getImage_name().equalsIgnoreCase(c_imgtitle)) {
                isfav = true;
                favpos = i;
                break;
            }
        }
        if (isfav) {
            iv_fav.setImageResource(R.mipmap.fav_128_trans);
        } else {
            iv_fav.setImageResource(R.mipmap.unfav_128_trans);
        }
    }

    /**
     * Content URI from FileProvider with authority package name plus ".provider", which the share
     * intent passes to the receiving app.
     */
    Uri outputFileUri;

    public void sharesave(boolean isSave) {
        try {
            iv_img.buildDrawingCache();
            bm = iv_img.getDrawingCache();

            File sd;
            // Saves go straight into the app_name folder; shares go into its "Sent" subfolder.
            if (isSave) {
                sd = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + File.separator);
            } else {
                sd = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + File.separator + "Sent" + File.separator);
            }
            // The mkdirs result is not checked; if the folder is missing, FileOutputStream throws
            // and the catch below shows the error toast.
            sd.mkdirs();

            // Names have one-second resolution, so two writes to the same folder within one second
            // use the same file name.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

            File output = new File(sd, "IMG" + timeStamp + ".png");
            outputFileUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", output);
            OutputStream out = new FileOutputStream(output);
            // The data is PNG, as the name, the share intent and the MediaStore entry say.
            try {
                bm.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                out.close();
            }

            if (isSave) {
                // The DATA path and MIME type add a MediaStore row so gallery apps list the saved
                // file.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, output.getAbsolutePath());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Toast.makeText(this, "Image Saved In " + getString(R.string.app_name) + " Folder", Toast.LENGTH_SHORT).show();
            } else {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.putExtra(Intent.EXTRA_STREAM, outputFileUri);
                shareIntent.setType("image/png");
                startActivity(shareIntent);
            }

        } catch (Exception e) {
            Toast.makeText(this, "Error occured. Please try again later.", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION_KEY:
                // Only the first result is checked; a denial asks again straight away, unless the
                // user chose not to be asked again, when the system would refuse at once.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(ImgShareActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        ActivityCompat.requestPermissions(ImgShareActivity.this, new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_KEY);
                    }
                    Toast.makeText(this, "You must accept permissions.", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Initializes Mobile Ads with the app id string and loads a banner into adView; onCreate calls
     * it right after binding views.
     */
    public void loadadvert() {
        MobileAds.initialize(this,
                getResources().getString(R.string.MobileAds));
        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Requests an interstitial once the counter reaches five, and on every later call until the
     * callback resets it. Example: calls 1 to 4 do nothing, call 5 requests, and call 6 requests
     * again if the callback has not yet fired.
     */
    public void showad() {
        adctr = adctr + 1;
        if (adctr >= 5) {
            loadads.getInstance().loadintertialads(this, new loadads.MyCallback() {
                @Override
                public void callbackCall(String result) {
                    adctr = 0;
                }
            });

        }
    }


}
