/*
 * Binds the four required children of the list_channel_details layout, an icon image, its progress
 * bar and two text views, under a LinearLayout root. Either inflate overload inflates the layout
 * and hands the root to bind. bind can also be called on a view inflated by other code. bind
 * checks the children in a fixed order and stops at the first missing one, turning its id into the
 * exception message.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class ListChannelDetailsBinding {
  private final LinearLayout rootView;

  public final ImageView imgChannelIcon;

  public final ProgressBar progressBarChannelIcon;

  public final EpgTextview txtChannelCount;

  public final EpgTextview txtChannelTitle;

  private ListChannelDetailsBinding(LinearLayout rootView, ImageView imgChannelIcon,
      ProgressBar progressBarChannelIcon, EpgTextview txtChannelCount,
      EpgTextview txtChannelTitle) {
    this.rootView = rootView;
    this.imgChannelIcon = imgChannelIcon;
    this.progressBarChannelIcon = progressBarChannelIcon;
    this.txtChannelCount = txtChannelCount;
    this.txtChannelTitle = txtChannelTitle;
  }

  public View getRoot() {
    return getRootView();
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static ListChannelDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListChannelDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the return value is the layout root, not parent; attaching is
    // done separately so that bind always receives the layout root.
    View root = inflater.inflate(R.layout.list_channel_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListChannelDetailsBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id is reported. If both progress_bar_channel_icon and
      // txt_channel_title are missing, the message names progress_bar_channel_icon, because the
      // block is left at the first null.
      id = R.id.img_channel_icon;
      ImageView imgChannelIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgChannelIcon == null) {
        break missingId;
      }

      id = R.id.progress_bar_channel_icon;
      ProgressBar progressBarChannelIcon = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarChannelIcon == null) {
        break missingId;
      }

      id = R.id.txt_channel_count;
      EpgTextview txtChannelCount = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtChannelCount == null) {
        break missingId;
      }

      id = R.id.txt_channel_title;
      EpgTextview txtChannelTitle = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtChannelTitle == null) {
        break missingId;
      }

      // The root is cast only after all four children have been found, so a root of the wrong type
      // shows up as ClassCastException rather than as a missing-view error.
      return new ListChannelDetailsBinding((LinearLayout) rootView, imgChannelIcon,
          progressBarChannelIcon, txtChannelCount, txtChannelTitle);
    }
    // Reached only through a break, so id holds the id of the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
