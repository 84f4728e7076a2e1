/*
 * Base list row that shows one EPG event: its title, channel label, optional subtitle, time and
 * image. Subclasses call getViews once the child views exist, then setEvent for each event.
 * setEvent skips any text view that getViews did not find, so a layout may leave those out.
 * Channel data come from the shared EPGData singleton, and the image is loaded through
 * SearchEventViewUtil, which is handed the caller's CompositeDisposable.
 */
package com.garvotro.epg.ui.customview;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.epg.R;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.model.epg.Channel;
import com.garvotro.epg.model.epg.Event;
import com.garvotro.epg.ui.customview.util.SearchEventViewUtil;
import com.garvotro.epg.utils.EventTimeUtil;
import com.garvotro.epg.utils.ViewUtil;

import java.util.Locale;

import io.reactivex.disposables.CompositeDisposable;

public abstract class EventListItemView extends LinearLayout {
    private static final String TAG = EventListItemView.class.getSimpleName();
    private Context mContext;
    public EventListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    private TextView textViewTitle;
    private TextView textViewTime;
    private TextView textViewSubtitle;
    private TextView textViewChannelName;
    private ImageView imageView;
    private ViewGroup layoutImageArea;

    /**
     * Looks up each child by id and caches it; an id missing from the inflated layout leaves its
     * field null.
     */
    public void getViews() {
        textViewTitle = findViewById(R.id.textViewTitle);
        textViewTime = findViewById(R.id.textViewTime);
        textViewSubtitle = findViewById(R.id.textViewSubtitle);

        textViewChannelName = findViewById(R.id.textViewChannelName);
        imageView = findViewById(R.id.webImageViewEvent);
        layoutImageArea = findViewById(R.id.layoutImageArea);
    }

    /**
     * The disposable container goes to the image loader, so the caller owns the load it starts and
     * can dispose of it.
     */
    public void setEvent(Event eventToSet, boolean landscape, CompositeDisposable disposableContainer) {
        Resources res = getResources();
        if (imageView != null) {
            // In landscape the whole image area is widened to the landscape program width before
            // the image itself is sized.
            if (landscape) {
                layoutImageArea.getLayoutParams().width = res.getDimensionPixelSize(R.dimen.synopsis_other_program_image_landscape_width);
            }
            ViewGroup.LayoutParams imageLayoutParams = imageView.getLayoutParams();
            // Programs get the landscape image size and every other content type gets the portrait
            // size; both are written into the image's existing layout params.
            if (eventToSet.getContentType() == Event.ContentType.PROGRAM) {
                imageLayoutParams.width = res.getDimensionPixelSize(R.dimen.synopsis_other_program_image_landscape_width);
                imageLayoutParams.height = res.getDimensionPixelSize(R.dimen.synopsis_other_program_image_landscape_height);
            } else {
                imageLayoutParams.width = res.getDimensionPixelSize(R.dimen.synopsis_other_program_image_portrait_width);
                imageLayoutParams.height = res.getDimensionPixelSize(R.dimen.synopsis_other_program_image_portrait_height);
            }
            SearchEventViewUtil.loadImageForEvent(mContext, imageView, eventToSet, ViewUtil.isAppRunningOnTablet(mContext.getResources()), disposableContainer);
        }
        if (textViewChannelName != null) {
            try {
                // Any failure here, such as a missing channel, clears the channel text.
                Channel channel = EPGData.getInstance().getChannel((int) eventToSet.getChannelId());
                // Builds "name, number"; for example, channel name X with digital number 12 gives
                // "X, 12". The English locale keeps the number's digits the same whatever the
                // device language.
                String channelName = String.format(Locale.ENGLISH, "%s, %d",channel.getChannelName(),channel.getDigitalNumber());
                textViewChannelName.setText(channelName);
            } catch (Exception e) {
                Log.w(TAG, "Channel lookup failed for event", e);
                textViewChannelName.setText("");
            }
        }

        if (textViewTitle != null) {
            textViewTitle.setText(eventToSet.getProgramTitle());
        }

        if (textViewSubtitle != null) {
            String subTitle = SearchEventViewUtil.getSubTitleText(eventToSet);
            // A null or empty subtitle sets GONE rather than INVISIBLE, so the row collapses and
            // leaves no blank line.
            if (subTitle != null && subTitle.length() > 0) {
                textViewSubtitle.setText(subTitle);
                textViewSubtitle.setVisibility(VISIBLE);
            } else {
                textViewSubtitle.setText("");
                textViewSubtitle.setVisibility(GONE);
            }
        }

        if (textViewTime != null) {
            textViewTime.setText(EventTimeUtil.formatEventSynopsisDateTime(eventToSet, getContext()));
        }
    }
}
