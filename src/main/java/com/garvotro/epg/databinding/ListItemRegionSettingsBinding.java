/*
 * Wraps an inflated region-settings row and its one text view in typed fields. The inflate
 * overloads build the view and hand it to bind, which can also be called on an already inflated
 * view; bind fails when the text view is absent.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class ListItemRegionSettingsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EpgTextview txtRegionSettings;

  private ListItemRegionSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull EpgTextview txtRegionSettings) {
    this.rootView = rootView;
    this.txtRegionSettings = txtRegionSettings;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRegionSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRegionSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can take layout parameters from it; attaching is done
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_region_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRegionSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txt_region_settings;
      EpgTextview txtRegionSettings = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtRegionSettings == null) {
        break missingId;
      }

      return new ListItemRegionSettingsBinding((LinearLayout) rootView, txtRegionSettings);
    }
    // Reached only by the break above; id still holds the ID that was not found, so the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
