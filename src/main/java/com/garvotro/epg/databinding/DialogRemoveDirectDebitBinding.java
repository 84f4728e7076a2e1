/*
 * Holds the views of the remove direct debit dialog shell: a card view, an included content
 * section, and the root FrameLayout. The included section is bound by
 * DialogRemoveDirectDebitContentBinding, so its buttons and texts are reached through the
 * dialogRemoveDirectDebitContent field. The root FrameLayout is exposed both as the root and as
 * fragmentContainer. inflate and bind follow the same order: inflate unattached, optionally add to
 * the parent, then look up views by id and throw on the first one missing.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.garvotro.epg.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for the dialog_remove_direct_debit layout.
 */
public final class DialogRemoveDirectDebitBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardviewDialogContent;

  @NonNull
  public final DialogRemoveDirectDebitContentBinding dialogRemoveDirectDebitContent;

  /**
   * This is the same object as rootView, not a separate child view.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  private DialogRemoveDirectDebitBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardviewDialogContent,
      @NonNull DialogRemoveDirectDebitContentBinding dialogRemoveDirectDebitContent,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.cardviewDialogContent = cardviewDialogContent;
    this.dialogRemoveDirectDebitContent = dialogRemoveDirectDebitContent;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoveDirectDebitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveDirectDebitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so that bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_remove_direct_debit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveDirectDebitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardview_dialog_content;
      CardView cardviewDialogContent = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardviewDialogContent == null) {
        break missingId;
      }

      // The include's id is looked up as a plain View, because its type comes from the included
      // layout.
      id = R.id.dialog_remove_direct_debit_content;
      View dialogRemoveDirectDebitContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogRemoveDirectDebitContent == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException if any of the included layout's views
      // is missing, so this call can fail after the outer lookups succeed.
      DialogRemoveDirectDebitContentBinding binddialogRemoveDirectDebitContent = DialogRemoveDirectDebitContentBinding.bind(dialogRemoveDirectDebitContent);

      // The root view doubles as the fragment container.
      FrameLayout fragmentContainer = (FrameLayout) rootView;

      // This is reached only when both id lookups found a view and the nested bind returned.
      return new DialogRemoveDirectDebitBinding((FrameLayout) rootView, cardviewDialogContent,
          binddialogRemoveDirectDebitContent, fragmentContainer);
    }
    // id still holds the lookup that failed, either the card view or the include.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
