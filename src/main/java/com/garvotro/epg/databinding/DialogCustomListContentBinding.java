/*
 * Inflates the content of dialog_custom_list_content into a container supplied by the caller and
 * exposes six of its views, including the ListView of options. inflate requires the container and
 * binds that container as the root. bind then looks up each id and throws for the first one it
 * cannot find. As a result, each field of a built binding is non-null.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class DialogCustomListContentBinding {
  /**
   * This holds the container that bind received, typed as View, so no cast constrains the caller's
   * ViewGroup type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EpgTextview buttonCancel;

  @NonNull
  public final ImageView imageViewTitleDecoration;

  @NonNull
  public final ListView listOptions;

  @NonNull
  public final EpgTextview textViewContent;

  @NonNull
  public final EpgTextview textViewContentExtra;

  @NonNull
  public final EpgTextview textViewTitle;

  private DialogCustomListContentBinding(@NonNull View rootView,
      @NonNull EpgTextview buttonCancel, @NonNull ImageView imageViewTitleDecoration,
      @NonNull ListView listOptions, @NonNull EpgTextview textViewContent,
      @NonNull EpgTextview textViewContentExtra, @NonNull EpgTextview textViewTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.imageViewTitleDecoration = imageViewTitleDecoration;
    this.listOptions = listOptions;
    this.textViewContent = textViewContent;
    this.textViewContentExtra = textViewContentExtra;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomListContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the content is always inflated into it; a null value is rejected
    // with a message that names it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // inflate with a non-null root attaches the content to parent. The returned view is ignored
    // and parent itself is bound.
    inflater.inflate(R.layout.dialog_custom_list_content, parent);
    return bind(parent);
  }

  @NonNull
  public static DialogCustomListContentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still holds the id
    // that failed.
    missingId: {
      id = R.id.buttonCancel;
      EpgTextview buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.imageViewTitleDecoration;
      ImageView imageViewTitleDecoration = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTitleDecoration == null) {
        break missingId;
      }

      id = R.id.listOptions;
      // A view with this id that is not a ListView throws ClassCastException when it is assigned
      // here.
      ListView listOptions = ViewBindings.findChildViewById(rootView, id);
      if (listOptions == null) {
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

      // This is reached only when all six lookups have returned views. For example, if listOptions
      // is absent, the method throws after three lookups and never reaches this line.
      return new DialogCustomListContentBinding(rootView, buttonCancel, imageViewTitleDecoration,
          listOptions, textViewContent, textViewContentExtra, textViewTitle);
    }
    // The numeric id that failed is converted to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
