/*
 * A horizontal row showing one related search result: an event image, title, subtitle and channel
 * name. It must be built with a non-null CompositeDisposable, which is passed to
 * SearchEventViewUtil.loadImageForEvent so image loads are tied to the caller's subscriptions.
 * setEvent sizes the image landscape for PROGRAM content and portrait otherwise, and in compact
 * mode offsets it vertically. It then fills the channel name from EPGData and the title and
 * subtitle from the event. Each child view is null-checked, so the layout may leave any of them
 * out.
 */
package com.garvotro.epg.ui.customview;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.epg.R;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.model.epg.Channel;
import com.garvotro.epg.model.epg.Event;
import com.garvotro.epg.ui.customview.util.SearchEventViewUtil;

import io.reactivex.disposables.CompositeDisposable;

public class RelatedResultsEventListItemViewHorizontal extends LinearLayout {
	private static final String TAG = RelatedResultsEventListItemViewHorizontal.class.getSimpleName();

	private Context mContext;
	private TextView textViewTitle;
	private TextView textViewSubtitle;
	private TextView textViewChannelName;
	private ImageView imageView;
	/**
	 * The image's top margin from the inflated layout, captured once so setEvent can restore it
	 * after a compact PROGRAM event has changed it.
	 */
	private int imageTopMargin;

    private CompositeDisposable disposable;

    public RelatedResultsEventListItemViewHorizontal(Context context, CompositeDisposable disposable) {
        this(context, null, disposable);
		// The delegated constructor has already set this to the same context.
		mContext = context;
    }

	public RelatedResultsEventListItemViewHorizontal(Context context, AttributeSet attrs, CompositeDisposable disposable) {
		super(context, attrs);
		mContext = context;

        // Fails at construction rather than later, when an image load would need the disposable.
        if (disposable == null)
            throw new NullPointerException("disposable cannot be null");

        this.disposable = disposable;

		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Attaching to this makes the layout's children findable by getViews.
		layoutInflater.inflate(R.layout.view_related_result, this, true);

		getViews();
	}

	public void getViews() {
		textViewTitle = findViewById(R.id.textViewTitle) ;
		textViewSubtitle = findViewById(R.id.textViewSubtitle);
		textViewChannelName = findViewById(R.id.textViewChannelName);
		imageView = findViewById(R.id.webImageViewEvent);
		// The margin is recorded only when the image has margin-capable layout params; otherwise
		// it stays 0.
		if (imageView != null && imageView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
			imageTopMargin = ((ViewGroup.MarginLayoutParams) imageView.getLayoutParams()).topMargin;
	}

    public void setEvent(Event event, boolean compact, boolean forceReload) {
		Resources res = getResources();

        if (imageView != null) {

			// In compact mode a landscape image is pushed down by half the portrait-landscape
			// height difference, so a portrait height of 180 px and a landscape height of 100 px
			// give a margin of 40 px. Any other case restores the captured margin, so a reused row
			// does not keep the offset.
			if (compact && event.getContentType() == Event.ContentType.PROGRAM) {
				LinearLayout.LayoutParams params = (LayoutParams) imageView.getLayoutParams();
				int topMargin = res.getDimensionPixelSize(R.dimen.search_no_results_image_portrait_height) -
						res.getDimensionPixelSize(R.dimen.search_no_results_image_landscape_height);
				params.topMargin = topMargin / 2;
			} else if (imageView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
				((ViewGroup.MarginLayoutParams) imageView.getLayoutParams()).topMargin = imageTopMargin;
			}

			// The size is set on every bind, because the same row can show PROGRAM and non-PROGRAM
			// events in turn.
			ViewGroup.LayoutParams lp = imageView.getLayoutParams();
			if (event.getContentType() == Event.ContentType.PROGRAM) {
				lp.width = res.getDimensionPixelSize(R.dimen.search_no_results_image_landscape_width);
				lp.height = res.getDimensionPixelSize(R.dimen.search_no_results_image_landscape_height);
			} else {
				lp.width = res.getDimensionPixelSize(R.dimen.search_no_results_image_portrait_width);
				lp.height = res.getDimensionPixelSize(R.dimen.search_no_results_image_portrait_height);
			}
			// Clearing the bitmap first means the previous event's image is not shown while the
			// new one loads.
			imageView.setImageBitmap(null);

			SearchEventViewUtil.loadImageForEvent(mContext, imageView, event, forceReload, disposable);
        }

        if (textViewChannelName != null) {
            // If the channel lookup or its name fails, the exception is swallowed and the
            // channel text is cleared.
            try {
                // The channel id is cast to int for the lookup. A missing channel leads to the
                // catch below.
                Channel channel = EPGData.getInstance().getChannel((int) event.getChannelId());
                textViewChannelName.setText(channel.getChannelName());
            } catch (Exception e) {
                textViewChannelName.setText("");
            }
        }
        if (textViewTitle != null)
        	textViewTitle.setText(event.getProgramTitle());

		if (textViewSubtitle != null) {
			String subTitle = SearchEventViewUtil.getSubTitleText(event);
			// A null or empty subtitle hides the view with GONE, so it takes no space in the row.
			if (subTitle != null && subTitle.length() > 0) {
				textViewSubtitle.setText(subTitle);
				textViewSubtitle.setVisibility(View.VISIBLE);
			} else {
				textViewSubtitle.setText("");
				textViewSubtitle.setVisibility(View.GONE);
			}
		}
	}
}
