package com.garvotro.epg.ui.whatsnew;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.c_2;

import com.garvotro.epg.R;
import com.google.android.material.tabs.TabLayout;

public class WhatsNewActivity_ViewBinding implements Unbinder {
  private WhatsNewActivity target;

  public WhatsNewActivity_ViewBinding(WhatsNewActivity target) {
    // Binds against the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WhatsNewActivity_ViewBinding(WhatsNewActivity target, View source) {
    this.target = target;

    target.viewPagerWhatsNew = c_2.a(c_2.b(source, "field 'viewPagerWhatsNew'", R.id.viewpager_whatsnew), R.id.viewpager_whatsnew, "field 'viewPagerWhatsNew'", ViewPager.class);
    target.tabDots = c_2.a(c_2.b(source, "field 'tabDots'", R.id.tabdots_whatsnew), R.id.tabdots_whatsnew, "field 'tabDots'", TabLayout.class);
    // dividerView is kept as a plain View, so no class is passed.
    target.dividerView = c_2.b(source, "field 'dividerView'", R.id.view_divider);
    target.txtViewSkip = c_2.a(c_2.b(source, "field 'txtViewSkip'", R.id.txt_whatsnew_skip), R.id.txt_whatsnew_skip, "field 'txtViewSkip'", TextView.class);
  }

  @Override
  public void unbind() {
    WhatsNewActivity target = this.target;
    // A second unbind finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity keeps no views after unbinding.
    target.viewPagerWhatsNew = null;
    target.tabDots = null;
    target.dividerView = null;
    target.txtViewSkip = null;
  }
}
