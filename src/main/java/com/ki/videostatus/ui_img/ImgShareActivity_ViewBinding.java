/*
 * Binds ImgShareActivity's six @BindView fields by looking up their ids in a source view, and
 * clears them in unbind. findRequiredViewAsType throws when an id is missing or its view has
 * another type, and the field-name strings go into that error message.
 */
package com.ki.videostatus.ui_img;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ki.videostatus.R;

public class ImgShareActivity_ViewBinding implements Unbinder {
  private ImgShareActivity target;

  @UiThread
  public ImgShareActivity_ViewBinding(ImgShareActivity target) {
    // An activity binds against its window's decor view, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImgShareActivity_ViewBinding(ImgShareActivity target, View source) {
    this.target = target;

    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.iv_down = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'iv_down'", ImageView.class);
    target.iv_fav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'iv_fav'", ImageView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.rv_imggrid = Utils.findRequiredViewAsType(source, R.id.rv_imggrid, "field 'rv_imggrid'", RecyclerView.class);
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgShareActivity target = this.target;
    // unbind clears target on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.iv_share = null;
    target.iv_down = null;
    target.iv_fav = null;
    target.iv_img = null;
    target.rv_imggrid = null;
    target.tv_header = null;
  }
}
