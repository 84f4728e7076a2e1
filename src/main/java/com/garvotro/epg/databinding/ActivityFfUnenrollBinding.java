/*
 * Binds activity_ff_unenroll, whose root FrameLayout is exposed as both rootView and
 * fragmentContainer. It also exposes a button, two BetterTextView texts, a loading LinearLayout
 * and a ConstraintLayout container, all found among the root's descendants. bind looks these five
 * up in the order button_unsubscribe, layoutLoading, tv_unenroll_description, tv_unenroll_header,
 * unenroll_page_container, and on the first null throws a NullPointerException naming that ID. The
 * root itself is taken by casting, not by lookup, because findChildViewById searches only the
 * root's children.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

public final class ActivityFfUnenrollBinding {
  /**
   * Same object as fragmentContainer; both come from the one cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BetterButton buttonUnsubscribe;

  /**
   * Points at the root itself, not a descendant, so views added to it join the same root that
   * holds the other bound views.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final BetterTextView tvUnenrollDescription;

  @NonNull
  public final BetterTextView tvUnenrollHeader;

  @NonNull
  public final ConstraintLayout unenrollPageContainer;

  private ActivityFfUnenrollBinding(@NonNull FrameLayout rootView,
      @NonNull BetterButton buttonUnsubscribe, @NonNull FrameLayout fragmentContainer,
      @NonNull LinearLayout layoutLoading, @NonNull BetterTextView tvUnenrollDescription,
      @NonNull BetterTextView tvUnenrollHeader, @NonNull ConstraintLayout unenrollPageContainer) {
    this.rootView = rootView;
    this.buttonUnsubscribe = buttonUnsubscribe;
    this.fragmentContainer = fragmentContainer;
    this.layoutLoading = layoutLoading;
    this.tvUnenrollDescription = tvUnenrollDescription;
    this.tvUnenrollHeader = tvUnenrollHeader;
    this.unenrollPageContainer = unenrollPageContainer;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityFfUnenrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFfUnenrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView; a non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ff_unenroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFfUnenrollBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing button is reported before the root is ever cast.
      id = R.id.button_unsubscribe;
      BetterButton buttonUnsubscribe = (BetterButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonUnsubscribe == null) {
        break missingId;
      }

      // The root view itself is fragmentContainer.
      FrameLayout fragmentContainer = (FrameLayout) rootView;

      // The root cast just above leaves id unchanged. A root that is not a FrameLayout therefore
      // fails there with ClassCastException, never with the missing-ID message.
      id = R.id.layoutLoading;
      LinearLayout layoutLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.tv_unenroll_description;
      BetterTextView tvUnenrollDescription = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnenrollDescription == null) {
        break missingId;
      }

      id = R.id.tv_unenroll_header;
      BetterTextView tvUnenrollHeader = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnenrollHeader == null) {
        break missingId;
      }

      id = R.id.unenroll_page_container;
      // Last lookup; its absence is reported only if the four earlier lookups all succeeded.
      ConstraintLayout unenrollPageContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (unenrollPageContainer == null) {
        break missingId;
      }

      // fragmentContainer is passed first as the root and again as the field, so getRoot,
      // getRootLayout and fragmentContainer all return one FrameLayout.
      return new ActivityFfUnenrollBinding(fragmentContainer, buttonUnsubscribe,
          fragmentContainer, layoutLoading, tvUnenrollDescription, tvUnenrollHeader,
          unenrollPageContainer);
    }
    // id here is always one of the five looked-up IDs, never the root's, because the root cast has
    // no break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
