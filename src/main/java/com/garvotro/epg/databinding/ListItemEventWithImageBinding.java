/*
 * Binds the list_item_event_with_image layout, with eight required children: an image area, two
 * separators, four text views and an event image. Its only inflate overload requires a parent. It
 * inflates the layout straight into that parent and then binds the parent itself, so the binding's
 * root is the caller's container, not a new view. bind can also be called on any view containing
 * these children.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

public final class ListItemEventWithImageBinding {
  /**
   * When the binding comes from inflate, this is the parent passed in, not a view created by the
   * inflation.
   */
  private final View rootView;

  public final RelativeLayout layoutImageArea;

  /**
   * Plain View because nothing more than a view is needed for the separators.
   */
  public final View separatorBottom;

  public final View separatorTop;

  public final BetterTextView textViewChannelName;

  public final BetterTextView textViewSubtitle;

  public final BetterTextView textViewTime;

  public final BetterTextView textViewTitle;

  public final ImageView webImageViewEvent;

  private ListItemEventWithImageBinding(View rootView, RelativeLayout layoutImageArea,
      View separatorBottom, View separatorTop, BetterTextView textViewChannelName,
      BetterTextView textViewSubtitle, BetterTextView textViewTime, BetterTextView textViewTitle,
      ImageView webImageViewEvent) {
    this.rootView = rootView;
    this.layoutImageArea = layoutImageArea;
    this.separatorBottom = separatorBottom;
    this.separatorTop = separatorTop;
    this.textViewChannelName = textViewChannelName;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTime = textViewTime;
    this.textViewTitle = textViewTitle;
    this.webImageViewEvent = webImageViewEvent;
  }

  public View getRoot() {
    return rootView;
  }

  public static ListItemEventWithImageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent fails here with the message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null; its return value is
    // ignored since bind is given parent.
    inflater.inflate(R.layout.list_item_event_with_image, parent);
    // The lookups search the whole parent, so a view with the same id that was already in parent
    // can be found instead of the newly inflated one.
    return bind(parent);
  }

  public static ListItemEventWithImageBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // All eight children are required and are checked in constructor-argument order; the first
      // one missing ends the block.
      id = R.id.layoutImageArea;
      RelativeLayout layoutImageArea = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutImageArea == null) {
        break missingId;
      }

      // Separators are fetched as plain views, so any view type with this id is accepted.
      id = R.id.separatorBottom;
      View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }

      id = R.id.separatorTop;
      View separatorTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }

      id = R.id.textViewChannelName;
      BetterTextView textViewChannelName = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewChannelName == null) {
        break missingId;
      }

      id = R.id.textViewSubtitle;
      BetterTextView textViewSubtitle = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      BetterTextView textViewTime = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      BetterTextView textViewTitle = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The last check; reaching the return means every field is non-null.
      id = R.id.webImageViewEvent;
      ImageView webImageViewEvent = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (webImageViewEvent == null) {
        break missingId;
      }

      // rootView is passed uncast, so any view type may serve as the root.
      return new ListItemEventWithImageBinding(rootView, layoutImageArea, separatorBottom,
          separatorTop, textViewChannelName, textViewSubtitle, textViewTime, textViewTitle,
          webImageViewEvent);
    }
    // Example: if textViewSubtitle and webImageViewEvent are both missing, id holds
    // R.id.textViewSubtitle, because that check comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
