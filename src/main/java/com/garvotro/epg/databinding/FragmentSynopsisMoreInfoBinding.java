/*
 * Wraps the views of the fragment_synopsis_more_info layout so callers reach them through typed
 * fields instead of repeated lookups. Either inflate overload builds the view tree from that
 * layout and hands the root to bind. bind looks up twenty-two required children by ID and passes
 * them, with the root cast to LinearLayout, to the private constructor. A binding exists only when
 * every lookup succeeded, so all its fields are non-null. Callers may skip inflation and call bind
 * directly on a tree they already hold, as long as its root is a LinearLayout carrying those IDs.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentSynopsisMoreInfoBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, so the ViewBinding interface and callers both get
   * the same top-level view that bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The nine LinearLayout fields and thirteen BetterTextView fields are set once in the
   * constructor and never reassigned; each refers to a view inside the tree under rootView.
   */
  @NonNull
  public final LinearLayout layoutCast;

  @NonNull
  public final LinearLayout layoutColourType;

  @NonNull
  public final LinearLayout layoutConsumerAdvice;

  @NonNull
  public final LinearLayout layoutCountryOfProduction;

  @NonNull
  public final LinearLayout layoutDirector;

  @NonNull
  public final LinearLayout layoutGenre;

  @NonNull
  public final LinearLayout layoutLanguage;

  @NonNull
  public final LinearLayout layoutSubGenre;

  @NonNull
  public final LinearLayout layoutYearOfProduction;

  @NonNull
  public final BetterTextView textViewCast;

  @NonNull
  public final BetterTextView textViewColourType;

  @NonNull
  public final BetterTextView textViewConsumerAdvice;

  @NonNull
  public final BetterTextView textViewCountryOfProduction;

  @NonNull
  public final BetterTextView textViewDirector;

  @NonNull
  public final BetterTextView textViewExtendedSynopsis;

  @NonNull
  public final BetterTextView textViewGenre;

  @NonNull
  public final BetterTextView textViewLanguage;

  @NonNull
  public final BetterTextView textViewSubGenre;

  @NonNull
  public final BetterTextView textViewSynopsisEpisodeTitle;

  @NonNull
  public final BetterTextView textViewSynopsisEventTitle;

  @NonNull
  public final BetterTextView textViewTitle;

  @NonNull
  public final BetterTextView textViewYearOfProduction;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before this runs; the constructor just stores the references in the order bind passes them.
   */
  private FragmentSynopsisMoreInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutCast, @NonNull LinearLayout layoutColourType,
      @NonNull LinearLayout layoutConsumerAdvice, @NonNull LinearLayout layoutCountryOfProduction,
      @NonNull LinearLayout layoutDirector, @NonNull LinearLayout layoutGenre,
      @NonNull LinearLayout layoutLanguage, @NonNull LinearLayout layoutSubGenre,
      @NonNull LinearLayout layoutYearOfProduction, @NonNull BetterTextView textViewCast,
      @NonNull BetterTextView textViewColourType, @NonNull BetterTextView textViewConsumerAdvice,
      @NonNull BetterTextView textViewCountryOfProduction, @NonNull BetterTextView textViewDirector,
      @NonNull BetterTextView textViewExtendedSynopsis, @NonNull BetterTextView textViewGenre,
      @NonNull BetterTextView textViewLanguage, @NonNull BetterTextView textViewSubGenre,
      @NonNull BetterTextView textViewSynopsisEpisodeTitle,
      @NonNull BetterTextView textViewSynopsisEventTitle, @NonNull BetterTextView textViewTitle,
      @NonNull BetterTextView textViewYearOfProduction) {
    this.rootView = rootView;
    this.layoutCast = layoutCast;
    this.layoutColourType = layoutColourType;
    this.layoutConsumerAdvice = layoutConsumerAdvice;
    this.layoutCountryOfProduction = layoutCountryOfProduction;
    this.layoutDirector = layoutDirector;
    this.layoutGenre = layoutGenre;
    this.layoutLanguage = layoutLanguage;
    this.layoutSubGenre = layoutSubGenre;
    this.layoutYearOfProduction = layoutYearOfProduction;
    this.textViewCast = textViewCast;
    this.textViewColourType = textViewColourType;
    this.textViewConsumerAdvice = textViewConsumerAdvice;
    this.textViewCountryOfProduction = textViewCountryOfProduction;
    this.textViewDirector = textViewDirector;
    this.textViewExtendedSynopsis = textViewExtendedSynopsis;
    this.textViewGenre = textViewGenre;
    this.textViewLanguage = textViewLanguage;
    this.textViewSubGenre = textViewSubGenre;
    this.textViewSynopsisEpisodeTitle = textViewSynopsisEpisodeTitle;
    this.textViewSynopsisEventTitle = textViewSynopsisEventTitle;
    this.textViewTitle = textViewTitle;
    this.textViewYearOfProduction = textViewYearOfProduction;
  }

  /**
   * Returns LinearLayout rather than View, so callers that need the root as a LinearLayout get it
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached; the caller adds it wherever it is needed.
   */
  @NonNull
  public static FragmentSynopsisMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSynopsisMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from the parent's type,
    // while false keeps the root detached so the attach step below stays under this method's
    // control.
    View root = inflater.inflate(R.layout.fragment_synopsis_more_info, parent, false);
    // Attaching needs a non-null parent: with attachToParent true and parent null, addView is
    // called on null and throws NullPointerException. The view is added before bind runs, so a
    // failed lookup in bind still leaves it inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSynopsisMoreInfoBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; because it is assigned before each lookup, after a
    // break it still names the first view that was not found.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it with break
    // missingId, while reaching the end of the block returns the finished binding. Lookups run in
    // a fixed order and stop at the first miss, so only one missing ID is reported even if several
    // are absent.
    missingId: {
      id = R.id.layoutCast;
      // findChildViewById searches the views under rootView for this ID and returns null when none
      // matches; a view of another class with this ID fails the assignment with
      // ClassCastException.
      LinearLayout layoutCast = ViewBindings.findChildViewById(rootView, id);
      if (layoutCast == null) {
        break missingId;
      }

      id = R.id.layoutColourType;
      LinearLayout layoutColourType = ViewBindings.findChildViewById(rootView, id);
      if (layoutColourType == null) {
        break missingId;
      }

      id = R.id.layoutConsumerAdvice;
      LinearLayout layoutConsumerAdvice = ViewBindings.findChildViewById(rootView, id);
      if (layoutConsumerAdvice == null) {
        break missingId;
      }

      id = R.id.layoutCountryOfProduction;
      LinearLayout layoutCountryOfProduction = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountryOfProduction == null) {
        break missingId;
      }

      id = R.id.layoutDirector;
      LinearLayout layoutDirector = ViewBindings.findChildViewById(rootView, id);
      if (layoutDirector == null) {
        break missingId;
      }

      id = R.id.layoutGenre;
      LinearLayout layoutGenre = ViewBindings.findChildViewById(rootView, id);
      if (layoutGenre == null) {
        break missingId;
      }

      id = R.id.layoutLanguage;
      LinearLayout layoutLanguage = ViewBindings.findChildViewById(rootView, id);
      if (layoutLanguage == null) {
        break missingId;
      }

      id = R.id.layoutSubGenre;
      LinearLayout layoutSubGenre = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubGenre == null) {
        break missingId;
      }

      id = R.id.layoutYearOfProduction;
      LinearLayout layoutYearOfProduction = ViewBindings.findChildViewById(rootView, id);
      if (layoutYearOfProduction == null) {
        break missingId;
      }

      // The lookups switch from layout containers to text views here; four of the text views
      // (ExtendedSynopsis, SynopsisEpisodeTitle, SynopsisEventTitle and Title) have no matching
      // layout field.
      id = R.id.textViewCast;
      BetterTextView textViewCast = ViewBindings.findChildViewById(rootView, id);
      if (textViewCast == null) {
        break missingId;
      }

      id = R.id.textViewColourType;
      BetterTextView textViewColourType = ViewBindings.findChildViewById(rootView, id);
      if (textViewColourType == null) {
        break missingId;
      }

      id = R.id.textViewConsumerAdvice;
      BetterTextView textViewConsumerAdvice = ViewBindings.findChildViewById(rootView, id);
      if (textViewConsumerAdvice == null) {
        break missingId;
      }

      id = R.id.textViewCountryOfProduction;
      BetterTextView textViewCountryOfProduction = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountryOfProduction == null) {
        break missingId;
      }

      id = R.id.textViewDirector;
      BetterTextView textViewDirector = ViewBindings.findChildViewById(rootView, id);
      if (textViewDirector == null) {
        break missingId;
      }

      id = R.id.textViewExtendedSynopsis;
      BetterTextView textViewExtendedSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (textViewExtendedSynopsis == null) {
        break missingId;
      }

      id = R.id.textViewGenre;
      BetterTextView textViewGenre = ViewBindings.findChildViewById(rootView, id);
      if (textViewGenre == null) {
        break missingId;
      }

      id = R.id.textViewLanguage;
      BetterTextView textViewLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textViewLanguage == null) {
        break missingId;
      }

      id = R.id.textViewSubGenre;
      BetterTextView textViewSubGenre = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubGenre == null) {
        break missingId;
      }

      id = R.id.textViewSynopsisEpisodeTitle;
      BetterTextView textViewSynopsisEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSynopsisEpisodeTitle == null) {
        break missingId;
      }

      id = R.id.textViewSynopsisEventTitle;
      BetterTextView textViewSynopsisEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSynopsisEventTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      BetterTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewYearOfProduction;
      BetterTextView textViewYearOfProduction = ViewBindings.findChildViewById(rootView, id);
      if (textViewYearOfProduction == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null. The cast assumes the root is a
      // LinearLayout and throws ClassCastException otherwise, after all the child lookups have
      // already run.
      return new FragmentSynopsisMoreInfoBinding((LinearLayout) rootView, layoutCast,
          layoutColourType, layoutConsumerAdvice, layoutCountryOfProduction, layoutDirector,
          layoutGenre, layoutLanguage, layoutSubGenre, layoutYearOfProduction, textViewCast,
          textViewColourType, textViewConsumerAdvice, textViewCountryOfProduction,
          textViewDirector, textViewExtendedSynopsis, textViewGenre, textViewLanguage,
          textViewSubGenre, textViewSynopsisEpisodeTitle, textViewSynopsisEventTitle, textViewTitle,
          textViewYearOfProduction);
    }
    // Turns the numeric ID into its resource name. For example, if layoutCast and layoutColourType
    // were found but layoutConsumerAdvice was not, id still holds R.id.layoutConsumerAdvice and
    // the name ends in id/layoutConsumerAdvice, so the message names the view instead of a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as this NullPointerException at bind time, not as a null field
    // later, so binding an unexpected layout fails at once.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
