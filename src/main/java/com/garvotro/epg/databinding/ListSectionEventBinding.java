/*
 * Binds an event section: three image views named for premiere, recording and reminder plus three
 * text views for episode title, parental rating and program title, under a linear-layout root.
 * bind resolves all six children one by one in that order and builds the binding only once every
 * one is found; the first missing child ends the lookup and is named in the thrown exception. Both
 * inflate overloads share this path, ending in bind.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

public final class ListSectionEventBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is non-null once construction succeeds, since bind only reaches the
   * constructor after all six lookups return a view.
   */
  @NonNull
  public final ImageView imageViewPremiere;

  @NonNull
  public final ImageView imageViewRecording;

  @NonNull
  public final ImageView imageViewReminder;

  @NonNull
  public final BetterTextView textViewEpisodeTitle;

  @NonNull
  public final BetterTextView textViewParentalRating;

  @NonNull
  public final BetterTextView textViewProgramTitle;

  private ListSectionEventBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewPremiere, @NonNull ImageView imageViewRecording,
      @NonNull ImageView imageViewReminder, @NonNull BetterTextView textViewEpisodeTitle,
      @NonNull BetterTextView textViewParentalRating,
      @NonNull BetterTextView textViewProgramTitle) {
    this.rootView = rootView;
    this.imageViewPremiere = imageViewPremiere;
    this.imageViewRecording = imageViewRecording;
    this.imageViewReminder = imageViewReminder;
    this.textViewEpisodeTitle = textViewEpisodeTitle;
    this.textViewParentalRating = textViewParentalRating;
    this.textViewProgramTitle = textViewProgramTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSectionEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSectionEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root is inflated unattached; if attachToParent is true the next lines add it, which throws
    // on a null parent.
    View root = inflater.inflate(R.layout.list_section_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSectionEventBinding bind(@NonNull View rootView) {
    int id;
    // A break from anywhere in this block skips the constructor and lands on the error path;
    // because id is reassigned before each lookup, it always holds the one that failed.
    missingId: {
      id = R.id.imageViewPremiere;
      ImageView imageViewPremiere = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewPremiere == null) {
        break missingId;
      }

      id = R.id.imageViewRecording;
      ImageView imageViewRecording = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewRecording == null) {
        break missingId;
      }

      id = R.id.imageViewReminder;
      ImageView imageViewReminder = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewReminder == null) {
        break missingId;
      }

      id = R.id.textViewEpisodeTitle;
      BetterTextView textViewEpisodeTitle = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewEpisodeTitle == null) {
        break missingId;
      }

      id = R.id.textViewParentalRating;
      // Lookup order matters only for which ID is reported: with parental rating and program title
      // both absent, the message names textViewParentalRating.
      BetterTextView textViewParentalRating = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewParentalRating == null) {
        break missingId;
      }

      id = R.id.textViewProgramTitle;
      BetterTextView textViewProgramTitle = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewProgramTitle == null) {
        break missingId;
      }

      return new ListSectionEventBinding((LinearLayout) rootView, imageViewPremiere,
          imageViewRecording, imageViewReminder, textViewEpisodeTitle, textViewParentalRating,
          textViewProgramTitle);
    }
    // Resolves the ID to its resource name, so the NullPointerException message names the layout
    // entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
