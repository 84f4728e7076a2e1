/*
 * Exposes the showcase_long_press layout as typed fields. Its RelativeLayout root holds a title,
 * body and close text, a holder layout and two images. bind finds the six children by ID in field
 * order and builds the binding only when all are present; otherwise it throws, naming the first
 * one missing. inflate supplies freshly inflated views to bind, optionally adding them to a parent
 * first.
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
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

// Exported from showcase_long_press.xml
public final class ShowcaseLongPressBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BetterTextView coachBody;

  @NonNull
  public final BetterTextView coachBtnClose;

  @NonNull
  public final BetterTextView coachTitle;

  @NonNull
  public final RelativeLayout holderMark;

  @NonNull
  public final ImageView pulseCircle;

  @NonNull
  public final ImageView theFinger;

  /**
   * Private; bind is the only caller, and it passes the root together with the six views it has
   * verified are non-null.
   */
  private ShowcaseLongPressBinding(@NonNull RelativeLayout rootView,
      @NonNull BetterTextView coachBody, @NonNull BetterTextView coachBtnClose,
      @NonNull BetterTextView coachTitle, @NonNull RelativeLayout holderMark,
      @NonNull ImageView pulseCircle, @NonNull ImageView theFinger) {
    this.rootView = rootView;
    this.coachBody = coachBody;
    this.coachBtnClose = coachBtnClose;
    this.coachTitle = coachTitle;
    this.holderMark = holderMark;
    this.pulseCircle = pulseCircle;
    this.theFinger = theFinger;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowcaseLongPressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowcaseLongPressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding by hand keeps the returned view equal to this layout's root.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.showcase_long_press, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowcaseLongPressBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the ID it was seeking. For example, if coach_title is absent, coach_body and
    // coach_btn_close are found, the third check breaks out, and the message names coach_title.
    missingId: {
      id = R.id.coach_body;
      BetterTextView coachBody = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (coachBody == null) {
        break missingId;
      }

      id = R.id.coach_btn_close;
      BetterTextView coachBtnClose = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (coachBtnClose == null) {
        break missingId;
      }

      id = R.id.coach_title;
      BetterTextView coachTitle = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (coachTitle == null) {
        break missingId;
      }

      id = R.id.holder_mark;
      RelativeLayout holderMark = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (holderMark == null) {
        break missingId;
      }

      id = R.id.pulse_circle;
      ImageView pulseCircle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pulseCircle == null) {
        break missingId;
      }

      id = R.id.the_finger;
      ImageView theFinger = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (theFinger == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ShowcaseLongPressBinding((RelativeLayout) rootView, coachBody, coachBtnClose,
          coachTitle, holderMark, pulseCircle, theFinger);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
