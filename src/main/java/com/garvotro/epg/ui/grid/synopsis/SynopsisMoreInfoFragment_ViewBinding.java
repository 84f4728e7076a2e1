/*
 * Connects SynopsisMoreInfoFragment's annotated view fields to the views of an inflated layout,
 * and disconnects them again. The constructor finds each view by id in the given root and writes
 * it into the fragment's field. unbind sets those same fields back to null and drops the fragment
 * reference, which makes the binder single-use. The fragment obtains an instance through
 * ButterKnife.bind, which constructs this class for it.
 */
package com.garvotro.epg.ui.grid.synopsis;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

/**
 * ButterKnife locates this class by the fragment's class name plus "_ViewBinding" and calls the
 * two-argument constructor.
 */
public class SynopsisMoreInfoFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in; it is null once unbind has run.
     */
    private SynopsisMoreInfoFragment target;

    /**
     * source is the root view inflated in onCreateView, and every id below must exist somewhere
     * under it.
     */
    public SynopsisMoreInfoFragment_ViewBinding(SynopsisMoreInfoFragment target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException, naming the field in the message, when the
        // id is missing, and castView throws when the found view is not a TextView; a layout
        // change therefore fails here rather than later with a null field.
        target.mTextViewTitle = Utils.castView(Utils.findRequiredView(source, R.id.textViewTitle, "field 'mTextViewTitle'"), R.id.textViewTitle, "field 'mTextViewTitle'", TextView.class);
        // The title, episode and synopsis text views have no separate container, because the
        // fragment hides them directly.
        target.mTextViewSynopsisEventTitle = Utils.castView(Utils.findRequiredView(source, R.id.textViewSynopsisEventTitle, "field 'mTextViewSynopsisEventTitle'"), R.id.textViewSynopsisEventTitle, "field 'mTextViewSynopsisEventTitle'", TextView.class);
        target.mTextViewSynopsisEpisodeTitle = Utils.castView(Utils.findRequiredView(source, R.id.textViewSynopsisEpisodeTitle, "field 'mTextViewSynopsisEpisodeTitle'"), R.id.textViewSynopsisEpisodeTitle, "field 'mTextViewSynopsisEpisodeTitle'", TextView.class);
        target.mTextViewExtendedSynopsis = Utils.castView(Utils.findRequiredView(source, R.id.textViewExtendedSynopsis, "field 'mTextViewExtendedSynopsis'"), R.id.textViewExtendedSynopsis, "field 'mTextViewExtendedSynopsis'", TextView.class);
        // From here the views come in pairs: a ViewGroup row that the fragment shows or hides,
        // followed by the TextView inside it that receives the value.
        target.mLayoutConsumerAdvice = Utils.castView(Utils.findRequiredView(source, R.id.layoutConsumerAdvice, "field 'mLayoutConsumerAdvice'"), R.id.layoutConsumerAdvice, "field 'mLayoutConsumerAdvice'", ViewGroup.class);
        target.mTextViewConsumerAdvice = Utils.castView(Utils.findRequiredView(source, R.id.textViewConsumerAdvice, "field 'mTextViewConsumerAdvice'"), R.id.textViewConsumerAdvice, "field 'mTextViewConsumerAdvice'", TextView.class);
        target.mLayoutGenre = Utils.castView(Utils.findRequiredView(source, R.id.layoutGenre, "field 'mLayoutGenre'"), R.id.layoutGenre, "field 'mLayoutGenre'", ViewGroup.class);
        target.mTextViewGenre = Utils.castView(Utils.findRequiredView(source, R.id.textViewGenre, "field 'mTextViewGenre'"), R.id.textViewGenre, "field 'mTextViewGenre'", TextView.class);
        // The sub-genre pair is bound like the rest, even though the fragment fills it only after
        // a genre is found.
        target.mLayoutSubGenre = Utils.castView(Utils.findRequiredView(source, R.id.layoutSubGenre, "field 'mLayoutSubGenre'"), R.id.layoutSubGenre, "field 'mLayoutSubGenre'", ViewGroup.class);
        target.mTextViewSubGenre = Utils.castView(Utils.findRequiredView(source, R.id.textViewSubGenre, "field 'mTextViewSubGenre'"), R.id.textViewSubGenre, "field 'mTextViewSubGenre'", TextView.class);
        target.mLayoutCountryOfProduction = Utils.castView(Utils.findRequiredView(source, R.id.layoutCountryOfProduction, "field 'mLayoutCountryOfProduction'"), R.id.layoutCountryOfProduction, "field 'mLayoutCountryOfProduction'", ViewGroup.class);
        target.mTextViewCountryOfProduction = Utils.castView(Utils.findRequiredView(source, R.id.textViewCountryOfProduction, "field 'mTextViewCountryOfProduction'"), R.id.textViewCountryOfProduction, "field 'mTextViewCountryOfProduction'", TextView.class);
        target.mLayoutYearOfProduction = Utils.castView(Utils.findRequiredView(source, R.id.layoutYearOfProduction, "field 'mLayoutYearOfProduction'"), R.id.layoutYearOfProduction, "field 'mLayoutYearOfProduction'", ViewGroup.class);
        target.mTextViewYearOfProduction = Utils.castView(Utils.findRequiredView(source, R.id.textViewYearOfProduction, "field 'mTextViewYearOfProduction'"), R.id.textViewYearOfProduction, "field 'mTextViewYearOfProduction'", TextView.class);
        target.mLayoutLanguage = Utils.castView(Utils.findRequiredView(source, R.id.layoutLanguage, "field 'mLayoutLanguage'"), R.id.layoutLanguage, "field 'mLayoutLanguage'", ViewGroup.class);
        target.mTextViewLanguage = Utils.castView(Utils.findRequiredView(source, R.id.textViewLanguage, "field 'mTextViewLanguage'"), R.id.textViewLanguage, "field 'mTextViewLanguage'", TextView.class);
        // The director and cast rows hold comma-joined lists built by setFieldList, but they are
        // bound the same way as the single-value rows.
        target.mLayoutDirector = Utils.castView(Utils.findRequiredView(source, R.id.layoutDirector, "field 'mLayoutDirector'"), R.id.layoutDirector, "field 'mLayoutDirector'", ViewGroup.class);
        target.mTextViewDirector = Utils.castView(Utils.findRequiredView(source, R.id.textViewDirector, "field 'mTextViewDirector'"), R.id.textViewDirector, "field 'mTextViewDirector'", TextView.class);
        target.mLayoutCast = Utils.castView(Utils.findRequiredView(source, R.id.layoutCast, "field 'mLayoutCast'"), R.id.layoutCast, "field 'mLayoutCast'", ViewGroup.class);
        target.mTextViewCast = Utils.castView(Utils.findRequiredView(source, R.id.textViewCast, "field 'mTextViewCast'"), R.id.textViewCast, "field 'mTextViewCast'", TextView.class);
        target.mLayoutColourType = Utils.castView(Utils.findRequiredView(source, R.id.layoutColourType, "field 'mLayoutColourType'"), R.id.layoutColourType, "field 'mLayoutColourType'", ViewGroup.class);
        // This is the last pair; the fields set here must match the field names and view types
        // declared in the fragment, or the build fails.
        target.mTextViewColourType = Utils.castView(Utils.findRequiredView(source, R.id.textViewColourType, "field 'mTextViewColourType'"), R.id.textViewColourType, "field 'mTextViewColourType'", TextView.class);
    }

    /**
     * After this runs, the fragment's view fields are null, so setField must not be reached again
     * until a new bind.
     */
    @Override
    public void unbind() {
        SynopsisMoreInfoFragment target = this.target;
        // A second call finds target already null and throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared first, so the binder no longer holds the fragment even if a
        // later line fails.
        this.target = null;

        // Every field set in the constructor is cleared here, and a field added in one place must
        // be added in the other.
        target.mTextViewTitle = null;
        target.mTextViewSynopsisEventTitle = null;
        target.mTextViewSynopsisEpisodeTitle = null;
        target.mTextViewExtendedSynopsis = null;
        target.mLayoutConsumerAdvice = null;
        target.mTextViewConsumerAdvice = null;
        target.mLayoutGenre = null;
        target.mTextViewGenre = null;
        target.mLayoutSubGenre = null;
        target.mTextViewSubGenre = null;
        target.mLayoutCountryOfProduction = null;
        target.mTextViewCountryOfProduction = null;
        target.mLayoutYearOfProduction = null;
        target.mTextViewYearOfProduction = null;
        target.mLayoutLanguage = null;
        target.mTextViewLanguage = null;
        target.mLayoutDirector = null;
        target.mTextViewDirector = null;
        target.mLayoutCast = null;
        target.mTextViewCast = null;
        target.mLayoutColourType = null;
        target.mTextViewColourType = null;
    }
}
