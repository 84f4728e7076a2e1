/*
 * Displays one band's image in a single ImageView. The band arrives as a Parcelable in the
 * arguments bundle and is read in onCreate. Once the view is bound, the band's title becomes the
 * image's content description and its image is loaded with Picasso. The image URL is chosen by
 * device type, and a bundled fallback drawable is used when that URL is empty or invalid.
 */
package com.garvotro.epg.foxtelfirst.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garvotro.epg.R;
import com.garvotro.epg.foxtelfirst.data.ContentImage;
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstBand;
import com.garvotro.epg.utils.ViewUtil;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * The type Ff band fragment.
 */
public class FFBandFragment extends Fragment {

    private static final String ARG_PARAM_BAND = "BAND";

    private GarvotroFirstBand band;

    private Context mContext;
    private Unbinder unbinder;

    @BindView(R.id.bandImgView)
    ImageView bandImageView;

    /**
     * Instantiates a new Ff band fragment.
     */
    public FFBandFragment() {
        // Required empty public constructor
    }

    /**
     * New instance ff band fragment.
     *
     * @param band the band
     * @return the ff band fragment
     */
    public static FFBandFragment newInstance(GarvotroFirstBand band) {
        FFBandFragment fragment = new FFBandFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM_BAND, band);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the tablet check in setBandImage, which runs from onViewCreated after
        // attachment.
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays null without arguments; onViewCreated then leaves the image empty and getBand
            // returns null.
            band = getArguments().getParcelable(ARG_PARAM_BAND);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ff_band, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (band != null) {
            bandImageView.setContentDescription(band.getTitle());
            setBandImage(band.getContentImage());
        }
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Gets band.
     *
     * @return the band
     */
    public GarvotroFirstBand getBand() {
        return band;
    }

    private void setBandImage(ContentImage contentImage) {
        // A band with no content image leaves the view untouched, with no fallback shown.
        if (contentImage != null) {
            String imageUrl;
            // Tablets take the tablet portrait URL, and other devices take the phone portrait URL.
            if (ViewUtil.isAppRunningOnTablet(mContext.getResources())) {
                imageUrl = contentImage.getTabletPortrait();
            } else {
                imageUrl = contentImage.getPhonePortrait();
            }

            // An empty or malformed URL, for example a bare host name with no scheme, goes to the
            // fallback branch instead of a network load.
            if (!TextUtils.isEmpty(imageUrl) && URLUtil.isValidUrl(imageUrl)) {
                RequestCreator request = Picasso.get().load(imageUrl);
                // fit() sizes the image to the view's bounds and centerCrop with Gravity.CENTER
                // trims the overflow evenly, while the fallback drawable shows during loading.
                request.fit();
                request.centerCrop(Gravity.CENTER);
                request.placeholder(R.drawable.fallback_foxtelfirst);
                request.into(bandImageView, null);
            } else {
                RequestCreator request = Picasso.get().load(R.drawable.fallback_foxtelfirst);
                request.fit();
                request.into(bandImageView, null);
            }
        }
    }


}
