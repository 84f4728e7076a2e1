/*
 * Binds the layout R.layout.fragment_favourite_channels_list, whose root is a RelativeLayout, to
 * six child references. These are a ViewFlipper, a title RelativeLayout, a list container
 * FrameLayout, a plain View, a ListView and a BetterTextView. inflate builds the tree and bind
 * resolves each ID in a fixed order. The private constructor runs only after every one is found,
 * so callers never see a null field.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentFavouriteChannelsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewFlipper flipperEmpty;

  @NonNull
  public final RelativeLayout layoutDialogTitle;

  @NonNull
  public final FrameLayout layoutListContainer;

  /**
   * Kept as a plain View with no nested binding, so any views inside it must be looked up by
   * callers themselves.
   */
  @NonNull
  public final View layoutSectionDialogTitleUniversal;

  /**
   * Found under the platform ID android.R.id.list rather than an ID from the app's own R class.
   */
  @NonNull
  public final ListView list;

  @NonNull
  public final BetterTextView textViewNoChannelsTitle;

  private FragmentFavouriteChannelsListBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewFlipper flipperEmpty, @NonNull RelativeLayout layoutDialogTitle,
      @NonNull FrameLayout layoutListContainer, @NonNull View layoutSectionDialogTitleUniversal,
      @NonNull ListView list, @NonNull BetterTextView textViewNoChannelsTitle) {
    this.rootView = rootView;
    this.flipperEmpty = flipperEmpty;
    this.layoutDialogTitle = layoutDialogTitle;
    this.layoutListContainer = layoutListContainer;
    this.layoutSectionDialogTitleUniversal = layoutSectionDialogTitleUniversal;
    this.list = list;
    this.textViewNoChannelsTitle = textViewNoChannelsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavouriteChannelsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached and built without a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavouriteChannelsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent never reaches the inflater; the addView call below performs the attach and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_favourite_channels_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavouriteChannelsListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.flipperEmpty;
      ViewFlipper flipperEmpty = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
      if (flipperEmpty == null) {
        break missingId;
      }

      id = R.id.layoutDialogTitle;
      RelativeLayout layoutDialogTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogTitle == null) {
        break missingId;
      }

      id = R.id.layoutListContainer;
      FrameLayout layoutListContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutListContainer == null) {
        break missingId;
      }

      id = R.id.layoutSectionDialogTitleUniversal;
      View layoutSectionDialogTitleUniversal = ViewBindings.findChildViewById(rootView, id);
      if (layoutSectionDialogTitleUniversal == null) {
        break missingId;
      }

      // Uses the platform ID, so if the list is missing, getResourceName in the error path returns
      // a name under the android package rather than the app's.
      id = android.R.id.list;
      ListView list = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.textViewNoChannelsTitle;
      BetterTextView textViewNoChannelsTitle = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewNoChannelsTitle == null) {
        break missingId;
      }

      // All six children were checked above; the cast of the root to RelativeLayout throws
      // ClassCastException for any other root type.
      return new FragmentFavouriteChannelsListBinding((RelativeLayout) rootView, flipperEmpty,
          layoutDialogTitle, layoutListContainer, layoutSectionDialogTitleUniversal, list,
          textViewNoChannelsTitle);
    }
    // id still holds the ID whose search failed. For example, if flipperEmpty and
    // layoutDialogTitle resolve but layoutListContainer does not, only layoutListContainer is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
