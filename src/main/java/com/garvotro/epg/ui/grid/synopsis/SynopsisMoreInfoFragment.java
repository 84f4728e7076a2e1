/*
 * Fills a read-only "more info" panel for one programme event, where each detail gets a row that
 * is shown only when its value is present. The event detail arrives through the fragment arguments
 * or through setEventDetail, and it is drawn in onViewCreated once the views are bound.
 * setupEventDetail sends every value through setField or setFieldList, which set the row's
 * visibility and text together. The genre and sub-genre names come from a lookup keyed by the
 * event's codes. mViewCreated makes sure no drawing happens while the bound views are absent.
 */
package com.garvotro.epg.ui.grid.synopsis;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvotro.epg.R;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.model.epg.EventDetail;
import com.garvotro.epg.model.epg.Genre;
import com.garvotro.epg.model.epg.SubGenre;
import com.garvotro.epg.ui.base.BaseFragment;

import java.util.List;

public class SynopsisMoreInfoFragment extends BaseFragment {
    private static final String TAG = SynopsisMoreInfoFragment.class.getName();
    /**
     * Bundle key for the flag that hides the in-fragment title.
     */
    public static final String EXTRA_DISPLAY_AS_ACTIVITY = "displayedAsActivity";
    /**
     * Bundle key for the event detail; it is stored with putSerializable, so EventDetail must be
     * Serializable.
     */
    public static final String EXTRA_EVENT_DETAIL = "extraEventDetail";

    @BindView(R.id.textViewTitle)
    TextView mTextViewTitle;

    @BindView(R.id.textViewSynopsisEventTitle)
    TextView mTextViewSynopsisEventTitle;

    @BindView(R.id.textViewSynopsisEpisodeTitle)
    TextView mTextViewSynopsisEpisodeTitle;

    @BindView(R.id.textViewExtendedSynopsis)
    TextView mTextViewExtendedSynopsis;

    @BindView(R.id.layoutConsumerAdvice)
    ViewGroup mLayoutConsumerAdvice;

    @BindView(R.id.textViewConsumerAdvice)
    TextView mTextViewConsumerAdvice;

    @BindView(R.id.layoutGenre)
    ViewGroup mLayoutGenre;

    @BindView(R.id.textViewGenre)
    TextView mTextViewGenre;

    @BindView(R.id.layoutSubGenre)
    ViewGroup mLayoutSubGenre;

    @BindView(R.id.textViewSubGenre)
    TextView mTextViewSubGenre;

    @BindView(R.id.layoutCountryOfProduction)
    ViewGroup mLayoutCountryOfProduction;

    @BindView(R.id.textViewCountryOfProduction)
    TextView mTextViewCountryOfProduction;

    @BindView(R.id.layoutYearOfProduction)
    ViewGroup mLayoutYearOfProduction;

    @BindView(R.id.textViewYearOfProduction)
    TextView mTextViewYearOfProduction;

    @BindView(R.id.layoutLanguage)
    ViewGroup mLayoutLanguage;

    @BindView(R.id.textViewLanguage)
    TextView mTextViewLanguage;

    @BindView(R.id.layoutDirector)
    ViewGroup mLayoutDirector;

    @BindView(R.id.textViewDirector)
    TextView mTextViewDirector;

    @BindView(R.id.layoutCast)
    ViewGroup mLayoutCast;

    @BindView(R.id.textViewCast)
    TextView mTextViewCast;

    @BindView(R.id.layoutColourType)
    ViewGroup mLayoutColourType;

    @BindView(R.id.textViewColourType)
    TextView mTextViewColourType;

    /**
     * Event currently shown; it may be null, in which case setupEventDetail substitutes a blank
     * EventDetail.
     */
    private EventDetail mEventDetail;
    private boolean mDisplayedAsActivity;
    /**
     * True only between onViewCreated and onDestroyView, the window in which the bound views can
     * be written.
     */
    private boolean mViewCreated;

    public SynopsisMoreInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both values in the arguments bundle rather than in fields, so they are restored when
     * the fragment is recreated and read back in onCreate.
     */
    public static SynopsisMoreInfoFragment newInstance(boolean displayedAsActivity, EventDetail eventDetail) {
        SynopsisMoreInfoFragment fragment = new SynopsisMoreInfoFragment();
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_DISPLAY_AS_ACTIVITY, displayedAsActivity);
        args.putSerializable(EXTRA_EVENT_DETAIL, eventDetail);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only a null value hides the row (GONE, so it takes no space); an empty string keeps it
     * visible with blank text, and any other object is shown through toString, so a year of 1999
     * shows as "1999".
     */
    private void setField(Object fieldData, View ctrlContainer, TextView ctrlContent) {
        boolean displayContainer = (fieldData != null);
        ctrlContainer.setVisibility((displayContainer) ? View.VISIBLE : View.GONE);
        ctrlContent.setText((displayContainer) ? fieldData.toString() : null);
    }

