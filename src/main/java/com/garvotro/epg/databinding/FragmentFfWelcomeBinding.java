/*
 * Gives typed, final references to the views of the fragment_ff_welcome layout: a ConstraintLayout
 * root with two images, a button and three text views. The inflate overloads build the tree and
 * pass the root to bind, which finds the six children by ID in a fixed order and builds the object
 * through the private constructor. Each public field is final and non-null once construction
 * succeeds, so callers can use the fields without null checks.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;
import com.garvotro.epg.ui.customview.BetterTextView;

public final class FragmentFfWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bandImgView;

  @NonNull
  public final BetterButton btnGarvotroFirstHome;

  @NonNull
  public final ImageView garvotroFirstImg;

  @NonNull
  public final BetterTextView tvDescription;

  @NonNull
  public final BetterTextView tvMainTitle;

  @NonNull
  public final BetterTextView tvSubTitle;

  private FragmentFfWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bandImgView, @NonNull BetterButton btnGarvotroFirstHome,
      @NonNull ImageView garvotroFirstImg, @NonNull BetterTextView tvDescription,
      @NonNull BetterTextView tvMainTitle, @NonNull BetterTextView tvSubTitle) {
    this.rootView = rootView;
    this.bandImgView = bandImgView;
    this.btnGarvotroFirstHome = btnGarvotroFirstHome;
    this.garvotroFirstImg = garvotroFirstImg;
    this.tvDescription = tvDescription;
    this.tvMainTitle = tvMainTitle;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFfWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and has no parent-derived layout
    // params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFfWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the return value is the root itself; if attachToParent is true
    // the root is added afterward, which throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.fragment_ff_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFfWelcomeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set,
    // instead of nesting six if statements.
    missingId: {
      id = R.id.bandImgView;
      ImageView bandImgView = ViewBindings.findChildViewById(rootView, id);
      if (bandImgView == null) {
        break missingId;
      }

      id = R.id.btn_garvotro_first_home;
      BetterButton btnGarvotroFirstHome = ViewBindings.findChildViewById(rootView, id);
      if (btnGarvotroFirstHome == null) {
        break missingId;
      }

      id = R.id.garvotro_first_img;
      ImageView garvotroFirstImg = ViewBindings.findChildViewById(rootView, id);
      if (garvotroFirstImg == null) {
        break missingId;
      }

      id = R.id.tv_description;
      BetterTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      BetterTextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      BetterTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, and only after all six
      // children were found.
      return new FragmentFfWelcomeBinding((ConstraintLayout) rootView, bandImgView,
          btnGarvotroFirstHome, garvotroFirstImg, tvDescription, tvMainTitle, tvSubTitle);
    }
    // For example, if tv_description and tv_main_title are both missing, the block breaks at
    // tv_description, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
