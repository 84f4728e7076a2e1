/*
 * Gives typed access to R.layout.activity_inapp_webview: a WebView and a loading LinearLayout
 * under a RelativeLayout root. inflate creates the tree and bind finds the two children in order,
 * returning a binding only when both exist; otherwise it throws a NullPointerException with the
 * absent id's resource name.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvotro.epg.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityInappWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final WebView webviewInapp;

  private ActivityInappWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutLoading, @NonNull WebView webviewInapp) {
    this.rootView = rootView;
    this.layoutLoading = layoutLoading;
    this.webviewInapp = webviewInapp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInappWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInappWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only provides layout parameters for inflation; attachment happens in the
    // next step.
    View root = inflater.inflate(R.layout.activity_inapp_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInappWebviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // layoutLoading is checked first, so if both children are absent the message names
      // layoutLoading.
      id = R.id.layoutLoading;
      LinearLayout layoutLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.webview_inapp;
      WebView webviewInapp = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webviewInapp == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after both lookups
      // succeeded.
      return new ActivityInappWebviewBinding((RelativeLayout) rootView, layoutLoading, webviewInapp
          );
    }
    // The id left from the failed lookup becomes its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
