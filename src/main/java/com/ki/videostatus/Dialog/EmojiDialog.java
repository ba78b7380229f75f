/*
 * Shows the code points in EMOJI as a grid of characters. When one is tapped, the listener
 * receives that code point and the path given to the constructor, and the dialog then closes. The
 * grid's positions and EMOJI's indexes match because the string list is built from EMOJI in the
 * same order.
 */
package com.ki.videostatus.Dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.ki.videostatus.R;

import java.util.ArrayList;

/**
 * Dialog with a grid of emoji; a tap hands the listener that emoji's code point, with the path
 * given to the constructor, and the dialog then closes.
 */
public class EmojiDialog extends AlertDialog implements AdapterView.OnItemClickListener {
    public Activity c;
    private final OnDialogClickListener listener;
    private final String path;
    GridView gv_emoji;
    /**
     * The order matters: a tapped grid position is used directly as an index into this array.
     */
    static final int[] EMOJI = {0x1F60D, 0x1F618, 0x1F970, 0x1F60A, 0x1F602, 0x1F973, 0x2764,
            0x1F495, 0x1F496, 0x1F48D, 0x1F490, 0x1F339, 0x1F382, 0x1F389, 0x1F942, 0x1F491};

    public EmojiDialog(Activity a, OnDialogClickListener listener, String path) {
        super(a);
        this.c = a;
        this.listener = listener;
        this.path = path;
    }

    public interface OnDialogClickListener {
        void onDialogImageRunClick(int code, String path);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_emoji);
        gv_emoji = findViewById(R.id.gv_emoji);
        ArrayList<String> al_emoji = new ArrayList<>();
        for (int code : EMOJI) {
            // Character.toChars returns two chars (a surrogate pair) for code points above 0xFFFF
            // and one char otherwise, so each string holds exactly one character.
            al_emoji.add(new String(Character.toChars(code)));
        }
        // ArrayAdapter built with only a layout resource needs view_emoji to be a TextView;
        // otherwise it throws when the grid draws its cells.
        gv_emoji.setAdapter(new ArrayAdapter<>(c, R.layout.view_emoji, al_emoji));
        gv_emoji.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 gives EMOJI[0], position 6 gives EMOJI[6], and so on, because the grid's list
        // was built in array order.
        listener.onDialogImageRunClick(EMOJI[position], path);
        dismiss();
    }
}
