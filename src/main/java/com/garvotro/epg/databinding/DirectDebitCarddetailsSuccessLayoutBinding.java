/*
 * Binds the card-details success layout, whose top element is a ScrollView, to typed fields for
 * its ten named views. Besides text views these include an ImageView, a TableLayout and a
 * RelativeLayout. Both inflate methods end in bind, which resolves the views in declaration order.
 * It either returns a complete instance or throws a NullPointerException carrying the resource
 * name of the first id it could not find.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class DirectDebitCarddetailsSuccessLayoutBinding {
  /**
   * The ScrollView root, exposed through getRoot. bind throws ClassCastException if the view
   * passed to it is not a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EpgTextview col1;

  @NonNull
  public final EpgTextview col2;

  @NonNull
  public final EpgTextview header;

  @NonNull
  public final ImageView image;

  @NonNull
  public final EpgTextview msg1;

  @NonNull
  public final EpgTextview msg2;

  /**
   * Typed as TableLayout even though msg1 and msg2 are EpgTextview. The cast in bind enforces that
   * type for msg3.
   */
  @NonNull
  public final TableLayout msg3;

  /**
   * The ok_button id is bound as an EpgTextview, not a button class, and bind casts to that type.
   */
  @NonNull
  public final EpgTextview okButton;

  @NonNull
  public final EpgTextview title;

  @NonNull
  public final RelativeLayout waitImg;

  private DirectDebitCarddetailsSuccessLayoutBinding(@NonNull ScrollView rootView,
      @NonNull EpgTextview col1, @NonNull EpgTextview col2, @NonNull EpgTextview header,
      @NonNull ImageView image, @NonNull EpgTextview msg1, @NonNull EpgTextview msg2,
      @NonNull TableLayout msg3, @NonNull EpgTextview okButton, @NonNull EpgTextview title,
      @NonNull RelativeLayout waitImg) {
    this.rootView = rootView;
    this.col1 = col1;
    this.col2 = col2;
    this.header = header;
    this.image = image;
    this.msg1 = msg1;
    this.msg2 = msg2;
    this.msg3 = msg3;
    this.okButton = okButton;
    this.title = title;
    this.waitImg = waitImg;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectDebitCarddetailsSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params even when attachToParent is false. When attachToParent is true,
   * parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static DirectDebitCarddetailsSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.direct_debit_carddetails_success_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectDebitCarddetailsSuccessLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the code after the block can report which one was missing.
    int id;
    missingId: {
      id = R.id.col1;
      EpgTextview col1 = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (col1 == null) {
        break missingId;
      }

      id = R.id.col2;
      EpgTextview col2 = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (col2 == null) {
        break missingId;
      }

      id = R.id.header;
      EpgTextview header = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.msg1;
      EpgTextview msg1 = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (msg1 == null) {
        break missingId;
      }

      id = R.id.msg2;
      EpgTextview msg2 = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (msg2 == null) {
        break missingId;
      }

      id = R.id.msg3;
      TableLayout msg3 = (TableLayout) ViewBindings.findChildViewById(rootView, id);
      if (msg3 == null) {
        break missingId;
      }

      id = R.id.ok_button;
      EpgTextview okButton = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.title;
      EpgTextview title = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This is the last lookup. The thrown message names whichever id failed first in this order,
      // even if later ones are missing too.
      id = R.id.wait_img;
      RelativeLayout waitImg = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (waitImg == null) {
        break missingId;
      }

      // All ten lookups succeeded. The ScrollView cast of the root happens only here, after the
      // child checks.
      return new DirectDebitCarddetailsSuccessLayoutBinding((ScrollView) rootView, col1, col2,
          header, image, msg1, msg2, msg3, okButton, title, waitImg);
    }
    // Resolves the failing id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
