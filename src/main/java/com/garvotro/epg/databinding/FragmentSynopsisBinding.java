/*
 * Wraps the synopsis layout's view tree in an object that exposes each required child as a typed
 * public field: action buttons, metadata rows with their text views, the two expandable panels and
 * the hero image. Both inflate overloads build the tree from R.layout.fragment_synopsis and pass
 * it to bind, and bind can also be given an existing tree. bind finds every child by id beneath
 * the root, stops at the first absent one with an exception naming its resource, and otherwise
 * passes all of them positionally to the private constructor. Instances only hold references;
 * nothing here changes the views.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Each field is set once in the constructor and never reassigned. Holding the binding keeps the
 * whole view tree reachable for as long as the binding is.
 */
public final class FragmentSynopsisBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Its ScrollView type matches the cast bind applies to the root it
   * receives.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The three action controls are cast to BetterButton in bind, so the layout must declare them
   * with that type or a subclass of it.
   */
  @NonNull
  public final BetterButton buttonSynopsisActionChangeChannel;

  @NonNull
  public final BetterButton buttonSynopsisActionRecord;

  @NonNull
  public final BetterButton buttonSynopsisActionReminder;

  /**
   * Named like a button but stored and cast as BetterTextView, so a layout change to a button type
   * would fail the cast in bind.
   */
  @NonNull
  public final BetterTextView buttonSynopsisMoreLikeThisMore;

  @NonNull
  public final BetterTextView buttonSynopsisOtherEpisodesMore;

  @NonNull
  public final LinearLayout extraData;

  /**
   * Both image fields use the plain ImageView type, so any ImageView subclass in the layout
   * satisfies the cast.
   */
  @NonNull
  public final ImageView imageViewSynopsisChannelIcon;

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
  public final LinearLayout layoutSynopsisActionBar;

  @NonNull
  public final LinearLayout layoutSynopsisMoreLikeThis;

  /**
   * The header and panel children of both sections are cast to RelativeLayout, while the section
   * containers themselves are cast to LinearLayout.
   */
  @NonNull
  public final RelativeLayout layoutSynopsisMoreLikeThisHeader;

  @NonNull
  public final RelativeLayout layoutSynopsisMoreLikeThisPanel;

  @NonNull
  public final LinearLayout layoutSynopsisOtherEpisodes;

  @NonNull
  public final RelativeLayout layoutSynopsisOtherEpisodesHeader;

  @NonNull
  public final RelativeLayout layoutSynopsisOtherEpisodesPanel;

  @NonNull
  public final LinearLayout layoutYearOfProduction;

  /**
   * Every textView field is cast to BetterTextView in bind. A layout that declares one of these
   * ids with another TextView type fails with a ClassCastException, not with the missing-view
   * error.
   */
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
  public final BetterTextView textViewGenre;

  @NonNull
  public final BetterTextView textViewLanguage;

  @NonNull
  public final BetterTextView textViewSubGenre;

  @NonNull
  public final BetterTextView textViewSynopsisChannel;

  @NonNull
  public final BetterTextView textViewSynopsisDetail;

  @NonNull
  public final BetterTextView textViewSynopsisEpisodeTitle;

  @NonNull
  public final BetterTextView textViewSynopsisEventTime;

  @NonNull
  public final BetterTextView textViewSynopsisEventTitle;

  @NonNull
  public final BetterTextView textViewSynopsisMetaInfo;

  @NonNull
  public final BetterTextView textViewSynopsisMoreTimes;

  @NonNull
  public final BetterTextView textViewSynopsisOnNow;

  @NonNull
  public final BetterTextView textViewYearOfProduction;

  /**
   * Looked up last in bind, so it is named in the error only when every other child was found.
   */
  @NonNull
  public final ImageView webImageViewSynopsisHero;

  /**
   * Many parameters share the type BetterTextView or LinearLayout, so two swapped arguments would
   * still compile but store views under the wrong fields. Callers in bind must keep the same order
   * as this list.
   */
  private FragmentSynopsisBinding(@NonNull ScrollView rootView,
      @NonNull BetterButton buttonSynopsisActionChangeChannel,
      @NonNull BetterButton buttonSynopsisActionRecord,
      @NonNull BetterButton buttonSynopsisActionReminder,
      @NonNull BetterTextView buttonSynopsisMoreLikeThisMore,
      @NonNull BetterTextView buttonSynopsisOtherEpisodesMore, @NonNull LinearLayout extraData,
      @NonNull ImageView imageViewSynopsisChannelIcon, @NonNull LinearLayout layoutCast,
      @NonNull LinearLayout layoutColourType, @NonNull LinearLayout layoutConsumerAdvice,
      @NonNull LinearLayout layoutCountryOfProduction, @NonNull LinearLayout layoutDirector,
      @NonNull LinearLayout layoutGenre, @NonNull LinearLayout layoutLanguage,
      @NonNull LinearLayout layoutSubGenre, @NonNull LinearLayout layoutSynopsisActionBar,
      @NonNull LinearLayout layoutSynopsisMoreLikeThis,
      @NonNull RelativeLayout layoutSynopsisMoreLikeThisHeader,
      @NonNull RelativeLayout layoutSynopsisMoreLikeThisPanel,
      @NonNull LinearLayout layoutSynopsisOtherEpisodes,
      @NonNull RelativeLayout layoutSynopsisOtherEpisodesHeader,
      @NonNull RelativeLayout layoutSynopsisOtherEpisodesPanel,
      @NonNull LinearLayout layoutYearOfProduction,
      @NonNull BetterTextView textViewCast, @NonNull BetterTextView textViewColourType,
      @NonNull BetterTextView textViewConsumerAdvice,
      @NonNull BetterTextView textViewCountryOfProduction, @NonNull BetterTextView textViewDirector,
      @NonNull BetterTextView textViewGenre, @NonNull BetterTextView textViewLanguage,
      @NonNull BetterTextView textViewSubGenre, @NonNull BetterTextView textViewSynopsisChannel,
      @NonNull BetterTextView textViewSynopsisDetail,
      @NonNull BetterTextView textViewSynopsisEpisodeTitle,
      @NonNull BetterTextView textViewSynopsisEventTime,
      @NonNull BetterTextView textViewSynopsisEventTitle,
      @NonNull BetterTextView textViewSynopsisMetaInfo,
      @NonNull BetterTextView textViewSynopsisMoreTimes,
      @NonNull BetterTextView textViewSynopsisOnNow,
      @NonNull BetterTextView textViewYearOfProduction,
      @NonNull ImageView webImageViewSynopsisHero) {
    // Plain reference assignments with no checks. Non-null values are guaranteed only by bind's
    // lookups, because the constructor is private and bind is its sole caller.
    this.rootView = rootView;
    this.buttonSynopsisActionChangeChannel = buttonSynopsisActionChangeChannel;
    this.buttonSynopsisActionRecord = buttonSynopsisActionRecord;
    this.buttonSynopsisActionReminder = buttonSynopsisActionReminder;
    this.buttonSynopsisMoreLikeThisMore = buttonSynopsisMoreLikeThisMore;
    this.buttonSynopsisOtherEpisodesMore = buttonSynopsisOtherEpisodesMore;
    this.extraData = extraData;
    this.imageViewSynopsisChannelIcon = imageViewSynopsisChannelIcon;
    this.layoutCast = layoutCast;
    this.layoutColourType = layoutColourType;
    this.layoutConsumerAdvice = layoutConsumerAdvice;
    this.layoutCountryOfProduction = layoutCountryOfProduction;
    this.layoutDirector = layoutDirector;
    this.layoutGenre = layoutGenre;
    this.layoutLanguage = layoutLanguage;
    this.layoutSubGenre = layoutSubGenre;
    this.layoutSynopsisActionBar = layoutSynopsisActionBar;
    this.layoutSynopsisMoreLikeThis = layoutSynopsisMoreLikeThis;
    this.layoutSynopsisMoreLikeThisHeader = layoutSynopsisMoreLikeThisHeader;
    this.layoutSynopsisMoreLikeThisPanel = layoutSynopsisMoreLikeThisPanel;
    this.layoutSynopsisOtherEpisodes = layoutSynopsisOtherEpisodes;
    this.layoutSynopsisOtherEpisodesHeader = layoutSynopsisOtherEpisodesHeader;
    this.layoutSynopsisOtherEpisodesPanel = layoutSynopsisOtherEpisodesPanel;
    this.layoutYearOfProduction = layoutYearOfProduction;
    this.textViewCast = textViewCast;
    this.textViewColourType = textViewColourType;
    this.textViewConsumerAdvice = textViewConsumerAdvice;
    this.textViewCountryOfProduction = textViewCountryOfProduction;
    this.textViewDirector = textViewDirector;
    this.textViewGenre = textViewGenre;
    this.textViewLanguage = textViewLanguage;
    this.textViewSubGenre = textViewSubGenre;
    this.textViewSynopsisChannel = textViewSynopsisChannel;
    this.textViewSynopsisDetail = textViewSynopsisDetail;
    this.textViewSynopsisEpisodeTitle = textViewSynopsisEpisodeTitle;
    this.textViewSynopsisEventTime = textViewSynopsisEventTime;
    this.textViewSynopsisEventTitle = textViewSynopsisEventTitle;
    this.textViewSynopsisMetaInfo = textViewSynopsisMetaInfo;
    this.textViewSynopsisMoreTimes = textViewSynopsisMoreTimes;
    this.textViewSynopsisOnNow = textViewSynopsisOnNow;
    this.textViewYearOfProduction = textViewYearOfProduction;
    this.webImageViewSynopsisHero = webImageViewSynopsisHero;
  }

  /**
   * Returns the root with the covariant ScrollView type, so callers need no cast to scroll it.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSynopsisBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflated root gets no layout params from a parent and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSynopsisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so a non-null parent is used only to build layout params for the root.
    // Attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_synopsis, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing child throws while the root is already inside
    // the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSynopsisBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id holds the one reported when a child is missing.
    int id;
    // Each lookup stores its id first and then breaks out of this block on null. The code after
    // the block therefore always knows which child was absent. The local String declared after the
    // block shares the label's name without conflict, because Java keeps labels and variables in
    // separate namespaces.
    missingId: {
      // Lookups run in alphabetical order of field name. This order decides which child is
      // reported when several are missing.
      id = R.id.buttonSynopsisActionChangeChannel;
      BetterButton buttonSynopsisActionChangeChannel = (BetterButton) ViewBindings.findChildViewById(rootView, R.id.buttonSynopsisActionChangeChannel);
      if (buttonSynopsisActionChangeChannel == null) {
        break missingId;
      }

      id = R.id.buttonSynopsisActionRecord;
      BetterButton buttonSynopsisActionRecord = (BetterButton) ViewBindings.findChildViewById(rootView, R.id.buttonSynopsisActionRecord);
      if (buttonSynopsisActionRecord == null) {
        break missingId;
      }

      id = R.id.buttonSynopsisActionReminder;
      BetterButton buttonSynopsisActionReminder = (BetterButton) ViewBindings.findChildViewById(rootView, R.id.buttonSynopsisActionReminder);
      if (buttonSynopsisActionReminder == null) {
        break missingId;
      }

      // Cast to BetterTextView even though the name starts with button; the cast must match the
      // layout's actual type.
      id = R.id.buttonSynopsisMoreLikeThisMore;
      BetterTextView buttonSynopsisMoreLikeThisMore = (BetterTextView) ViewBindings.findChildViewById(rootView, R.id.buttonSynopsisMoreLikeThisMore);
      if (buttonSynopsisMoreLikeThisMore == null) {
        break missingId;
      }

      id = R.id.buttonSynopsisOtherEpisodesMore;
      BetterTextView buttonSynopsisOtherEpisodesMore = (BetterTextView) ViewBindings.findChildViewById(rootView, R.id.buttonSynopsisOtherEpisodesMore);
      if (buttonSynopsisOtherEpisodesMore == null) {
        break missingId;
      }

      // Children are searched under the root, not on the root itself, so an id placed on the root
      // would count as missing.
      id = R.id.extraData;
      LinearLayout extraData = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.extraData);
      if (extraData == null) {
        break missingId;
      }

      // A found view is cast right away, so a type mismatch throws here and later lookups never
      // run.
      id = R.id.imageViewSynopsisChannelIcon;
      ImageView imageViewSynopsisChannelIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageViewSynopsisChannelIcon);
      if (imageViewSynopsisChannelIcon == null) {
        break missingId;
      }

      // This begins the run of layout rows; each row's text view is looked up later, in the
      // textView run.
      id = R.id.layoutCast;
      LinearLayout layoutCast = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutCast);
      if (layoutCast == null) {
        break missingId;
      }

      id = R.id.layoutColourType;
      LinearLayout layoutColourType = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutColourType);
      if (layoutColourType == null) {
        break missingId;
      }

      id = R.id.layoutConsumerAdvice;
      LinearLayout layoutConsumerAdvice = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutConsumerAdvice);
      if (layoutConsumerAdvice == null) {
        break missingId;
      }

      id = R.id.layoutCountryOfProduction;
      LinearLayout layoutCountryOfProduction = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutCountryOfProduction);
      if (layoutCountryOfProduction == null) {
        break missingId;
      }

      id = R.id.layoutDirector;
      LinearLayout layoutDirector = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutDirector);
      if (layoutDirector == null) {
        break missingId;
      }

      id = R.id.layoutGenre;
      LinearLayout layoutGenre = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutGenre);
      if (layoutGenre == null) {
        break missingId;
      }

      id = R.id.layoutLanguage;
      LinearLayout layoutLanguage = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutLanguage);
      if (layoutLanguage == null) {
        break missingId;
      }

      id = R.id.layoutSubGenre;
      LinearLayout layoutSubGenre = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutSubGenre);
      if (layoutSubGenre == null) {
        break missingId;
      }

      id = R.id.layoutSynopsisActionBar;
      LinearLayout layoutSynopsisActionBar = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutSynopsisActionBar);
      if (layoutSynopsisActionBar == null) {
        break missingId;
      }

      id = R.id.layoutSynopsisMoreLikeThis;
      LinearLayout layoutSynopsisMoreLikeThis = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutSynopsisMoreLikeThis);
      if (layoutSynopsisMoreLikeThis == null) {
        break missingId;
      }

      // The header and panel lookups cast to RelativeLayout, unlike their LinearLayout section
      // containers checked just before and after.
      id = R.id.layoutSynopsisMoreLikeThisHeader;
      RelativeLayout layoutSynopsisMoreLikeThisHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.layoutSynopsisMoreLikeThisHeader);
      if (layoutSynopsisMoreLikeThisHeader == null) {
        break missingId;
      }

      id = R.id.layoutSynopsisMoreLikeThisPanel;
      RelativeLayout layoutSynopsisMoreLikeThisPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.layoutSynopsisMoreLikeThisPanel);
      if (layoutSynopsisMoreLikeThisPanel == null) {
        break missingId;
      }

      id = R.id.layoutSynopsisOtherEpisodes;
      LinearLayout layoutSynopsisOtherEpisodes = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutSynopsisOtherEpisodes);
      if (layoutSynopsisOtherEpisodes == null) {
        break missingId;
      }

      id = R.id.layoutSynopsisOtherEpisodesHeader;
      RelativeLayout layoutSynopsisOtherEpisodesHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.layoutSynopsisOtherEpisodesHeader);
      if (layoutSynopsisOtherEpisodesHeader == null) {
        break missingId;
      }

      id = R.id.layoutSynopsisOtherEpisodesPanel;
      RelativeLayout layoutSynopsisOtherEpisodesPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.layoutSynopsisOtherEpisodesPanel);
      if (layoutSynopsisOtherEpisodesPanel == null) {
        break missingId;
      }

      // This is the last layout lookup. If it passes, every container exists and only the text
      // views and hero image remain.
      id = R.id.layoutYearOfProduction;
      LinearLayout layoutYearOfProduction = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutYearOfProduction);
      if (layoutYearOfProduction == null) {
        break missingId;
      }

      // This begins the run of BetterTextView lookups. Each one uses the same store-id, find,
      // cast, break-on-null pattern as the lookups above.
      id = R.id.textViewCast;
      BetterTextView textViewCast = (BetterTextView) ViewBindings.findChildViewById(rootView, R.id.textViewCast);
      if (textViewCast == null) {
        break missingId;
      }

      id = R.id.textViewColourType;
      BetterTextView textViewColourType = (BetterTextView) ViewBindings.findChildViewById(rootView, R.id.textViewColourType);
      if (textViewColourType == null) {
        break missingId;
      }

      id = R.id.textViewConsumerAdvice;
      BetterTextView textViewConsumerAdvice = (BetterTextView) ViewBindings.findChildViewById(rootView, R.id.textViewConsumerAdvice);
      if (textViewConsumerAdvice == null) {
        break missingId;
      }

      id = R.id.textViewCountryOfProduction;
      BetterTextView textViewCountryOfProduction = (BetterTextView) ViewBindings.findChildViewById(rootView, R.id.textViewCountryOfProduction);
      if (textViewCountryOfProduction == null) {
        break missingId;
      }

      id = R.id.textViewDirector;
      BetterTextView textViewDirector = (BetterTextView) ViewBindings.findChildViewById(rootView, R.id.textViewDirector);
      if (textViewDirector == null) {
        break missingId;
      }

      id = R.id.textViewGenre;
      BetterTextView textViewGenre = (BetterTextView) ViewBindings.findChildViewById(rootView, R.id.textViewGenre);
      if (textViewGenre == null) {
        break missingId;
      }

      id = R.id.textViewLanguage;
      BetterTextView textViewLanguage = (BetterTextView) ViewBindings.findChildViewById(rootView, R.id.textViewLanguage);
      if (textViewLanguage == null) {
        break missingId;
      }

      id = R.id.textViewSubGenre;
      BetterTextView textViewSubGenre = (BetterTextView) ViewBindings.findChildViewById(rootView, R.id.textViewSubGenre);
      if (textViewSubGenre == null) {
        break missingId;
      }

      // The synopsis-specific text views follow the metadata ones, keeping the alphabetical order
      // used throughout.
      id = R.id.textViewSynopsisChannel;
      BetterTextView textViewSynopsisChannel = (BetterTextView) ViewBindings.findChildViewById(rootView, R.id.textViewSynopsisChannel);
      if (textViewSynopsisChannel == null) {
        break missingId;
      }

      id = R.id.textViewSynopsisDetail;
      BetterTextView textViewSynopsisDetail = (BetterTextView) ViewBindings.findChildViewById(rootView, R.id.textViewSynopsisDetail);
      if (textViewSynopsisDetail == null) {
        break missingId;
      }

      id = R.id.textViewSynopsisEpisodeTitle;
      BetterTextView textViewSynopsisEpisodeTitle = (BetterTextView) ViewBindings.findChildViewById(rootView, R.id.textViewSynopsisEpisodeTitle);
      if (textViewSynopsisEpisodeTitle == null) {
        break missingId;
      }

      id = R.id.textViewSynopsisEventTime;
      BetterTextView textViewSynopsisEventTime = (BetterTextView) ViewBindings.findChildViewById(rootView, R.id.textViewSynopsisEventTime);
      if (textViewSynopsisEventTime == null) {
        break missingId;
      }

      id = R.id.textViewSynopsisEventTitle;
      BetterTextView textViewSynopsisEventTitle = (BetterTextView) ViewBindings.findChildViewById(rootView, R.id.textViewSynopsisEventTitle);
      if (textViewSynopsisEventTitle == null) {
        break missingId;
      }

      id = R.id.textViewSynopsisMetaInfo;
      BetterTextView textViewSynopsisMetaInfo = (BetterTextView) ViewBindings.findChildViewById(rootView, R.id.textViewSynopsisMetaInfo);
      if (textViewSynopsisMetaInfo == null) {
        break missingId;
      }

      id = R.id.textViewSynopsisMoreTimes;
      BetterTextView textViewSynopsisMoreTimes = (BetterTextView) ViewBindings.findChildViewById(rootView, R.id.textViewSynopsisMoreTimes);
      if (textViewSynopsisMoreTimes == null) {
        break missingId;
      }

      id = R.id.textViewSynopsisOnNow;
      BetterTextView textViewSynopsisOnNow = (BetterTextView) ViewBindings.findChildViewById(rootView, R.id.textViewSynopsisOnNow);
      if (textViewSynopsisOnNow == null) {
        break missingId;
      }

      // This is the final BetterTextView lookup. A failure here means every earlier child was
      // present.
      id = R.id.textViewYearOfProduction;
      BetterTextView textViewYearOfProduction = (BetterTextView) ViewBindings.findChildViewById(rootView, R.id.textViewYearOfProduction);
      if (textViewYearOfProduction == null) {
        break missingId;
      }

      // Cast to plain ImageView. This is the last check before construction, so reaching the
      // return means all required children were found.
      id = R.id.webImageViewSynopsisHero;
      ImageView webImageViewSynopsisHero = (ImageView) ViewBindings.findChildViewById(rootView, R.id.webImageViewSynopsisHero);
      if (webImageViewSynopsisHero == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after all lookups. A root of another type fails
      // with a ClassCastException rather than the missing-view error. The argument order must
      // match the constructor's parameter list exactly.
      return new FragmentSynopsisBinding((ScrollView) rootView, buttonSynopsisActionChangeChannel,
          buttonSynopsisActionRecord, buttonSynopsisActionReminder, buttonSynopsisMoreLikeThisMore,
          buttonSynopsisOtherEpisodesMore, extraData, imageViewSynopsisChannelIcon, layoutCast,
          layoutColourType, layoutConsumerAdvice, layoutCountryOfProduction, layoutDirector,
          layoutGenre, layoutLanguage, layoutSubGenre, layoutSynopsisActionBar,
          layoutSynopsisMoreLikeThis, layoutSynopsisMoreLikeThisHeader,
          layoutSynopsisMoreLikeThisPanel, layoutSynopsisOtherEpisodes,
          layoutSynopsisOtherEpisodesHeader, layoutSynopsisOtherEpisodesPanel,
          layoutYearOfProduction,
          textViewCast, textViewColourType, textViewConsumerAdvice,
          textViewCountryOfProduction, textViewDirector, textViewGenre, textViewLanguage,
          textViewSubGenre, textViewSynopsisChannel, textViewSynopsisDetail,
          textViewSynopsisEpisodeTitle, textViewSynopsisEventTime, textViewSynopsisEventTitle,
          textViewSynopsisMetaInfo, textViewSynopsisMoreTimes, textViewSynopsisOnNow,
          textViewYearOfProduction,
          webImageViewSynopsisHero);
    }
    // Reached only through a break. getResourceName turns the stored id into its full resource
    // name, so the message identifies the view, for example the first one found absent in the
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException for a missing child, so callers that catch it see the first absent
    // view named in the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
