/*
 * Connects SynopsisFragment's fields to views under a root view that the caller supplies. For each
 * field it looks up the id, requires the view to exist, casts it to the field's type and stores it
 * directly on the fragment. The views cover a block of metadata rows, the hero image and text
 * header, a bar of action buttons, and two list sections with their headers and panels. unbind
 * clears every field it set, drops the fragment reference, and may run only once.
 */
package com.garvotro.epg.ui.grid.synopsis;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

/**
 * Only one constructor exists and it takes an explicit root, so the caller must pass the
 * fragment's inflated view; there is no window-based lookup.
 */
public class SynopsisFragment_ViewBinding implements Unbinder {
    /**
     * Held between construction and unbind, and null afterwards, which unbind uses to detect a
     * repeated call.
     */
    private SynopsisFragment target;

    public SynopsisFragment_ViewBinding(SynopsisFragment t, View source) {
        // The target is stored before any lookup, so if a later lookup throws, the fields assigned
        // up to that point stay set.
        this.target = t;
        // Each lookup passes the field's name in its description, so a missing or wrongly typed
        // view fails with a message naming that field, for example "field 'mExtraData'" when
        // R.id.extraData is absent from the layout.
        t.mExtraData = Utils.castView(Utils.findRequiredView(source, R.id.extraData, "field 'mExtraData'"), R.id.extraData, "field 'mExtraData'", LinearLayout.class);
        // From here to mTextViewColourType the metadata rows come in pairs: a container typed as
        // ViewGroup together with a TextView, covering consumer advice, genre, sub-genre, country
        // and year of production, language, director, cast and colour type.
        t.mLayoutConsumerAdvice = Utils.castView(Utils.findRequiredView(source, R.id.layoutConsumerAdvice, "field 'mLayoutConsumerAdvice'"), R.id.layoutConsumerAdvice, "field 'mLayoutConsumerAdvice'", ViewGroup.class);
        t.mTextViewConsumerAdvice = Utils.castView(Utils.findRequiredView(source, R.id.textViewConsumerAdvice, "field 'mTextViewConsumerAdvice'"), R.id.textViewConsumerAdvice, "field 'mTextViewConsumerAdvice'", TextView.class);
        // Because containers are cast only to ViewGroup, the layout may use any container class
        // for a row, while the TextView fields require a TextView or a subclass of it.
        t.mLayoutGenre = Utils.castView(Utils.findRequiredView(source, R.id.layoutGenre, "field 'mLayoutGenre'"), R.id.layoutGenre, "field 'mLayoutGenre'", ViewGroup.class);
        t.mTextViewGenre = Utils.castView(Utils.findRequiredView(source, R.id.textViewGenre, "field 'mTextViewGenre'"), R.id.textViewGenre, "field 'mTextViewGenre'", TextView.class);
        t.mLayoutSubGenre = Utils.castView(Utils.findRequiredView(source, R.id.layoutSubGenre, "field 'mLayoutSubGenre'"), R.id.layoutSubGenre, "field 'mLayoutSubGenre'", ViewGroup.class);
        t.mTextViewSubGenre = Utils.castView(Utils.findRequiredView(source, R.id.textViewSubGenre, "field 'mTextViewSubGenre'"), R.id.textViewSubGenre, "field 'mTextViewSubGenre'", TextView.class);
        // Each field and its id share a suffix, such as mLayoutCountryOfProduction with
        // R.id.layoutCountryOfProduction, so renaming a layout id means changing both the id
        // reference and the description string.
        t.mLayoutCountryOfProduction = Utils.castView(Utils.findRequiredView(source, R.id.layoutCountryOfProduction, "field 'mLayoutCountryOfProduction'"), R.id.layoutCountryOfProduction, "field 'mLayoutCountryOfProduction'", ViewGroup.class);
        t.mTextViewCountryOfProduction = Utils.castView(Utils.findRequiredView(source, R.id.textViewCountryOfProduction, "field 'mTextViewCountryOfProduction'"), R.id.textViewCountryOfProduction, "field 'mTextViewCountryOfProduction'", TextView.class);
        t.mLayoutYearOfProduction = Utils.castView(Utils.findRequiredView(source, R.id.layoutYearOfProduction, "field 'mLayoutYearOfProduction'"), R.id.layoutYearOfProduction, "field 'mLayoutYearOfProduction'", ViewGroup.class);
        t.mTextViewYearOfProduction = Utils.castView(Utils.findRequiredView(source, R.id.textViewYearOfProduction, "field 'mTextViewYearOfProduction'"), R.id.textViewYearOfProduction, "field 'mTextViewYearOfProduction'", TextView.class);
        t.mLayoutLanguage = Utils.castView(Utils.findRequiredView(source, R.id.layoutLanguage, "field 'mLayoutLanguage'"), R.id.layoutLanguage, "field 'mLayoutLanguage'", ViewGroup.class);
        t.mTextViewLanguage = Utils.castView(Utils.findRequiredView(source, R.id.textViewLanguage, "field 'mTextViewLanguage'"), R.id.textViewLanguage, "field 'mTextViewLanguage'", TextView.class);
        // Director and cast rows follow the same pairing; adding another row needs both its fields
        // here and their matching null assignments in unbind.
        t.mLayoutDirector = Utils.castView(Utils.findRequiredView(source, R.id.layoutDirector, "field 'mLayoutDirector'"), R.id.layoutDirector, "field 'mLayoutDirector'", ViewGroup.class);
        t.mTextViewDirector = Utils.castView(Utils.findRequiredView(source, R.id.textViewDirector, "field 'mTextViewDirector'"), R.id.textViewDirector, "field 'mTextViewDirector'", TextView.class);
        t.mLayoutCast = Utils.castView(Utils.findRequiredView(source, R.id.layoutCast, "field 'mLayoutCast'"), R.id.layoutCast, "field 'mLayoutCast'", ViewGroup.class);
        t.mTextViewCast = Utils.castView(Utils.findRequiredView(source, R.id.textViewCast, "field 'mTextViewCast'"), R.id.textViewCast, "field 'mTextViewCast'", TextView.class);
        t.mLayoutColourType = Utils.castView(Utils.findRequiredView(source, R.id.layoutColourType, "field 'mLayoutColourType'"), R.id.layoutColourType, "field 'mLayoutColourType'", ViewGroup.class);
        t.mTextViewColourType = Utils.castView(Utils.findRequiredView(source, R.id.textViewColourType, "field 'mTextViewColourType'"), R.id.textViewColourType, "field 'mTextViewColourType'", TextView.class);
        // Unlike the metadata rows, the action bar is cast to the concrete LinearLayout, so the
        // layout must use LinearLayout or a subclass for it.
        t.mLayoutSynopsisActionBar = Utils.castView(Utils.findRequiredView(source, R.id.layoutSynopsisActionBar, "field 'mLayoutSynopsisActionBar'"), R.id.layoutSynopsisActionBar, "field 'mLayoutSynopsisActionBar'", LinearLayout.class);
        // The hero image field is cast to ImageView, so any ImageView subclass used in the layout
        // also binds.
        t.mWebImageViewSynopsisHero = Utils.castView(Utils.findRequiredView(source, R.id.webImageViewSynopsisHero, "field 'mWebImageViewSynopsisHero'"), R.id.webImageViewSynopsisHero, "field 'mWebImageViewSynopsisHero'", ImageView.class);
        // From here to mTextViewSynopsisMetaInfo each text field must be a TextView or a subclass
        // of it, or construction throws.
        t.mTextViewSynopsisEventTitle = Utils.castView(Utils.findRequiredView(source, R.id.textViewSynopsisEventTitle, "field 'mTextViewSynopsisEventTitle'"), R.id.textViewSynopsisEventTitle, "field 'mTextViewSynopsisEventTitle'", TextView.class);
        t.mTextViewSynopsisEpisodeTitle = Utils.castView(Utils.findRequiredView(source, R.id.textViewSynopsisEpisodeTitle, "field 'mTextViewSynopsisEpisodeTitle'"), R.id.textViewSynopsisEpisodeTitle, "field 'mTextViewSynopsisEpisodeTitle'", TextView.class);
        t.mTextViewSynopsisOnNow = Utils.castView(Utils.findRequiredView(source, R.id.textViewSynopsisOnNow, "field 'mTextViewSynopsisOnNow'"), R.id.textViewSynopsisOnNow, "field 'mTextViewSynopsisOnNow'", TextView.class);
        t.mTextViewSynopsisEventTime = Utils.castView(Utils.findRequiredView(source, R.id.textViewSynopsisEventTime, "field 'mTextViewSynopsisEventTime'"), R.id.textViewSynopsisEventTime, "field 'mTextViewSynopsisEventTime'", TextView.class);
        t.mTextViewSynopsisMoreTimes = Utils.castView(Utils.findRequiredView(source, R.id.textViewSynopsisMoreTimes, "field 'mTextViewSynopsisMoreTimes'"), R.id.textViewSynopsisMoreTimes, "field 'mTextViewSynopsisMoreTimes'", TextView.class);
        t.mTextViewSynopsisDetail = Utils.castView(Utils.findRequiredView(source, R.id.textViewSynopsisDetail, "field 'mTextViewSynopsisDetail'"), R.id.textViewSynopsisDetail, "field 'mTextViewSynopsisDetail'", TextView.class);
        t.mTextViewSynopsisChannel = Utils.castView(Utils.findRequiredView(source, R.id.textViewSynopsisChannel, "field 'mTextViewSynopsisChannel'"), R.id.textViewSynopsisChannel, "field 'mTextViewSynopsisChannel'", TextView.class);
        t.mTextViewSynopsisMetaInfo = Utils.castView(Utils.findRequiredView(source, R.id.textViewSynopsisMetaInfo, "field 'mTextViewSynopsisMetaInfo'"), R.id.textViewSynopsisMetaInfo, "field 'mTextViewSynopsisMetaInfo'", TextView.class);
        t.mImageViewSynopsisChannelIcon = Utils.castView(Utils.findRequiredView(source, R.id.imageViewSynopsisChannelIcon, "field 'mImageViewSynopsisChannelIcon'"), R.id.imageViewSynopsisChannelIcon, "field 'mImageViewSynopsisChannelIcon'", ImageView.class);
        // The action and "more" buttons are stored as TextView, so a Button in the layout passes
        // the cast because Button extends TextView, but the fragment sees only TextView methods on
        // these fields unless it casts them.
        t.mButtonSynopsisActionRecord = Utils.castView(Utils.findRequiredView(source, R.id.buttonSynopsisActionRecord, "field 'mButtonSynopsisActionRecord'"), R.id.buttonSynopsisActionRecord, "field 'mButtonSynopsisActionRecord'", TextView.class);
        t.mButtonSynopsisActionChangeChannel = Utils.castView(Utils.findRequiredView(source, R.id.buttonSynopsisActionChangeChannel, "field 'mButtonSynopsisActionChangeChannel'"), R.id.buttonSynopsisActionChangeChannel, "field 'mButtonSynopsisActionChangeChannel'", TextView.class);
        t.mButtonSynopsisActionReminder = Utils.castView(Utils.findRequiredView(source, R.id.buttonSynopsisActionReminder, "field 'mButtonSynopsisActionReminder'"), R.id.buttonSynopsisActionReminder, "field 'mButtonSynopsisActionReminder'", TextView.class);
        t.mButtonSynopsisOtherEpisodesMore = Utils.castView(Utils.findRequiredView(source, R.id.buttonSynopsisOtherEpisodesMore, "field 'mButtonSynopsisOtherEpisodesMore'"), R.id.buttonSynopsisOtherEpisodesMore, "field 'mButtonSynopsisOtherEpisodesMore'", TextView.class);
        t.mButtonSynopsisMoreLikeThisMore = Utils.castView(Utils.findRequiredView(source, R.id.buttonSynopsisMoreLikeThisMore, "field 'mButtonSynopsisMoreLikeThisMore'"), R.id.buttonSynopsisMoreLikeThisMore, "field 'mButtonSynopsisMoreLikeThisMore'", TextView.class);
        // Each of the two list sections binds three views, an outer LinearLayout plus a
        // RelativeLayout header and a RelativeLayout panel, and all six must be present in the
        // layout or construction throws.
        t.mLayoutSynopsisMoreLikeThis = Utils.castView(Utils.findRequiredView(source, R.id.layoutSynopsisMoreLikeThis, "field 'mLayoutSynopsisMoreLikeThis'"), R.id.layoutSynopsisMoreLikeThis, "field 'mLayoutSynopsisMoreLikeThis'", LinearLayout.class);
        t.mLayoutSynopsisOtherEpisodes = Utils.castView(Utils.findRequiredView(source, R.id.layoutSynopsisOtherEpisodes, "field 'mLayoutSynopsisOtherEpisodes'"), R.id.layoutSynopsisOtherEpisodes, "field 'mLayoutSynopsisOtherEpisodes'", LinearLayout.class);
        // Headers and panels must be RelativeLayout or a subclass; switching the layout to another
        // container type makes the cast throw at bind time.
        t.mLayoutSynopsisOtherEpisodesHeader = Utils.castView(Utils.findRequiredView(source, R.id.layoutSynopsisOtherEpisodesHeader, "field 'mLayoutSynopsisOtherEpisodesHeader'"), R.id.layoutSynopsisOtherEpisodesHeader, "field 'mLayoutSynopsisOtherEpisodesHeader'", RelativeLayout.class);
        t.mLayoutSynopsisMoreLikeThisHeader = Utils.castView(Utils.findRequiredView(source, R.id.layoutSynopsisMoreLikeThisHeader, "field 'mLayoutSynopsisMoreLikeThisHeader'"), R.id.layoutSynopsisMoreLikeThisHeader, "field 'mLayoutSynopsisMoreLikeThisHeader'", RelativeLayout.class);
        t.mLayoutSynopsisOtherEpisodesPanel = Utils.castView(Utils.findRequiredView(source, R.id.layoutSynopsisOtherEpisodesPanel, "field 'mLayoutSynopsisOtherEpisodesPanel'"), R.id.layoutSynopsisOtherEpisodesPanel, "field 'mLayoutSynopsisOtherEpisodesPanel'", RelativeLayout.class);
        t.mLayoutSynopsisMoreLikeThisPanel = Utils.castView(Utils.findRequiredView(source, R.id.layoutSynopsisMoreLikeThisPanel, "field 'mLayoutSynopsisMoreLikeThisPanel'"), R.id.layoutSynopsisMoreLikeThisPanel, "field 'mLayoutSynopsisMoreLikeThisPanel'", RelativeLayout.class);
    }

