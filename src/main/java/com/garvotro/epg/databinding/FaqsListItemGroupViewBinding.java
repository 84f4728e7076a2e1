/*
 * Binds the layout R.layout.faqs_list_item_group_view, whose root is a RelativeLayout, to two
 * direct child references: an ImageView arrow and an EpgTextview title. Both inflate overloads
 * build the view tree and pass it to bind. bind resolves the two IDs, and only then calls the
 * private constructor, so an instance is created only when both children exist.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class FaqsListItemGroupViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final EpgTextview txtFaqsListGroupTitle;

  private FaqsListItemGroupViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgArrow, @NonNull EpgTextview txtFaqsListGroupTitle) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.txtFaqsListGroupTitle = txtFaqsListGroupTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqsListItemGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the tree is built without layout params from any
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqsListItemGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, so parent only supplies layout params here. Attaching is
    // left to addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.faqs_list_item_group_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqsListItemGroupViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.img_arrow;
      ImageView imgArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.txt_faqs_list_group_title;
      EpgTextview txtFaqsListGroupTitle = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtFaqsListGroupTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose root is any other type raises
      // ClassCastException here instead of the missing-view error.
      return new FaqsListItemGroupViewBinding((RelativeLayout) rootView, imgArrow,
          txtFaqsListGroupTitle);
    }
    // Only a break reaches this line, and id still holds the ID whose lookup failed, because each
    // step assigns id before searching. For example, if img_arrow is found but
    // txt_faqs_list_group_title is not, id is the title's ID and the message carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
