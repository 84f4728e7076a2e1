/*
 * Holds typed references to the four child views of the cvc_info_layout layout, whose root must be
 * a RelativeLayout. Both inflate overloads create the layout without attaching it, then hand it to
 * bind. bind looks up each view by id and builds the object only when all four are found. If any
 * is absent, it throws and names the first missing id.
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

public final class CvcInfoLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EpgTextview header;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final EpgTextview info;

  @NonNull
  public final EpgTextview okButton;

  /**
   * Only bind calls this private constructor, and it does so after every lookup has succeeded, so
   * no field of a built instance is null.
   */
  private CvcInfoLayoutBinding(@NonNull RelativeLayout rootView, @NonNull EpgTextview header,
      @NonNull ImageView imageView2, @NonNull EpgTextview info, @NonNull EpgTextview okButton) {
    this.rootView = rootView;
    this.header = header;
    this.imageView2 = imageView2;
    this.info = info;
    this.okButton = okButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvcInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvcInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply layout parameters without adding the view; the add
    // happens below only on request, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cvc_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvcInfoLayoutBinding bind(@NonNull View rootView) {
    // id always holds the id tried last, so breaking out of the labeled block reports that view;
    // lookups stop at the first missing one and later ids are never checked.
    int id;
    missingId: {
      id = R.id.header;
      EpgTextview header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.info;
      EpgTextview info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.ok_button;
      EpgTextview okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The cast is reached only after all four lookups succeed, so a root of another type fails
      // here with ClassCastException.
      return new CvcInfoLayoutBinding((RelativeLayout) rootView, header, imageView2, info,
          okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
