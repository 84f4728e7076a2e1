/*
 * Gives typed access to the fragment_overlay_list_sectionable layout, whose LinearLayout root also
 * serves as the container field. Either inflate overload feeds the tree to bind, which looks up
 * six children by ID in order, including the list under the platform ID android.R.id.list. Bind
 * returns the holder only when all six lookups succeed; otherwise the first missing ID is resolved
 * to its name and thrown as a NullPointerException. The root and layoutContainer fields refer to
 * one object, so changes made through either show up in both.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterTextView;
import com.garvotro.epg.ui.customview.oak.widget.SectionListView;

import androidx.viewbinding.ViewBindings;

public final class FragmentOverlayListSectionableBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewFlipper flipperEmpty;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final SectionListView list;

  @NonNull
  public final LottieAnimationView splashProgress;

  @NonNull
  public final BetterTextView textViewSynopsisEpisodeTitle;

  @NonNull
  public final BetterTextView textViewSynopsisEventTitle;

  @NonNull
  public final BetterTextView textViewTitle;

  /**
   * Private; bind supplies the root twice, once as the root and once as layoutContainer.
   */
  private FragmentOverlayListSectionableBinding(@NonNull LinearLayout rootView,
      @NonNull ViewFlipper flipperEmpty, @NonNull LinearLayout layoutContainer,
      @NonNull LinearLayout layoutHeader, @NonNull SectionListView list,
      @NonNull LottieAnimationView splashProgress,
      @NonNull BetterTextView textViewSynopsisEpisodeTitle,
      @NonNull BetterTextView textViewSynopsisEventTitle, @NonNull BetterTextView textViewTitle) {
    this.rootView = rootView;
    this.flipperEmpty = flipperEmpty;
    this.layoutContainer = layoutContainer;
    this.layoutHeader = layoutHeader;
    this.list = list;
    this.splashProgress = splashProgress;
    this.textViewSynopsisEpisodeTitle = textViewSynopsisEpisodeTitle;
    this.textViewSynopsisEventTitle = textViewSynopsisEventTitle;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverlayListSectionableBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOverlayListSectionableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches on request; a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_overlay_list_sectionable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOverlayListSectionableBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so the throw below can name the one that failed.
    int id;
    missingId: {
      id = R.id.flipperEmpty;
      // A null result sends control to the throw; a view of another class throws
      // ClassCastException on assignment instead.
      ViewFlipper flipperEmpty = ViewBindings.findChildViewById(rootView, id);
      if (flipperEmpty == null) {
        break missingId;
      }

      // The root view itself serves as the container.
      LinearLayout layoutContainer = (LinearLayout) rootView;

      // layoutContainer needs no lookup, so it can never be the reported missing ID; the next
      // possible failure is layoutHeader.
      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // Uses a platform ID rather than an app ID, and the view that carries it must be a
      // SectionListView for the cast to hold.
      id = android.R.id.list;
      SectionListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.splashProgress;
      // A LottieAnimationView from the Lottie library; like the other views, it must exist under
      // this ID or binding fails.
      LottieAnimationView splashProgress = ViewBindings.findChildViewById(rootView, id);
      if (splashProgress == null) {
        break missingId;
      }

      id = R.id.textViewSynopsisEpisodeTitle;
      BetterTextView textViewSynopsisEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSynopsisEpisodeTitle == null) {
        break missingId;
      }

      id = R.id.textViewSynopsisEventTitle;
      BetterTextView textViewSynopsisEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSynopsisEventTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      // Last lookup; for example, if only textViewTitle is absent, the five lookups before it pass
      // and id holds R.id.textViewTitle when the break happens.
      BetterTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Casting rootView here and again above for layoutContainer gives both fields the same
      // LinearLayout object.
      return new FragmentOverlayListSectionableBinding((LinearLayout) rootView, flipperEmpty,
          layoutContainer, layoutHeader, list, splashProgress, textViewSynopsisEpisodeTitle,
          textViewSynopsisEventTitle, textViewTitle);
    }
    // Resource names from the platform package read like "android:id/list", app ones like
    // "com.garvotro.epg:id/layoutHeader".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
