/*
 * Fills a container supplied by the caller with the content of dialog_custom_alert_content and
 * exposes eight of the resulting views. The only inflate overload requires that container. It
 * inflates into it and then binds the container itself, so getRoot() returns the caller's
 * ViewGroup. bind looks up each id in turn and throws for the first one that is missing. Otherwise
 * it builds a binding whose fields are all non-null.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class DialogCustomAlertContentBinding {
  /**
   * Typed as View instead of a layout class because the root is whatever container was bound, and
   * bind performs no cast on it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout bgTitle;

  @NonNull
  public final EpgTextview buttonNegative;

  @NonNull
  public final EpgTextview buttonNegativeBelow;

  @NonNull
  public final EpgTextview buttonPositive;

  @NonNull
  public final ImageView imageViewTitleDecoration;

  @NonNull
  public final EpgTextview textViewContent;

  @NonNull
  public final EpgTextview textViewContentExtra;

  @NonNull
  public final EpgTextview textViewTitle;

  private DialogCustomAlertContentBinding(@NonNull View rootView, @NonNull LinearLayout bgTitle,
      @NonNull EpgTextview buttonNegative, @NonNull EpgTextview buttonNegativeBelow,
      @NonNull EpgTextview buttonPositive, @NonNull ImageView imageViewTitleDecoration,
      @NonNull EpgTextview textViewContent, @NonNull EpgTextview textViewContentExtra,
      @NonNull EpgTextview textViewTitle) {
    this.rootView = rootView;
    this.bgTitle = bgTitle;
    this.buttonNegative = buttonNegative;
    this.buttonNegativeBelow = buttonNegativeBelow;
    this.buttonPositive = buttonPositive;
    this.imageViewTitleDecoration = imageViewTitleDecoration;
    this.textViewContent = textViewContent;
    this.textViewContentExtra = textViewContentExtra;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomAlertContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Inflating into a container is the only mode offered here, so a null parent is rejected up
    // front with a message that names it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent and returns parent; its result is
    // not used because parent is bound directly on the next line.
    inflater.inflate(R.layout.dialog_custom_alert_content, parent);
    return bind(parent);
  }

  @NonNull
  public static DialogCustomAlertContentBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that failed, and the code after the block reads it to
    // build the error message.
    missingId: {
      id = R.id.bg_title;
      LinearLayout bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.buttonNegative;
      EpgTextview buttonNegative = ViewBindings.findChildViewById(rootView, id);
      if (buttonNegative == null) {
        break missingId;
      }

      id = R.id.buttonNegativeBelow;
      EpgTextview buttonNegativeBelow = ViewBindings.findChildViewById(rootView, id);
      if (buttonNegativeBelow == null) {
        break missingId;
      }

      id = R.id.buttonPositive;
      EpgTextview buttonPositive = ViewBindings.findChildViewById(rootView, id);
      if (buttonPositive == null) {
        break missingId;
      }

      // A view with this id that is not an ImageView fails the assignment with ClassCastException
      // instead of taking the missing-id path.
      id = R.id.imageViewTitleDecoration;
      ImageView imageViewTitleDecoration = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTitleDecoration == null) {
        break missingId;
      }

      id = R.id.textViewContent;
      EpgTextview textViewContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewContent == null) {
        break missingId;
      }

      id = R.id.textViewContentExtra;
      EpgTextview textViewContentExtra = ViewBindings.findChildViewById(rootView, id);
      if (textViewContentExtra == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      EpgTextview textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // For example, if only textViewTitle is absent, seven lookups succeed, id ends as
      // R.id.textViewTitle, and no binding is built.
      return new DialogCustomAlertContentBinding(rootView, bgTitle, buttonNegative,
          buttonNegativeBelow, buttonPositive, imageViewTitleDecoration, textViewContent,
          textViewContentExtra, textViewTitle);
    }
    // getResourceName converts the numeric id into its resource name for the message that follows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
