/*
 * Wraps the views of the item_stb_view layout in typed final fields so that callers reach them
 * without their own id lookups. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up each required child by id and throws if one is absent; it can also be called
 * directly on a view inflated elsewhere. The root RelativeLayout is stored twice, as rootView and
 * as relativeSettingsStb, so both names refer to one object.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class ItemStbViewBinding {
  private final RelativeLayout rootView;

  public final ImageView imgSettingsStb;

  public final RelativeLayout relativeSettingsStb;

  public final EpgTextview txtIsDefault;

  public final EpgTextview txtSettingsStbName;

  private ItemStbViewBinding(RelativeLayout rootView, ImageView imgSettingsStb,
      RelativeLayout relativeSettingsStb, EpgTextview txtIsDefault,
      EpgTextview txtSettingsStbName) {
    this.rootView = rootView;
    this.imgSettingsStb = imgSettingsStb;
    this.relativeSettingsStb = relativeSettingsStb;
    this.txtIsDefault = txtIsDefault;
    this.txtSettingsStbName = txtSettingsStbName;
  }

  /**
   * Returns the same object as getRootView, typed only as View.
   */
  public View getRoot() {
    return getRootView();
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public static ItemStbViewBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attaching, the inflated root gets no layout params from a parent
    // and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  public static ItemStbViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always passes false so that inflate returns the layout's own root, which is the view bind
    // expects, while a non-null parent still supplies layout params. If attachToParent is true,
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.item_stb_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemStbViewBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_settings_stb;
      ImageView imgSettingsStb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSettingsStb == null) {
        break missingId;
      }

      // The root itself serves as this view rather than a looked-up child, so a root that is not a
      // RelativeLayout fails here with ClassCastException, after the image lookup has already
      // passed.
      RelativeLayout relativeSettingsStb = (RelativeLayout) rootView;

      id = R.id.txt_is_default;
      EpgTextview txtIsDefault = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtIsDefault == null) {
        break missingId;
      }

      id = R.id.txt_settings_stb_name;
      EpgTextview txtSettingsStbName = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtSettingsStbName == null) {
        break missingId;
      }

      return new ItemStbViewBinding(relativeSettingsStb, imgSettingsStb, relativeSettingsStb,
          txtIsDefault, txtSettingsStbName);
    }
    // Example: if only txt_is_default is absent, id still holds that id, and the message ends with
    // its full resource name, such as "<package>:id/txt_is_default".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
