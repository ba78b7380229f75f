/*
 * Opens the start screen. Its messages entry starts MsgListActivity. Its images entry builds a
 * list from the bundled asset images and starts ImgShareActivity with that list as Gson JSON in
 * "array" and a starting index of 0 in "pos".
 */
package com.ki.videostatus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.gson.Gson;
import com.ki.videostatus.R;
import com.ki.videostatus.Rest.ModelClass;
import com.ki.videostatus.ui_img.ImgShareActivity;
import com.ki.videostatus.ui_msg.MsgListActivity;

import java.util.ArrayList;

/**
 * The start: one entry opens the messages, the other the app's own images.
 */
public class HomeActivity extends AppCompatActivity {
    /**
     * The images shipped in the assets; each one's pos is its index here.
     */
    static final String[] IMAGES = {"img1.png", "img2.png", "img3.png", "img4.png"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        findViewById(R.id.tv_messages).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, MsgListActivity.class));
            }
        });

        findViewById(R.id.tv_images).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ModelClass> al_img = new ArrayList<>();
                for (int i = 0; i < IMAGES.length; i++) {
                    al_img.add(new ModelClass(i, "file:///android_asset/" + IMAGES[i], IMAGES[i]));
                }
                Intent i = new Intent(HomeActivity.this, ImgShareActivity.class);
                // The receiver must read this back as JSON of ModelClass.
                i.putExtra("array", new Gson().toJson(al_img));
                // Index 0 opens the viewer on the first image.
                i.putExtra("pos", 0);
                startActivity(i);
            }
        });
    }
}