    /**
     * Clears the fields in the same order the constructor set them, so the two lists can be
     * compared line by line when fields change.
     */
    @Override
    public void unbind() {
        SynopsisFragment t = this.target;
        // Calling unbind twice throws IllegalStateException instead of silently doing nothing.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks this binding as used before the fields are released.
        this.target = null;
        // Setting each field to null drops the fragment's references to its views, so after unbind
        // the fragment must not use these fields without a null check.
        t.mExtraData = null;
        t.mLayoutConsumerAdvice = null;
        t.mTextViewConsumerAdvice = null;
        t.mLayoutGenre = null;
        t.mTextViewGenre = null;
        t.mLayoutSubGenre = null;
        t.mTextViewSubGenre = null;
        t.mLayoutCountryOfProduction = null;
        t.mTextViewCountryOfProduction = null;
        t.mLayoutYearOfProduction = null;
        t.mTextViewYearOfProduction = null;
        t.mLayoutLanguage = null;
        t.mTextViewLanguage = null;
        t.mLayoutDirector = null;
        t.mTextViewDirector = null;
        t.mLayoutCast = null;
        t.mTextViewCast = null;
        t.mLayoutColourType = null;
        t.mTextViewColourType = null;
        // The action bar, hero image and header text views are released next, in constructor
        // order.
        t.mLayoutSynopsisActionBar = null;
        t.mWebImageViewSynopsisHero = null;
        t.mTextViewSynopsisEventTitle = null;
        t.mTextViewSynopsisEpisodeTitle = null;
        t.mTextViewSynopsisOnNow = null;
        t.mTextViewSynopsisEventTime = null;
        t.mTextViewSynopsisMoreTimes = null;
        t.mTextViewSynopsisDetail = null;
        t.mTextViewSynopsisChannel = null;
        t.mTextViewSynopsisMetaInfo = null;
        t.mImageViewSynopsisChannelIcon = null;
        // Buttons and the two list sections are released last; a field added to the constructor
        // but not cleared here would keep its view referenced after unbind.
        t.mButtonSynopsisActionRecord = null;
        t.mButtonSynopsisActionChangeChannel = null;
        t.mButtonSynopsisActionReminder = null;
        t.mButtonSynopsisOtherEpisodesMore = null;
        t.mButtonSynopsisMoreLikeThisMore = null;
        t.mLayoutSynopsisMoreLikeThis = null;
        t.mLayoutSynopsisOtherEpisodes = null;
        t.mLayoutSynopsisOtherEpisodesHeader = null;
        t.mLayoutSynopsisMoreLikeThisHeader = null;
        t.mLayoutSynopsisOtherEpisodesPanel = null;
        t.mLayoutSynopsisMoreLikeThisPanel = null;
    }
}
