/*
 * Holds the views of one secret question spinner item: a tick image and the question text under a
 * RelativeLayout root. inflate builds the item from its layout without attaching it. bind then
 * finds the two children in order and returns the holder, or throws a NullPointerException naming
 * the first id it could not find.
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

public final class SecretQueSpinnerListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgTick;

  @NonNull
  public final EpgTextview txtQueListItem;

  private SecretQueSpinnerListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgTick, @NonNull EpgTextview txtQueListItem) {
    this.rootView = rootView;
    this.imgTick = imgTick;
    this.txtQueListItem = txtQueListItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecretQueSpinnerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecretQueSpinnerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately, so the inflated item itself is passed to bind. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.secret_que_spinner_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecretQueSpinnerListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The tick is checked first, so if both children are missing only img_tick is reported.
      id = R.id.img_tick;
      ImageView imgTick = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTick == null) {
        break missingId;
      }

      id = R.id.txt_que_list_item;
      EpgTextview txtQueListItem = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtQueListItem == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both lookups succeed. A root of another type
      // therefore fails with ClassCastException, not the missing-id message.
      return new SecretQueSpinnerListItemBinding((RelativeLayout) rootView, imgTick,
          txtQueListItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
