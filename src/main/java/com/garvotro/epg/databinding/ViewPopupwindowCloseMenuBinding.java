/*
 * Binds the close-menu popup: a RelativeLayout root with a cross image and a ListView. inflate
 * creates the root detached and adds it to parent only when attachToParent is set. bind requires
 * the image and the list by id. It exposes the root twice, through getRoot and as popupElement.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;

import androidx.viewbinding.ViewBindings;

public final class ViewPopupwindowCloseMenuBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCrossButton;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RelativeLayout popupElement;

  private ViewPopupwindowCloseMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgCrossButton, @NonNull ListView listView,
      @NonNull RelativeLayout popupElement) {
    this.rootView = rootView;
    this.imgCrossButton = imgCrossButton;
    this.listView = listView;
    this.popupElement = popupElement;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupwindowCloseMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupwindowCloseMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attachToParent to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_popupwindow_close_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupwindowCloseMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_cross_button;
      ImageView imgCrossButton = ViewBindings.findChildViewById(rootView, id);
      if (imgCrossButton == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // popupElement is not looked up; the root itself is used. So popupElement and getRoot()
      // return the same object, and a root that is not a RelativeLayout throws ClassCastException
      // here.
      RelativeLayout popupElement = (RelativeLayout) rootView;

      return new ViewPopupwindowCloseMenuBinding((RelativeLayout) rootView, imgCrossButton, listView,
          popupElement);
    }
    // Only the image and list lookups can lead here. popupElement never can, because it has no
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
