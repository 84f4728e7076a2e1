/*
 * Gives typed access to the six child views of the channel menu section under its RelativeLayout
 * root. inflate creates the section from its layout and hands the detached root to bind. bind
 * looks up each child by id in a fixed order, casts it to its declared type, and builds the holder
 * only if all six are found. The first missing child ends the search, and its resource name goes
 * into the NullPointerException.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class SectionChannelMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final BetterButton buttonChannelSelect;

  /**
   * A separate child found by id, not the root itself as makePaymentNow is in the purchase history
   * row.
   */
  @NonNull
  public final RelativeLayout buttonChannelSelect1;

  @NonNull
  public final ImageButton buttonFavourite;

  @NonNull
  public final EpgTextview chan;

  @NonNull
  public final ImageView imageViewChannelLogo;

  private SectionChannelMenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull BetterButton buttonChannelSelect,
      @NonNull RelativeLayout buttonChannelSelect1, @NonNull ImageButton buttonFavourite,
      @NonNull EpgTextview chan, @NonNull ImageView imageViewChannelLogo) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.buttonChannelSelect = buttonChannelSelect;
    this.buttonChannelSelect1 = buttonChannelSelect1;
    this.buttonFavourite = buttonFavourite;
    this.chan = chan;
    this.imageViewChannelLogo = imageViewChannelLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionChannelMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionChannelMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The section is inflated detached, so bind receives the section's own root, and addView
    // attaches it only when requested.
    View root = inflater.inflate(R.layout.section_channel_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionChannelMenuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups follow field order: arrow, select button, select container, favourite, text, logo.
      // id is reassigned before each one, so at the break it names the first view not found.
      // Example: if only buttonFavourite is absent, the first three lookups pass and id becomes
      // R.id.buttonFavourite. The null check then breaks out and that name is reported, while chan
      // and the logo are never searched.
      id = R.id.arrow;
      ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.buttonChannelSelect;
      // Each cast assumes the view with this id has that class; a view of another class throws
      // ClassCastException instead of the missing-id message.
      BetterButton buttonChannelSelect = (BetterButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonChannelSelect == null) {
        break missingId;
      }

      id = R.id.buttonChannelSelect1;
      RelativeLayout buttonChannelSelect1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonChannelSelect1 == null) {
        break missingId;
      }

      id = R.id.buttonFavourite;
      ImageButton buttonFavourite = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonFavourite == null) {
        break missingId;
      }

      id = R.id.chan;
      EpgTextview chan = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (chan == null) {
        break missingId;
      }

      id = R.id.imageViewChannelLogo;
      ImageView imageViewChannelLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewChannelLogo == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views, so every field of the holder is
      // set.
      return new SectionChannelMenuBinding((RelativeLayout) rootView, arrow, buttonChannelSelect,
          buttonChannelSelect1, buttonFavourite, chan, imageViewChannelLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
