/*
 * Inflates or binds the list_item_favourite_channels layout and keeps its RelativeLayout root plus
 * three child views as typed final fields. Both inflate overloads end in bind, which can also be
 * called on its own with a view inflated elsewhere. Any instance bind returns has every field
 * non-null, because a missing child makes bind throw instead of returning.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

public final class ListItemFavouriteChannelsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatRadioButton imageViewTick;

  @NonNull
  public final BetterTextView textViewChannelName;

  @NonNull
  public final BetterTextView textViewChannelNumber;

  /**
   * Private, so instances exist only through bind, after all three lookups succeed.
   */
  private ListItemFavouriteChannelsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatRadioButton imageViewTick, @NonNull BetterTextView textViewChannelName,
      @NonNull BetterTextView textViewChannelNumber) {
    this.rootView = rootView;
    this.imageViewTick = imageViewTick;
    this.textViewChannelName = textViewChannelName;
    this.textViewChannelNumber = textViewChannelNumber;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFavouriteChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFavouriteChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, and parent only supplies layout params. Attaching is
    // done by the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_favourite_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFavouriteChannelsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.imageViewTick;
      AppCompatRadioButton imageViewTick = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTick == null) {
        break missingId;
      }

      id = R.id.textViewChannelName;
      BetterTextView textViewChannelName = ViewBindings.findChildViewById(rootView, id);
      if (textViewChannelName == null) {
        break missingId;
      }

      id = R.id.textViewChannelNumber;
      BetterTextView textViewChannelNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewChannelNumber == null) {
        break missingId;
      }

      // Assumes the layout root is a RelativeLayout; any other root type fails here with
      // ClassCastException.
      return new ListItemFavouriteChannelsBinding((RelativeLayout) rootView, imageViewTick,
          textViewChannelName, textViewChannelNumber);
    }
    // id still holds the lookup that broke out. If textViewChannelName is absent, the message
    // names it and textViewChannelNumber is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
