/*
 * Binds the fragment_offline layout, whose root is a LinearLayout, to a typed reference for its
 * single button. The inflate overloads produce the tree and pass it to bind, which either finds
 * buttonOk and returns the holder or throws a NullPointerException naming the missing ID.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentOfflineBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BetterButton buttonOk;

  /**
   * Private so the button reference always comes from a successful lookup in bind.
   */
  private FragmentOfflineBinding(@NonNull LinearLayout rootView, @NonNull BetterButton buttonOk) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches after inflation only when asked; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfflineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required ID, so it is the only one a failure message can name.
      id = R.id.buttonOk;
      BetterButton buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      // The LinearLayout cast of the root comes after the lookup, so a wrong root class surfaces
      // here.
      return new FragmentOfflineBinding((LinearLayout) rootView, buttonOk);
    }
    // Turns the numeric ID into its resource name, ending in "id/buttonOk", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
