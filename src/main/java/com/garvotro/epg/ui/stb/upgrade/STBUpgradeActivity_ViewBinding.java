/*
 * Wires the activity's annotated fields and click handlers to views in its layout. The constructor
 * finds each required view by id, casts it to the field's type and stores it in the activity. It
 * gives the upgrade button and the call-center text debouncing listeners that call the two handler
 * methods. unbind undoes this one time only: it sets the fields and listeners to null, and a
 * second call throws.
 */
package com.garvotro.epg.ui.stb.upgrade;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class STBUpgradeActivity_ViewBinding implements Unbinder {
  private STBUpgradeActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are set to null.
   */
  private View upgradeButtonView;

  private View callCenterView;

  @UiThread
  public STBUpgradeActivity_ViewBinding(STBUpgradeActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public STBUpgradeActivity_ViewBinding(final STBUpgradeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not in the layout, and castView fails when the view is
    // not of the requested type, so a layout that does not match fails here at bind time.
    target.im_iqboxImageView = Utils.castView(Utils.findRequiredView(source, R.id.imageView, "field 'im_iqboxImageView'"), R.id.imageView, "field 'im_iqboxImageView'", ImageView.class);
    target.tvIQBoxDescription1 = Utils.castView(Utils.findRequiredView(source, R.id.tv_iq_box_desc1, "field 'tvIQBoxDescription1'"), R.id.tv_iq_box_desc1, "field 'tvIQBoxDescription1'", TextView.class);
    target.tvIQBoxDescription2 = Utils.castView(Utils.findRequiredView(source, R.id.tv_iq_box_desc2, "field 'tvIQBoxDescription2'"), R.id.tv_iq_box_desc2, "field 'tvIQBoxDescription2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_upgrade, "field 'button_upgradeIqBox' and method 'handleSTBUpgradeButtonClick'");
    target.button_upgradeIqBox = Utils.castView(view, R.id.button_upgrade, "field 'button_upgradeIqBox'", Button.class);
    upgradeButtonView = view;
    // A debouncing listener drops repeat clicks that come in quick succession, so a double tap
    // opens the web page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleSTBUpgradeButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_iq_box_upgrade_call_center, "field 'tv_IqBoxUpgradeCallCenter' and method 'handleCallCenterLinkClick'");
    target.tv_IqBoxUpgradeCallCenter = Utils.castView(view, R.id.tv_iq_box_upgrade_call_center, "field 'tv_IqBoxUpgradeCallCenter'", TextView.class);
    callCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleCallCenterLinkClick();
      }
    });
    target.mLayoutLoading = Utils.castView(Utils.findRequiredView(source, R.id.layoutLoading, "field 'mLayoutLoading'"), R.id.layoutLoading, "field 'mLayoutLoading'", LinearLayout.class);
    target.stbPageContainer = Utils.castView(Utils.findRequiredView(source, R.id.stb_page_container, "field 'stbPageContainer'"), R.id.stb_page_container, "field 'stbPageContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    STBUpgradeActivity target = this.target;
    // target is set to null on the first call, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im_iqboxImageView = null;
    target.tvIQBoxDescription1 = null;
    target.tvIQBoxDescription2 = null;
    target.button_upgradeIqBox = null;
    target.tv_IqBoxUpgradeCallCenter = null;
    target.mLayoutLoading = null;
    target.stbPageContainer = null;

    // Removing the listeners lets the views drop the anonymous listeners that hold a reference to
    // the activity.
    upgradeButtonView.setOnClickListener(null);
    upgradeButtonView = null;
    callCenterView.setOnClickListener(null);
    callCenterView = null;
  }
}
