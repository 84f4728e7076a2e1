/*
 * Holds the two buttons and the title of the section_welcome_prompt layout as typed fields.
 * inflate creates the views from the layout and hands the root to bind, and bind can also be
 * called on a view inflated elsewhere. The root is kept as a plain View with no cast, so bind
 * accepts a root of any View type.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

// Exported from section_welcome_prompt.xml
public final class SectionWelcomePromptBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BetterButton buttonSkip;

  @NonNull
  public final BetterButton buttonTakeTheTour;

  @NonNull
  public final BetterTextView textViewTitle;

  /**
   * Private: instances come only from bind, after all three lookups succeed.
   */
  private SectionWelcomePromptBinding(@NonNull View rootView, @NonNull BetterButton buttonSkip,
      @NonNull BetterButton buttonTakeTheTour, @NonNull BetterTextView textViewTitle) {
    this.rootView = rootView;
    this.buttonSkip = buttonSkip;
    this.buttonTakeTheTour = buttonTakeTheTour;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionWelcomePromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionWelcomePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflated root gets layout parameters from it; attaching is done
    // by addView below.
    View root = inflater.inflate(R.layout.section_welcome_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionWelcomePromptBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in field order. A missing buttonSkip is reported even if the other two are
    // also absent, because the first null breaks out with id still set to that view.
    missingId: {
      id = R.id.buttonSkip;
      BetterButton buttonSkip = (BetterButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = R.id.buttonTakeTheTour;
      BetterButton buttonTakeTheTour = (BetterButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonTakeTheTour == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      BetterTextView textViewTitle = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new SectionWelcomePromptBinding(rootView, buttonSkip, buttonTakeTheTour,
          textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
