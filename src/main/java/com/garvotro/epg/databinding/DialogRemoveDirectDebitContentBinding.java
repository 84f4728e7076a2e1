/*
 * Holds typed references to the content section of the remove direct debit dialog: two buttons and
 * two text views inside a ScrollView root. It is bound directly through inflate or, when it is
 * included in the dialog shell, through DialogRemoveDirectDebitBinding's call to bind. bind checks
 * the four ids in a fixed order, and the first one it can't find ends the lookup with a
 * NullPointerException naming that id.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for the dialog_remove_direct_debit_content layout.
 */
public final class DialogRemoveDirectDebitContentBinding {
  /**
   * bind casts the given view to ScrollView, so the root of whatever view is passed in must be
   * one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BetterButton btnNegative;

  @NonNull
  public final BetterButton btnPositive;

  @NonNull
  public final BetterTextView textViewMessage;

  @NonNull
  public final BetterTextView textViewTitle;

  private DialogRemoveDirectDebitContentBinding(@NonNull ScrollView rootView,
      @NonNull BetterButton btnNegative, @NonNull BetterButton btnPositive,
      @NonNull BetterTextView textViewMessage, @NonNull BetterTextView textViewTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.textViewMessage = textViewMessage;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoveDirectDebitContentBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and nothing is attached, so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveDirectDebitContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so that bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_remove_direct_debit_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveDirectDebitContentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before the null check, so a break carries the failing id out
    // of the block.
    missingId: {
      id = R.id.btnNegative;
      // Only the views below rootView are searched, and a match of the wrong class fails the cast
      // instead of reporting a missing id.
      BetterButton btnNegative = (BetterButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      BetterButton btnPositive = (BetterButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      BetterTextView textViewMessage = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      BetterTextView textViewTitle = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // This is reached only when all four views were found.
      return new DialogRemoveDirectDebitContentBinding((ScrollView) rootView, btnNegative,
          btnPositive, textViewMessage, textViewTitle);
    }
    // The message names the first missing id, e.g. com.garvotro.epg:id/btnPositive when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
