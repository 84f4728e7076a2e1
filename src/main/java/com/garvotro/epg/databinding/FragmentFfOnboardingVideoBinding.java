/*
 * Gives typed, final references to the views of the fragment_ff_onboarding_video layout, whose
 * root is a ViewSwitcher holding a fallback image and an ExoPlayer PlayerView. bind looks up the
 * two children by ID and reuses the root itself as the viewFlipper field, so getRoot and
 * viewFlipper return the same object.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvotro.epg.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class FragmentFfOnboardingVideoBinding implements ViewBinding {
  @NonNull
  private final ViewSwitcher rootView;

  @NonNull
  public final ImageView fallbackImgView;

  @NonNull
  public final PlayerView ffWelcomeVideoView;

  @NonNull
  public final ViewSwitcher viewFlipper;

  private FragmentFfOnboardingVideoBinding(@NonNull ViewSwitcher rootView,
      @NonNull ImageView fallbackImgView, @NonNull PlayerView ffWelcomeVideoView,
      @NonNull ViewSwitcher viewFlipper) {
    this.rootView = rootView;
    this.fallbackImgView = fallbackImgView;
    this.ffWelcomeVideoView = ffWelcomeVideoView;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ViewSwitcher getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFfOnboardingVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFfOnboardingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so the returned root is the layout's own view;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ff_onboarding_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFfOnboardingVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.fallbackImgView;
      ImageView fallbackImgView = ViewBindings.findChildViewById(rootView, id);
      if (fallbackImgView == null) {
        break missingId;
      }

      id = R.id.ff_welcome_video_view;
      PlayerView ffWelcomeVideoView = ViewBindings.findChildViewById(rootView, id);
      if (ffWelcomeVideoView == null) {
        break missingId;
      }

      // viewFlipper is not looked up: it is the root view cast again, so it needs no ID and can
      // never be reported missing; a root that is not a ViewSwitcher throws ClassCastException
      // here, after both lookups succeed.
      ViewSwitcher viewFlipper = (ViewSwitcher) rootView;

      return new FragmentFfOnboardingVideoBinding((ViewSwitcher) rootView, fallbackImgView,
          ffWelcomeVideoView, viewFlipper);
    }
    // Only the image and the player view can fail a lookup, so id here is one of those two IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
