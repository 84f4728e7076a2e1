/*
 * Wires seven clickable layouts of a TroubleshootActivity so that a click on any of them reaches
 * the activity's one onClick method with the clicked view, which leaves that method to tell the
 * layouts apart. The views and the target are kept in fields so unbind can detach each listener
 * and release each reference. Construction needs a view tree that holds all seven ids, and unbind
 * may be called only once per binding.
 */
package com.garvotro.epg.ui.helpandsupport;

import android.view.View;

import butterknife.Unbinder;

import com.garvotro.epg.R;

import d.c.b;
import d.c.c_2;

public class TroubleshootActivity_ViewBinding implements Unbinder {
  public TroubleshootActivity target;

  /**
   * Each view field pairs with one id in the constructor, starting here with layout_cable_signal,
   * and is kept only so unbind can reach the view later.
   */
  public View view7f09022c;

  public View view7f090247;

  public View view7f09024b;

  public View view7f090244;

  public View view7f090246;

  public View view7f09023d;

  public View view7f09022f;

  public TroubleshootActivity_ViewBinding(TroubleshootActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final because every anonymous listener captures it; the listeners call
   * the parameter and not the field, so clearing the field in unbind does not cut them off from
   * the activity.
   */
  public TroubleshootActivity_ViewBinding(final TroubleshootActivity target, View source) {
    this.target = target;

    view7f09022c = c_2.a(source, R.id.layout_cable_signal, "method 'onClick'");
    view7f09022c.setOnClickListener(new b() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view7f090247 = c_2.a(source, R.id.layout_sat_signal, "method 'onClick'");
    view7f090247.setOnClickListener(new b() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view7f09024b = c_2.a(source, R.id.layout_upgrade_subs, "method 'onClick'");
    view7f09024b.setOnClickListener(new b() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view7f090244 = c_2.a(source, R.id.layout_pic_unclear, "method 'onClick'");
    view7f090244.setOnClickListener(new b() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view7f090246 = c_2.a(source, R.id.layout_remote, "method 'onClick'");
    view7f090246.setOnClickListener(new b() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view7f09023d = c_2.a(source, R.id.layout_look_up_error, "method 'onClick'");
    view7f09023d.setOnClickListener(new b() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view7f09022f = c_2.a(source, R.id.layout_check_network, "method 'onClick'");
    view7f09022f.setOnClickListener(new b() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call finds target already null and throws, so the view fields are never
    // dereferenced after being set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its view reference is dropped, because the listeners hold
    // the activity and the views would otherwise keep referring to it.
    view7f09022c.setOnClickListener(null);
    view7f09022c = null;
    view7f090247.setOnClickListener(null);
    view7f090247 = null;
    view7f09024b.setOnClickListener(null);
    view7f09024b = null;
    view7f090244.setOnClickListener(null);
    view7f090244 = null;
    view7f090246.setOnClickListener(null);
    view7f090246 = null;
    view7f09023d.setOnClickListener(null);
    view7f09023d = null;
    view7f09022f.setOnClickListener(null);
    view7f09022f = null;
  }
}
