/*
 * Wraps the add-pack list group layout. inflate builds the view tree, and bind finds the arrow
 * image and title text view by ID and keeps direct references to them. A missing view stops bind
 * with a NullPointerException naming the absent ID, so a layout that drops either view fails at
 * bind time rather than later.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class AddPackListGroupViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final EpgTextview txtChannelListGroupTitle;

  private AddPackListGroupViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgArrow, @NonNull EpgTextview txtChannelListGroupTitle) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.txtChannelListGroupTitle = txtChannelListGroupTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPackListGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPackListGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params only. The explicit addView
    // does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.add_pack_list_group_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPackListGroupViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump out while id still holds the ID that was not
    // found. That is why id is assigned before each lookup.
    missingId: {
      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.txt_channel_list_group_title;
      EpgTextview txtChannelListGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtChannelListGroupTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new AddPackListGroupViewBinding((RelativeLayout) rootView, imgArrow,
          txtChannelListGroupTitle);
    }
    // getResourceName turns the numeric ID into its resource name for the message, for example a
    // name ending in id/img_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
