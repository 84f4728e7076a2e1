/*
 * Binds a small layout, activity_marketing_preferences_new, whose LinearLayout root holds one
 * required description text view; inflate builds the tree, and bind looks that view up and wraps
 * it with the root.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

public final class ActivityMarketingPreferencesNewBinding {
  private final LinearLayout rootView;

  public final BetterTextView tvMarketingPrefNewDescription;

  private ActivityMarketingPreferencesNewBinding(LinearLayout rootView,
      BetterTextView tvMarketingPrefNewDescription) {
    this.rootView = rootView;
    this.tvMarketingPrefNewDescription = tvMarketingPrefNewDescription;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMarketingPreferencesNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMarketingPreferencesNewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The attach flag is applied by hand with addView, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_marketing_preferences_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMarketingPreferencesNewBinding bind(View rootView) {
    int id;
    missingId: {
      // Even with only one lookup, the labeled block still sets id first, so a missing description
      // view is named in the NullPointerException below.
      id = R.id.tv_marketing_pref_new_description;
      BetterTextView tvMarketingPrefNewDescription = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMarketingPrefNewDescription == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root class throws ClassCastException rather
      // than binding.
      return new ActivityMarketingPreferencesNewBinding((LinearLayout) rootView,
          tvMarketingPrefNewDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
