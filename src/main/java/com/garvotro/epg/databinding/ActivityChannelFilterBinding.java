/*
 * Binds the activity_channel_filter layout, whose root LinearLayout doubles as the mainContent
 * field, and requires one descendant with the layoutFrame ID. Both inflate overloads route into
 * bind, which either returns the binding or throws a NullPointerException naming layoutFrame.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityChannelFilterBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutFrame;

  @NonNull
  public final LinearLayout mainContent;

  /**
   * bind passes the same object for rootView and mainContent.
   */
  private ActivityChannelFilterBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutFrame, @NonNull LinearLayout mainContent) {
    this.rootView = rootView;
    this.layoutFrame = layoutFrame;
    this.mainContent = mainContent;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityChannelFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, addView does, and parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.activity_channel_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannelFilterBinding bind(@NonNull View rootView) {
    // Checked first, so a missing layoutFrame is reported before the root is cast.
    FrameLayout layoutFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.layoutFrame);
    if (layoutFrame == null) {
      String missingId = rootView.getResources().getResourceName(R.id.layoutFrame);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

      // The root view itself is mainContent.
      LinearLayout mainContent = (LinearLayout) rootView;

    // The root is passed twice, as rootView and as mainContent, so both getters and the field
    // refer to one LinearLayout.
    return new ActivityChannelFilterBinding(mainContent, layoutFrame, mainContent);
  }
}
