/*
 * Binds the list_item_channel layout, keeping the root as a plain View without casting it. Only
 * textViewOnNow and textViewTime must be present. The other eight fields are whatever the lookups
 * return and can be null, so code that reads them must check for null first. Either inflate
 * overload inflates the layout and passes its root to bind, which can also be used on its own.
 * There is no getRootView here, only getRoot.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

public final class ListItemChannelBinding {
  /**
   * Stored uncast, so bind accepts a root of any view type.
   */
  private final View rootView;

  /**
   * Nullable, like every field except textViewOnNow and textViewTime, because bind never checks
   * its lookup result.
   */
  public final ImageView imageViewBuzzIndicator;

  public final ImageView imageViewHero;

  public final ImageView imageViewZeeing;

  public final FrameLayout layoutImageViewHero;

  public final LinearLayout layoutSocial;

  public final LinearLayout layoutTimeColumn;

  public final LinearLayout layoutZeeing;

  public final BetterTextView textViewOnNow;

  public final BetterTextView textViewTime;

  public final BetterTextView textViewZeeing;

  private ListItemChannelBinding(View rootView, ImageView imageViewBuzzIndicator,
      ImageView imageViewHero, ImageView imageViewZeeing, FrameLayout layoutImageViewHero,
      LinearLayout layoutSocial, LinearLayout layoutTimeColumn, LinearLayout layoutZeeing,
      BetterTextView textViewOnNow, BetterTextView textViewTime, BetterTextView textViewZeeing) {
    this.rootView = rootView;
    this.imageViewBuzzIndicator = imageViewBuzzIndicator;
    this.imageViewHero = imageViewHero;
    this.imageViewZeeing = imageViewZeeing;
    this.layoutImageViewHero = layoutImageViewHero;
    this.layoutSocial = layoutSocial;
    this.layoutTimeColumn = layoutTimeColumn;
    this.layoutZeeing = layoutZeeing;
    this.textViewOnNow = textViewOnNow;
    this.textViewTime = textViewTime;
    this.textViewZeeing = textViewZeeing;
  }

  /**
   * Returns the stored root directly, because no narrower-typed accessor exists to delegate to.
   */
  public View getRoot() {
    return rootView;
  }

  public static ListItemChannelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemChannelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the result is the layout root; it is added to parent only when
    // requested.
    View root = inflater.inflate(R.layout.list_item_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemChannelBinding bind(View rootView) {
    // Only textViewOnNow and textViewTime are required; the other views may be absent.
    int id;
    missingId: {
      // The optional lookups pass the id straight through without setting id, because a null
      // result here is not an error and id only needs to track what the failure message should
      // report.
      ImageView imageViewBuzzIndicator = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageViewBuzzIndicator);

      ImageView imageViewHero = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageViewHero);

      ImageView imageViewZeeing = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageViewZeeing);

      FrameLayout layoutImageViewHero = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.layoutImageViewHero);

      LinearLayout layoutSocial = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutSocial);

      LinearLayout layoutTimeColumn = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutTimeColumn);

      LinearLayout layoutZeeing = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutZeeing);

      // The first required lookup; id is set before it so the catch path below can name it.
      id = R.id.textViewOnNow;
      BetterTextView textViewOnNow = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewOnNow == null) {
        break missingId;
      }

      // Checked after textViewOnNow, so if both are missing, only textViewOnNow is reported.
      id = R.id.textViewTime;
      BetterTextView textViewTime = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      // Looked up after the required views but still optional, so a null result goes into the
      // binding unchanged.
      BetterTextView textViewZeeing = (BetterTextView) ViewBindings.findChildViewById(rootView, R.id.textViewZeeing);

      return new ListItemChannelBinding(rootView, imageViewBuzzIndicator, imageViewHero,
          imageViewZeeing, layoutImageViewHero, layoutSocial, layoutTimeColumn, layoutZeeing,
          textViewOnNow, textViewTime, textViewZeeing);
    }
    // Example: if textViewTime is missing and everything else is present, the optional lookups
    // never touched id, so it still holds R.id.textViewTime and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
