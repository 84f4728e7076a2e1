/*
 * Binds a section preference row: a LinearLayout root with a CheckBox and an EpgTextview. inflate
 * creates the root detached and adds it to parent only when attachToParent is set; the
 * one-argument form passes no parent. bind requires the checkbox and then the text by id, and
 * throws naming the first one missing.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class ViewSectionMarkPrefBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkBoxSection;

  @NonNull
  public final EpgTextview txtViewSection;

  private ViewSectionMarkPrefBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chkBoxSection, @NonNull EpgTextview txtViewSection) {
    this.rootView = rootView;
    this.chkBoxSection = chkBoxSection;
    this.txtViewSection = txtViewSection;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSectionMarkPrefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSectionMarkPrefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.view_section_mark_pref, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSectionMarkPrefBinding bind(@NonNull View rootView) {
    int id;
    // If the checkbox is missing, id still holds R.id.chkBoxSection at the break, so the text
    // lookup is skipped and the message names the checkbox.
    missingId: {
      id = R.id.chkBoxSection;
      CheckBox chkBoxSection = ViewBindings.findChildViewById(rootView, id);
      if (chkBoxSection == null) {
        break missingId;
      }

      id = R.id.txtViewSection;
      EpgTextview txtViewSection = ViewBindings.findChildViewById(rootView, id);
      if (txtViewSection == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root that is not a LinearLayout
      // throws ClassCastException.
      return new ViewSectionMarkPrefBinding((LinearLayout) rootView, chkBoxSection, txtViewSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
