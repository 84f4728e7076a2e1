/*
 * Binds the welcome fragment's button, three text views and two image views under the given root,
 * and routes button clicks to handleClick. unbind clears every field and the click listener so the
 * views no longer refer to the fragment. A second unbind throws IllegalStateException.
 */
package com.garvotro.epg.foxtelfirst.welcome;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class FFWelcomeFragment_ViewBinding implements Unbinder {
  private FFWelcomeFragment target;

  /**
   * Kept separately so that unbind can remove the click listener after the fragment's button field
   * has been cleared.
   */
  private View garvotroFirstHomeBtnView;

  @UiThread
  public FFWelcomeFragment_ViewBinding(final FFWelcomeFragment target, View source) {
    this.target = target;

    View view;
    // The lookup message names both the field and the handler, because the same view is both a
    // bound field and a click target.
    view = Utils.findRequiredView(source, R.id.btn_garvotro_first_home, "field 'garvotroFirstHomeBtn' and method 'handleClick'");
    target.garvotroFirstHomeBtn = Utils.castView(view, R.id.btn_garvotro_first_home, "field 'garvotroFirstHomeBtn'", Button.class);
    garvotroFirstHomeBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its reset post,
    // which stops a double tap from calling handleClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    target.titleTv = Utils.castView(Utils.findRequiredView(source, R.id.tv_main_title, "field 'titleTv'"), R.id.tv_main_title, "field 'titleTv'", TextView.class);
    target.subTitleTv = Utils.castView(Utils.findRequiredView(source, R.id.tv_sub_title, "field 'subTitleTv'"), R.id.tv_sub_title, "field 'subTitleTv'", TextView.class);
    target.descriptionTv = Utils.castView(Utils.findRequiredView(source, R.id.tv_description, "field 'descriptionTv'"), R.id.tv_description, "field 'descriptionTv'", TextView.class);
    target.bandImgView = Utils.castView(Utils.findRequiredView(source, R.id.bandImgView, "field 'bandImgView'"), R.id.bandImgView, "field 'bandImgView'", ImageView.class);
    target.garvotroFirstImgView = Utils.castView(Utils.findRequiredView(source, R.id.garvotro_first_img, "field 'garvotroFirstImgView'"), R.id.garvotro_first_img, "field 'garvotroFirstImgView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FFWelcomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.garvotroFirstHomeBtn = null;
    target.titleTv = null;
    target.subTitleTv = null;
    target.descriptionTv = null;
    target.bandImgView = null;
    target.garvotroFirstImgView = null;

    // Removing the listener drops the button's reference to the anonymous listener and, through
    // it, to the fragment.
    garvotroFirstHomeBtnView.setOnClickListener(null);
    garvotroFirstHomeBtnView = null;
  }
}
