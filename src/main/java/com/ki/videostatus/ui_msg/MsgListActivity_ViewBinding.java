/*
 * Connects MsgListActivity's RecyclerView, two language TextViews and ViewFlipper to their layout
 * views by id. unbind releases those references once.
 */
package com.ki.videostatus.ui_msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ki.videostatus.R;

public class MsgListActivity_ViewBinding implements Unbinder {
  private MsgListActivity target;

  @UiThread
  public MsgListActivity_ViewBinding(MsgListActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgListActivity_ViewBinding(MsgListActivity target, View source) {
    this.target = target;

    // The field and id are spelled rv_msglsit in both the activity and the layout, and the lookup
    // depends on that exact spelling.
    target.rv_msglsit = Utils.findRequiredViewAsType(source, R.id.rv_msglsit, "field 'rv_msglsit'", RecyclerView.class);
    target.tv_english = Utils.findRequiredViewAsType(source, R.id.tv_english, "field 'tv_english'", TextView.class);
    target.tv_hindi = Utils.findRequiredViewAsType(source, R.id.tv_hindi, "field 'tv_hindi'", TextView.class);
    target.fliper = Utils.findRequiredViewAsType(source, R.id.fliper, "field 'fliper'", ViewFlipper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgListActivity target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_msglsit = null;
    target.tv_english = null;
    target.tv_hindi = null;
    target.fliper = null;
  }
}
