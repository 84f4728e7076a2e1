/*
 * Binds a related-result item: a LinearLayout root with channel name, title and subtitle texts and
 * an event image, plus an image-area container and a top separator that may be absent. inflate
 * creates the root detached, adds it to parent only when asked, and binds it. bind fetches the two
 * optional views without checks, then requires the four others in order and throws naming the
 * first missing one. Callers must null-check layoutImageArea and separatorTop before using them.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewRelatedResultBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is null when the inflated layout has no view with this id; bind never throws for it.
   */
  @Nullable
  public final RelativeLayout layoutImageArea;

  /**
   * It is typed as a plain View, so any view type with this id is accepted. It is null when
   * absent.
   */
  @Nullable
  public final View separatorTop;

  @NonNull
  public final BetterTextView textViewChannelName;

  @NonNull
  public final BetterTextView textViewSubtitle;

  @NonNull
  public final BetterTextView textViewTitle;

  @NonNull
  public final ImageView webImageViewEvent;

  private ViewRelatedResultBinding(@NonNull LinearLayout rootView,
      @Nullable RelativeLayout layoutImageArea, @Nullable View separatorTop,
      @NonNull BetterTextView textViewChannelName, @NonNull BetterTextView textViewSubtitle,
      @NonNull BetterTextView textViewTitle, @NonNull ImageView webImageViewEvent) {
    this.rootView = rootView;
    this.layoutImageArea = layoutImageArea;
    this.separatorTop = separatorTop;
    this.textViewChannelName = textViewChannelName;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
    this.webImageViewEvent = webImageViewEvent;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRelatedResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRelatedResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attachToParent to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_related_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRelatedResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Optional views: absent in some layout variants
      RelativeLayout layoutImageArea = ViewBindings.findChildViewById(rootView, R.id.layoutImageArea);

      // Neither optional lookup assigns id, so a missing optional view can never be the one named
      // in the error message.
      View separatorTop = ViewBindings.findChildViewById(rootView, R.id.separatorTop);

      // From here on, the first missing view ends the block. For example, if textViewSubtitle is
      // absent, id is R.id.textViewSubtitle at the break, and the title and image lookups are
      // skipped.
      id = R.id.textViewChannelName;
      BetterTextView textViewChannelName = ViewBindings.findChildViewById(rootView, id);
      if (textViewChannelName == null) {
        break missingId;
      }

      id = R.id.textViewSubtitle;
      BetterTextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      BetterTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.webImageViewEvent;
      ImageView webImageViewEvent = ViewBindings.findChildViewById(rootView, id);
      if (webImageViewEvent == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a wrong root type shows up as ClassCastException only
      // when every required child exists.
      return new ViewRelatedResultBinding((LinearLayout) rootView, layoutImageArea, separatorTop,
          textViewChannelName, textViewSubtitle, textViewTitle, webImageViewEvent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