    /**
     * Joins the items with ", ", so ["Ann", "Bo"] becomes "Ann, Bo"; a null or empty list leaves
     * the builder empty, which becomes null and hides the row.
     */
    private void setFieldList(List<?> fieldData, View ctrlContainer, TextView ctrlContent) {
        StringBuilder contentText = new StringBuilder();
        if (fieldData != null) {
            boolean firstItem = true;
            for (Object o : fieldData) {
                if (!firstItem) {
                    contentText.append(", ");
                } else {
                    firstItem = false;
                }
                contentText.append(o.toString());
            }
        }
        // The builder itself is passed on, and setField turns it into text through toString.
        setField((contentText.length() > 0) ? contentText : null,
                ctrlContainer, ctrlContent);
    }

    /**
     * Draws every row from one event; it must run only while the views are bound.
     */
    private void setupEventDetail(EventDetail eventDetail) {
        if (null == eventDetail) {
            // A blank event lets each getter be called without a null check, and its rows hide
            // wherever those getters return null.
            eventDetail = new EventDetail();
        }

        // For the title, episode and synopsis the container and the content are the same TextView,
        // so the text view itself is hidden.
        setField(eventDetail.getProgramTitle(), mTextViewSynopsisEventTitle, mTextViewSynopsisEventTitle);
        setField(eventDetail.getEpisodeTitle(), mTextViewSynopsisEpisodeTitle, mTextViewSynopsisEpisodeTitle);
        setField(eventDetail.getExtendedSynopsis(), mTextViewExtendedSynopsis, mTextViewExtendedSynopsis);
        setField(eventDetail.getConsumerAdvice(), mLayoutConsumerAdvice, mTextViewConsumerAdvice);

        String genreCode = eventDetail.getGenreCode();
        Genre genre = null;
        try {
            // The lookup runs only for a non-empty code; a null or empty code leaves genre null
            // and hides the row.
            genre = ((genreCode != null && genreCode.length() > 0)) ? EPGData.getInstance().getGenreByCode(genreCode) : null;
        } catch (Exception ex){
            // a failed lookup leaves the genre unset
        }

        setField((genre != null) ? genre.getName() : null,
                mLayoutGenre, mTextViewGenre);

        String subGenreCode = eventDetail.getSubGenreCode();
        SubGenre subGenre = null;
        try {
            // The sub-genre is looked up only inside the genre that was found, so the sub-genre
            // row is always hidden when the genre row is.
            subGenre = (genre != null && subGenreCode != null && subGenreCode.length() > 0)
                    ? genre.getSubGenreById().get(subGenreCode) : null;
        } catch (Exception ex){
            // a failed lookup leaves the sub-genre unset
        }
        setField(((subGenre != null) ? subGenre.getName() : null),
                mLayoutSubGenre, mTextViewSubGenre);

        setField(eventDetail.getCountryOfOrigin(), mLayoutCountryOfProduction, mTextViewCountryOfProduction);
        setField(eventDetail.getYearOfProduction(), mLayoutYearOfProduction, mTextViewYearOfProduction);
        setField(eventDetail.getLanguage(), mLayoutLanguage, mTextViewLanguage);
        setFieldList(eventDetail.getDirectors(), mLayoutDirector, mTextViewDirector);
        setFieldList(eventDetail.getActors(), mLayoutCast, mTextViewCast);
        setField(eventDetail.getColourType(), mLayoutColourType, mTextViewColourType);
    }

    public int getApproximateContentHeight(Context context) {
        // A fixed dimension resource that does not depend on which rows are visible.
        return context.getResources().getDimensionPixelSize(R.dimen.synopsis_overlay_more_info_height);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // extract arguments
        if (getArguments() != null) {
            // The flag defaults to false when the key is absent, so the title stays visible.
            mDisplayedAsActivity = getArguments().getBoolean(EXTRA_DISPLAY_AS_ACTIVITY, false);
            mEventDetail = (EventDetail) getArguments().getSerializable(EXTRA_EVENT_DETAIL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_synopsis_more_info, container, false);
        // The returned binder is kept in unbinder so the bound fields can be cleared later.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Later setEventDetail calls only store the event until a new view is created.
        mViewCreated = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTextViewTitle.setText(R.string.synopsis_more_info);
        // The title is hidden when the fragment fills an activity, whose action bar already shows
        // the same heading.
        mTextViewTitle.setVisibility((mDisplayedAsActivity) ? View.GONE : View.VISIBLE);
        // Set before drawing so that setEventDetail calls made from now on redraw immediately.
        mViewCreated = true;

        setupEventDetail(mEventDetail);
    }

    /**
     * It is safe to call before the view exists, because onViewCreated draws whatever mEventDetail
     * holds at that point.
     */
    public void setEventDetail(EventDetail eventDetail) {
        mEventDetail = eventDetail;
        if (mViewCreated) {
            setupEventDetail(mEventDetail);
        }
    }
}
