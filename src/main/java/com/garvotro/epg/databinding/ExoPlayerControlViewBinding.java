/*
 * Binds the ExoPlayer control layout to typed fields. These are duration and position text, play
 * and pause image buttons, a fullscreen FrameLayout with its icon, and a DefaultTimeBar from the
 * ExoPlayer UI library. The inflate methods build the view tree and pass it to bind. bind looks up
 * the seven ids in declaration order and constructs the binding only when none is missing. A
 * missing id surfaces as a NullPointerException naming its resource. A view of the wrong type
 * surfaces as a ClassCastException from the matching cast.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

import androidx.viewbinding.ViewBindings;

public final class ExoPlayerControlViewBinding {
  /**
   * The FrameLayout root returned by getRoot. It is separate from exoFullscreenButton, which is
   * also a FrameLayout but is found by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EpgTextview exoDuration;

  /**
   * Typed FrameLayout, not a button class. It is distinct from the icon view bound under
   * exo_fullscreen_icon.
   */
  @NonNull
  public final FrameLayout exoFullscreenButton;

  @NonNull
  public final ImageView exoFullscreenIcon;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final EpgTextview exoPosition;

  /**
   * Typed as the ExoPlayer library's DefaultTimeBar, so bind requires the view under exo_progress
   * to be that class or a subclass.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  private ExoPlayerControlViewBinding(@NonNull FrameLayout rootView,
      @NonNull EpgTextview exoDuration, @NonNull FrameLayout exoFullscreenButton,
      @NonNull ImageView exoFullscreenIcon, @NonNull ImageButton exoPause,
      @NonNull ImageButton exoPlay, @NonNull EpgTextview exoPosition,
      @NonNull DefaultTimeBar exoProgress) {
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoFullscreenButton = exoFullscreenButton;
    this.exoFullscreenIcon = exoFullscreenIcon;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only for layout params. Attaching is done below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.exo_player_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlayerControlViewBinding bind(@NonNull View rootView) {
    // Updated before each lookup. For example, if the first three views exist but exo_pause does
    // not, the break leaves id at exo_pause and the message names it.
    int id;
    missingId: {
      id = R.id.exo_duration;
      EpgTextview exoDuration = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_fullscreen_button;
      FrameLayout exoFullscreenButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (exoFullscreenButton == null) {
        break missingId;
      }

      id = R.id.exo_fullscreen_icon;
      ImageView exoFullscreenIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (exoFullscreenIcon == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageButton exoPause = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      EpgTextview exoPosition = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = (DefaultTimeBar) ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      // Reached only once all seven views were found.
      return new ExoPlayerControlViewBinding((FrameLayout) rootView, exoDuration,
          exoFullscreenButton, exoFullscreenIcon, exoPause, exoPlay, exoPosition, exoProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
