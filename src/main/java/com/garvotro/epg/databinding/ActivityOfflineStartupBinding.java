/*
 * Binds the activity_offline_startup layout, exposing its retry button and a top ribbon view that
 * may be absent. Inflating funnels into bind, which demands the button and throws with its
 * resource name if it is missing. The ribbon lookup may yield null and is stored as is.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;

import androidx.viewbinding.ViewBindings;

public final class ActivityOfflineStartupBinding {
  /**
   * Kept as a plain View, so bind accepts a root of any type without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BetterButton buttonTryConnecting;

  /**
   * Null when the inflated layout has no view with R.id.viewTopRibbon, so callers must check
   * before use.
   */
  @Nullable
  public final View viewTopRibbon;

  private ActivityOfflineStartupBinding(@NonNull View rootView,
      @NonNull BetterButton buttonTryConnecting, @Nullable View viewTopRibbon) {
    this.rootView = rootView;
    this.buttonTryConnecting = buttonTryConnecting;
    this.viewTopRibbon = viewTopRibbon;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflineStartupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflineStartupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_offline_startup, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineStartupBinding bind(@NonNull View rootView) {
    // The ribbon is optional; only the retry button is required.
    int id;
    missingId: {
      id = R.id.buttonTryConnecting;
      BetterButton buttonTryConnecting = ViewBindings.findChildViewById(rootView, id);
      if (buttonTryConnecting == null) {
        break missingId;
      }

      View viewTopRibbon = ViewBindings.findChildViewById(rootView, R.id.viewTopRibbon);

      return new ActivityOfflineStartupBinding(rootView, buttonTryConnecting, viewTopRibbon);
    }
    // Only the button lookup can break out, so the message always names R.id.buttonTryConnecting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
