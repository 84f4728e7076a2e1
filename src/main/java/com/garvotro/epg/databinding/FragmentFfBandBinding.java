/*
 * Binds the layout R.layout.fragment_ff_band, whose root is itself a single ImageView, so no child
 * lookup is needed. bind checks the root for null, casts it, and stores the same object as both
 * the root and bandImgView.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvotro.epg.R;

public final class FragmentFfBandBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView bandImgView;

  private FragmentFfBandBinding(@NonNull ImageView rootView, @NonNull ImageView bandImgView) {
    this.rootView = rootView;
    this.bandImgView = bandImgView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFfBandBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFfBandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a true attachToParent is handled by addView, which then needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_ff_band, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFfBandBinding bind(@NonNull View rootView) {
    // With no child IDs to search there is no missing-view path, so this null test and the cast
    // below are the only checks.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not an ImageView; bandImgView and rootView
    // end up referring to the same object.
    ImageView bandImgView = (ImageView) rootView;

    return new FragmentFfBandBinding((ImageView) rootView, bandImgView);
  }
}
