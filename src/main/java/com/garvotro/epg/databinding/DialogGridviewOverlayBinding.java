/*
 * Holds typed references to the views of the grid view overlay dialog. Both inflate methods
 * inflate the layout without attaching it, add it to the parent only on request, and then pass the
 * layout root to bind. bind looks up seven child views by id in a fixed order, and the first one
 * it can't find ends the lookup with a NullPointerException naming that id. The constructor is
 * private, so every instance comes from bind with all seven views present.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for the dialog_gridview_overlay layout.
 */
public final class DialogGridviewOverlayBinding {
  /**
   * bind casts the given view to FrameLayout, so the layout's root must be one, or a
   * ClassCastException is thrown.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BetterButton buttonOverlayChangeChannel;

  @NonNull
  public final BetterButton buttonOverlayRecord;

  @NonNull
  public final BetterButton buttonOverlayReminder;

  @NonNull
  public final BetterButton buttonOverlayShare;

  @NonNull
  public final ImageView imageViewOverlayArrow;

  @NonNull
  public final RelativeLayout layoutGridViewBackground;

  @NonNull
  public final LinearLayout layoutGridViewPopup;

  private DialogGridviewOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull BetterButton buttonOverlayChangeChannel, @NonNull BetterButton buttonOverlayRecord,
      @NonNull BetterButton buttonOverlayReminder, @NonNull BetterButton buttonOverlayShare,
      @NonNull ImageView imageViewOverlayArrow, @NonNull RelativeLayout layoutGridViewBackground,
      @NonNull LinearLayout layoutGridViewPopup) {
    this.rootView = rootView;
    this.buttonOverlayChangeChannel = buttonOverlayChangeChannel;
    this.buttonOverlayRecord = buttonOverlayRecord;
    this.buttonOverlayReminder = buttonOverlayReminder;
    this.buttonOverlayShare = buttonOverlayShare;
    this.imageViewOverlayArrow = imageViewOverlayArrow;
    this.layoutGridViewBackground = layoutGridViewBackground;
    this.layoutGridViewPopup = layoutGridViewPopup;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGridviewOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root's layout parameters aren't resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGridviewOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because inflating with attach set returns the parent rather
    // than the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.dialog_gridview_overlay, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGridviewOverlayBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before the null check, so a break leaves the failing id for
    // the error message after the block.
    missingId: {
      id = R.id.buttonOverlayChangeChannel;
      // findChildViewById searches only the views below rootView. A view with this id but of a
      // different class makes the cast throw ClassCastException and never reaches the missing-id
      // path.
      BetterButton buttonOverlayChangeChannel = (BetterButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonOverlayChangeChannel == null) {
        break missingId;
      }

      id = R.id.buttonOverlayRecord;
      BetterButton buttonOverlayRecord = (BetterButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonOverlayRecord == null) {
        break missingId;
      }

      id = R.id.buttonOverlayReminder;
      BetterButton buttonOverlayReminder = (BetterButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonOverlayReminder == null) {
        break missingId;
      }

      id = R.id.buttonOverlayShare;
      BetterButton buttonOverlayShare = (BetterButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonOverlayShare == null) {
        break missingId;
      }

      id = R.id.imageViewOverlayArrow;
      ImageView imageViewOverlayArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewOverlayArrow == null) {
        break missingId;
      }

      id = R.id.layoutGridViewBackground;
      RelativeLayout layoutGridViewBackground = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutGridViewBackground == null) {
        break missingId;
      }

      id = R.id.layoutGridViewPopup;
      LinearLayout layoutGridViewPopup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutGridViewPopup == null) {
        break missingId;
      }

      // This is reached only when all seven lookups returned a view.
      return new DialogGridviewOverlayBinding((FrameLayout) rootView, buttonOverlayChangeChannel,
          buttonOverlayRecord, buttonOverlayReminder, buttonOverlayShare, imageViewOverlayArrow,
          layoutGridViewBackground, layoutGridViewPopup);
    }
    // getResourceName gives the full resource name, e.g. com.garvotro.epg:id/buttonOverlayShare
    // when that lookup failed, and throws if the id isn't a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
