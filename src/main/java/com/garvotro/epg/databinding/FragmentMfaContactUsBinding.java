/*
 * Binds the fragment_mfa_contact_us layout, rooted in a ConstraintLayout, to typed fields for its
 * four ID'd views. Inflation always goes through bind, which checks the IDs in order and, at the
 * first one missing, throws a NullPointerException naming it instead of returning a partly filled
 * holder.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentMfaContactUsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BetterButton btnChat;

  @NonNull
  public final BetterButton btnGoback;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final BetterTextView tvMfaDesc;

  /**
   * Reached only from bind, after all four views have been found.
   */
  private FragmentMfaContactUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BetterButton btnChat, @NonNull BetterButton btnGoback, @NonNull LinearLayout llBtn,
      @NonNull BetterTextView tvMfaDesc) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.btnGoback = btnGoback;
    this.llBtn = llBtn;
    this.tvMfaDesc = tvMfaDesc;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMfaContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMfaContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; attachment happens below only when requested, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_mfa_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMfaContactUsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw, leaving id set to the
    // missing view's ID.
    missingId: {
      id = R.id.btn_chat;
      BetterButton btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btn_goback;
      BetterButton btnGoback = ViewBindings.findChildViewById(rootView, id);
      if (btnGoback == null) {
        break missingId;
      }

      // The lookup for ll_btn can find the buttons' container even though the two buttons were
      // found first; order decides only which missing ID is reported.
      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.tv_mfa_desc;
      BetterTextView tvMfaDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMfaDesc == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups pass, so a different root
      // class fails here.
      return new FragmentMfaContactUsBinding((ConstraintLayout) rootView, btnChat, btnGoback,
          llBtn, tvMfaDesc);
    }
    // getResourceName gives the package:type/entry form, ending in "id/btn_chat" when the first
    // lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
