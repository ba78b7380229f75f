/*
 * Shows a dialog built from the custom_dialog layout and reports which of its two text buttons was
 * tapped, 0 for cancel and 1 for ok, through the OnDialogClickListener passed in, then closes
 * itself.
 */
package com.ki.videostatus;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.TextView;

public class CustomDialogClass extends AlertDialog implements View.OnClickListener {
    public Activity c;
    public Dialog d;
    public TextView txt_ok, txt_cancel;
    private final OnDialogClickListener listener;
    AppCompatRadioButton rb_noblur, rb_innerblur, rb_normal, rb_outer, rb_solid;

    public CustomDialogClass(Activity a, OnDialogClickListener listener) {
        super(a);
        this.c = a;
        this.listener = listener;
    }

    public interface OnDialogClickListener {
        void onDialogImageRunClick(int positon);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are looked up after setContentView, since before it the dialog has no content and
        // findViewById would return null.
        setContentView(R.layout.custom_dialog);
        txt_cancel = findViewById(R.id.txt_cancel);
        txt_ok = findViewById(R.id.txt_ok);
        rb_noblur = findViewById(R.id.rb_noblur);
        rb_innerblur = findViewById(R.id.rb_innerblur);
        rb_normal = findViewById(R.id.rb_normal);
        rb_outer = findViewById(R.id.rb_outer);
        rb_solid = findViewById(R.id.rb_solid);
        txt_cancel.setOnClickListener(this);
        txt_ok.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Any click routed here dismisses the dialog, even for an id outside the two cases, and
        // the listener is called before dismiss.
        switch (v.getId()) {
            case R.id.txt_cancel:
                listener.onDialogImageRunClick(0);
                break;
            case R.id.txt_ok:
                listener.onDialogImageRunClick(1);
                break;
            default:
                break;
        }
        dismiss();
    }
}
