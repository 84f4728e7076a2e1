/*
 * Butter Knife binding for WhatsNewActivity. It finds the pager, tab dots, divider and skip text
 * in a source view and assigns them to the activity's fields, and unbind clears them. The
 * one-argument constructor searches the window's decor view, which contains the whole content
 * layout. Any missing id or wrong view type throws during construction. The binding can be cleared
 * only once.
 */
package com.garvotro.epg.ui.whatsnew;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;
import com.google.android.material.tabs.TabLayout;

public class WhatsNewActivity_ViewBinding implements Unbinder {
  private WhatsNewActivity target;

  public WhatsNewActivity_ViewBinding(WhatsNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WhatsNewActivity_ViewBinding(WhatsNewActivity target, View source) {
    this.target = target;

    target.viewPagerWhatsNew = Utils.castView(Utils.findRequiredView(source, R.id.viewpager_whatsnew, "field 'viewPagerWhatsNew'"), R.id.viewpager_whatsnew, "field 'viewPagerWhatsNew'", ViewPager.class);
    target.tabDots = Utils.castView(Utils.findRequiredView(source, R.id.tabdots_whatsnew, "field 'tabDots'"), R.id.tabdots_whatsnew, "field 'tabDots'", TabLayout.class);
    // The divider is bound as a plain View, so no cast is needed.
    target.dividerView = Utils.findRequiredView(source, R.id.view_divider, "field 'dividerView'");
    target.txtViewSkip = Utils.castView(Utils.findRequiredView(source, R.id.txt_whatsnew_skip, "field 'txtViewSkip'"), R.id.txt_whatsnew_skip, "field 'txtViewSkip'", TextView.class);
  }

  @Override
  public void unbind() {
    WhatsNewActivity target = this.target;
    // A repeated unbind fails here, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerWhatsNew = null;
    target.tabDots = null;
    target.dividerView = null;
    target.txtViewSkip = null;
  }
}
