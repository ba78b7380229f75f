/*
 * Connects MsgPagerActivity's view fields to their views by id and clears them again on unbind.
 * Constructing the binding fills all eight fields or throws. After unbind, the activity's fields
 * are null. Calling unbind a second time throws.
 */
package com.ki.videostatus.ui_msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ki.videostatus.R;

/**
 * Binds MsgPagerActivity's header, pager and buttons; any missing id or wrong view type makes
 * construction throw.
 */
public class MsgPagerActivity_ViewBinding implements Unbinder {
  private MsgPagerActivity target;

  @UiThread
  public MsgPagerActivity_ViewBinding(MsgPagerActivity target) {
    // Searches the whole window, starting from the decor view, so the ids can sit anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgPagerActivity_ViewBinding(MsgPagerActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is absent or the view is of another type. The quoted
    // description names the field in the message.
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    target.vp_qt = Utils.findRequiredViewAsType(source, R.id.vp_qt, "field 'vp_qt'", ViewPager.class);
    target.iv_copy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'iv_copy'", ImageView.class);
    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    target.iv_fav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'iv_fav'", ImageView.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgPagerActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the guard above trips on any later call.
    this.target = null;

    target.tv_header = null;
    target.vp_qt = null;
    target.iv_copy = null;
    target.iv_edit = null;
    target.iv_fav = null;
    target.iv_left = null;
    target.iv_right = null;
    target.iv_share = null;
  }
}
