/*
 * Gives typed access to R.layout.activity_iqbox_upgrade: an upgrade BetterButton, an ImageView,
 * three BetterTextViews, a loading LinearLayout, a ScrollView and a ConstraintLayout page
 * container, beneath a FrameLayout root that is also exposed as fragmentContainer. inflate hands
 * the new tree to bind, which runs eight id lookups in a fixed order and builds the binding only
 * when all return a view. The first absent id ends the block and is reported by resource name in a
 * NullPointerException.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

public final class ActivityIqboxUpgradeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BetterButton buttonUpgrade;

  /**
   * Same object as rootView; it is never found by id.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final ScrollView scrollViewLayout;

  /**
   * Looked up by id, so it is a descendant of the root and not the root itself.
   */
  @NonNull
  public final ConstraintLayout stbPageContainer;

  @NonNull
  public final BetterTextView tvIqBoxDesc1;

  @NonNull
  public final BetterTextView tvIqBoxDesc2;

  @NonNull
  public final BetterTextView tvIqBoxUpgradeCallCenter;

  private ActivityIqboxUpgradeBinding(@NonNull FrameLayout rootView,
      @NonNull BetterButton buttonUpgrade, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView imageView, @NonNull LinearLayout layoutLoading,
      @NonNull ScrollView scrollViewLayout, @NonNull ConstraintLayout stbPageContainer,
      @NonNull BetterTextView tvIqBoxDesc1, @NonNull BetterTextView tvIqBoxDesc2,
      @NonNull BetterTextView tvIqBoxUpgradeCallCenter) {
    this.rootView = rootView;
    this.buttonUpgrade = buttonUpgrade;
    this.fragmentContainer = fragmentContainer;
    this.imageView = imageView;
    this.layoutLoading = layoutLoading;
    this.scrollViewLayout = scrollViewLayout;
    this.stbPageContainer = stbPageContainer;
    this.tvIqBoxDesc1 = tvIqBoxDesc1;
    this.tvIqBoxDesc2 = tvIqBoxDesc2;
    this.tvIqBoxUpgradeCallCenter = tvIqBoxUpgradeCallCenter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIqboxUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIqboxUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root is returned for bind.
    View root = inflater.inflate(R.layout.activity_iqbox_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIqboxUpgradeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.button_upgrade;
      BetterButton buttonUpgrade = (BetterButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonUpgrade == null) {
        break missingId;
      }

      // Taken from the root, so this step cannot fail; id keeps the button_upgrade value until the
      // next assignment, and the cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout fragmentContainer = (FrameLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.scrollViewLayout;
      ScrollView scrollViewLayout = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollViewLayout == null) {
        break missingId;
      }

      // stb_page_container is checked after scrollViewLayout, so if both are absent the message
      // names scrollViewLayout.
      id = R.id.stb_page_container;
      ConstraintLayout stbPageContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (stbPageContainer == null) {
        break missingId;
      }

      id = R.id.tv_iq_box_desc1;
      BetterTextView tvIqBoxDesc1 = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIqBoxDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_iq_box_desc2;
      BetterTextView tvIqBoxDesc2 = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIqBoxDesc2 == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor means all eight were found.
      id = R.id.tv_iq_box_upgrade_call_center;
      BetterTextView tvIqBoxUpgradeCallCenter = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIqBoxUpgradeCallCenter == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object passed as fragmentContainer, so the
      // binding holds two references to one view.
      return new ActivityIqboxUpgradeBinding((FrameLayout) rootView, buttonUpgrade,
          fragmentContainer, imageView, layoutLoading, scrollViewLayout, stbPageContainer,
          tvIqBoxDesc1, tvIqBoxDesc2, tvIqBoxUpgradeCallCenter);
    }
    // getResourceName gives the package:type/entry form of the failed id, so an absent
    // tv_iq_box_desc2 yields a name ending in id/tv_iq_box_desc2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
