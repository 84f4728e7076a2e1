/*
 * Gives typed, final references to the views of the fragment_ff_landing layout: a scrolling root
 * holding a button, two images, three text views and an included loading layout. Both inflate
 * overloads build the view tree and hand its root to bind, which finds each child by ID and passes
 * them to the private constructor, so every instance comes from bind. The fields are set once and
 * never reassigned, and bind either returns a complete object or throws.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;
import com.garvotro.epg.ui.customview.BetterTextView;

public final class FragmentFfLandingBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ScrollView; getRoot hands out this same object.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BetterButton btnJoinGarvotroFirst;

  @NonNull
  public final ImageView garvotroFirstImg;

  @NonNull
  public final ImageView headerImage;

  /**
   * A nested binding for the included loading layout, built by that binding's own bind from the
   * child with ID layoutLoading, so it exposes that layout's views rather than a single view.
   */
  @NonNull
  public final ProgressViewLargeLightFullscreenBinding layoutLoading;

  @NonNull
  public final BetterTextView tvFindOutMore;

  @NonNull
  public final BetterTextView tvPrivacyPolicy;

  @NonNull
  public final BetterTextView tvSubTitle;

  private FragmentFfLandingBinding(@NonNull ScrollView rootView,
      @NonNull BetterButton btnJoinGarvotroFirst, @NonNull ImageView garvotroFirstImg,
      @NonNull ImageView headerImage, @NonNull ProgressViewLargeLightFullscreenBinding layoutLoading,
      @NonNull BetterTextView tvFindOutMore, @NonNull BetterTextView tvPrivacyPolicy,
      @NonNull BetterTextView tvSubTitle) {
    this.rootView = rootView;
    this.btnJoinGarvotroFirst = btnJoinGarvotroFirst;
    this.garvotroFirstImg = garvotroFirstImg;
    this.headerImage = headerImage;
    this.layoutLoading = layoutLoading;
    this.tvFindOutMore = tvFindOutMore;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFfLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFfLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent, while a given parent still supplies the root's layout params; when attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ff_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFfLandingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_join_garvotro_first;
      BetterButton btnJoinGarvotroFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinGarvotroFirst == null) {
        break missingId;
      }

      id = R.id.garvotro_first_img;
      ImageView garvotroFirstImg = ViewBindings.findChildViewById(rootView, id);
      if (garvotroFirstImg == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Binding the included layout can itself throw if that layout lacks one of its own required
      // views, and that error comes from the nested bind rather than from the checks in this
      // method.
      ProgressViewLargeLightFullscreenBinding binding_layoutLoading = ProgressViewLargeLightFullscreenBinding.bind(layoutLoading);

      id = R.id.tv_find_out_more;
      BetterTextView tvFindOutMore = ViewBindings.findChildViewById(rootView, id);
      if (tvFindOutMore == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      BetterTextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      BetterTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView, and this can happen
      // only after all seven children were found.
      return new FragmentFfLandingBinding((ScrollView) rootView, btnJoinGarvotroFirst,
          garvotroFirstImg, headerImage, binding_layoutLoading, tvFindOutMore, tvPrivacyPolicy,
          tvSubTitle);
    }
    // Reached only through a break, so id holds the ID of the first missing view; if the header
    // image is the missing one, getResourceName yields a name of the form
    // <package>:id/header_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
