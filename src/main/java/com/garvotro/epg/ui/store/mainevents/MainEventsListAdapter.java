/*
 * Binds a list of pay-per-view titles into main-event cards in a RecyclerView and opens the detail
 * screen when a card's thumbnail is tapped. The constructor scans the list once and sets an
 * adapter-wide offline flag, which is passed to every detail launch. onCreateViewHolder inflates a
 * card and PackageViewHolder caches its views. onBindViewHolder fills in the title, price,
 * discount banner, next session and thumbnail, then wires the thumbnail click to showEventDetail,
 * which logs analytics before starting MainEventsDetailActivity.
 */
package com.garvotro.epg.ui.store.mainevents;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.epg.R;
import com.garvotro.epg.model.ondemand.OnDemandSessions;
import com.garvotro.epg.model.payperview.PayPerViewTitles;
import com.garvotro.epg.ui.customview.util.EpgTextUtils;
import com.garvotro.epg.ui.store.PPVTitleComparator;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class MainEventsListAdapter extends RecyclerView.Adapter<MainEventsListAdapter.PackageViewHolder> {

    private Context mContext;
    /**
     * Holds the caller's list by reference, not a copy. The item count and every bind read it
     * directly, so changes the caller makes show up once the adapter is notified.
     */
    private List<PayPerViewTitles> mPPYTitles;
    /**
     * True when at least one title in the constructor's list reports offline. It is computed only
     * once, so later changes to the list don't update it.
     */
    private boolean offline = false;

    /**
     * Caches each card's child views once per inflated card, so binding a recycled card does no
     * further lookups.
     */
    public static class PackageViewHolder extends RecyclerView.ViewHolder {

        ImageView imgPacksThumbNail;
        ProgressBar progressBar;
        TextView price, session, title, offerText, offerTime;
        RelativeLayout banner, ending;

        public PackageViewHolder(View itemView) {
            super(itemView);

            imgPacksThumbNail = itemView.findViewById(R.id.thumbnail_main_events);
            title = itemView.findViewById(R.id.txt_main_events_title);
            price = itemView.findViewById(R.id.txt_main_events_price);
            session = itemView.findViewById(R.id.txt_main_events_next_session_time);
            progressBar = itemView.findViewById(R.id.image_on_demand_me_progress);
            banner = itemView.findViewById(R.id.offer_banner_container);
            offerText = itemView.findViewById(R.id.offer_text);
            offerTime = itemView.findViewById(R.id.offer_time);
            ending = itemView.findViewById(R.id.offer_timer_container);

        }
    }


    public MainEventsListAdapter(List<PayPerViewTitles> inputMainEventsList, Context context) {

        mPPYTitles = inputMainEventsList;
        mContext = context;
        // A single offline title is enough to set the flag, and the loop has no early exit. An
        // empty list leaves the flag false, and a null list throws here.
        for (PayPerViewTitles payPerViewTitles : inputMainEventsList) {
            if (payPerViewTitles.getOffline()) {
                offline = true;
            }
        }

    }

    /**
     * Formats only the first session, passing two date patterns and its time to
     * EpgTextUtils.getFormattedDate. The list must be non-empty, or get(0) throws.
     */
    private String getNextSession(ArrayList<OnDemandSessions> sessionsArrayList) {
        return EpgTextUtils.getFormattedDate(DateTimeUtil.DATE_FORMAT_WEEKDAY_DATE_MONTH_TIME,
                DateTimeUtil.DATE_FORMAT_WEEKDAY_TIME_TODAY_WITH_AT,
                sessionsArrayList.get(0).getDateTime());
    }

    private String getTitleWithRating(String title, String rating) {

        // The title, a space, then the formatted rating, with no check for an empty title or
        // rating.
        return (title + " ").concat(EpgTextUtils.getFormattedRating(rating));
    }

    @Override
    public int getItemCount() {
        return mPPYTitles.size();
    }

    /**
     * The link name joins the fixed screen name, a colon and the event title. The map carries the
     * same link name plus the screen name.
     */
    private void sendMainEventClickAnalytics(PayPerViewTitles mePackage) {
        String title = "Store - Main Events:" + mePackage.getTitle();
        HashMap<String, String> analyticsMap = new HashMap<>();
        analyticsMap.put("linkName", title);
        analyticsMap.put("screenname", "Store - Main Events");
        AnalyticsUtil.analytics(true, title, analyticsMap);
    }

    /**
     * Public so callers other than the thumbnail click can open a card's details. The position
     * must be in range, since only null list and null item are checked.
     */
    public void showEventDetail(int listPosition) {
        if (mPPYTitles != null) {
            if (mPPYTitles.get(listPosition) != null) {
                sendMainEventClickAnalytics(mPPYTitles.get(listPosition));
                Intent detailsIntent = new Intent(mContext, MainEventsDetailActivity.class);
                detailsIntent.putExtra("BOX_OFFICE_DATA", mPPYTitles.get(listPosition));
                // False marks a launch from the store list; PurchaseHistoryActivity sends true for
                // the same key, and also sends the purchased offer.
                detailsIntent.putExtra("IS_FROM_PURCHASE_HISTORY", false);
                detailsIntent.putExtra("offline_mode", offline);
                mContext.startActivity(detailsIntent);
            }
        }
    }

    @Override
    public void onBindViewHolder(final PackageViewHolder holder, final int listPosition) {
        RelativeLayout banner = holder.banner;
        TextView offerText = holder.offerText;
        RelativeLayout ending = holder.ending;
        TextView offerTime = holder.offerTime;

        if (mPPYTitles != null) {
            if (mPPYTitles.get(listPosition) != null) {
                holder.title.setText(getTitleWithRating(mPPYTitles.get(listPosition).getTitle(),
                        mPPYTitles.get(listPosition).getRating()));
                // The list price is set first. The discount branch below overwrites both its text
                // and its colour.
                holder.price.setText(EpgTextUtils.appendDollarSignToPrice(mContext, EpgTextUtils.convertCentsToDollars(String.valueOf(mPPYTitles.get(listPosition).getPrice()))));
                // The discount branch runs only when a discount object exists and its price is
                // above zero; a zero discount price is treated as no offer.
                if (mPPYTitles.get(listPosition).getDiscount() != null && mPPYTitles.get(listPosition).getDiscount().getDiscountPrice() > 0) {
                    banner.setVisibility(View.VISIBLE);
                    ending.setVisibility(View.VISIBLE);
                    offerText.setText(mPPYTitles.get(listPosition).getDiscount().getDiscountType());
                    holder.price.setTextColor(ContextCompat.getColor(mContext, R.color.garvotro_orange));

                    offerTime.setText(EpgTextUtils.timeLeft(mPPYTitles.get(listPosition).getDiscount().getDiscountEndDate()));
                    holder.price.setText(EpgTextUtils.appendDollarSignToPrice(mContext, EpgTextUtils.convertCentsToDollars(String.valueOf(mPPYTitles.get(listPosition).getDiscount().getDiscountPrice()))));
                } else {
                    // INVISIBLE keeps the banner's space in the layout. Resetting the colour to
                    // white is needed because a recycled card may still carry the orange from an
                    // earlier discounted title.
                    banner.setVisibility(View.INVISIBLE);
                    ending.setVisibility(View.INVISIBLE);
                    holder.price.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }
                // Cleared first so a recycled card never shows the previous title's session when
                // this title has none.
                holder.session.setText("");
                // Reads the first offer's sessions only after this check on the title passes.
                if (PPVTitleComparator.hasFirstOfferSessions(mPPYTitles.get(listPosition))) {
                    String futureSession = getNextSession(mPPYTitles.get(listPosition).getPayPerViewOffers().get(0).getSessions());
                    if (futureSession != null) {
                        holder.session.setText(futureSession);
                    }
                }
                final ImageView imgPacksThumbNail = holder.imgPacksThumbNail;
                final View progressBar = holder.progressBar;
                // Any exception while starting the image load falls back to the fallback drawable,
                // so a bad link can't break binding.
                try {
                    if (mPPYTitles != null) {
                        if (mPPYTitles.get(listPosition) != null) {
                            if (mPPYTitles.get(listPosition).getImageLink() != null) {
                                progressBar.setVisibility(View.GONE);
                                RequestCreator request = Picasso.get().load(mPPYTitles.get(listPosition).getImageLink());
                                // With NO_CACHE and NO_STORE, Picasso neither reads from nor
                                // writes to its memory cache, so each bind fetches the image
                                // again. A failed load shows the fallback drawable.
                                request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
                                request.error(R.drawable.fallback);
                                request.into(imgPacksThumbNail, null);
                            } else {
                                progressBar.setVisibility(View.GONE);
                                // A title with no image link shows the failure-alert drawable
                                // instead of an empty thumbnail.
                                Picasso.get().load(R.drawable.image_failure_alert).into(imgPacksThumbNail, null);
                            }
                        }
                    }
                } catch (Exception e) {
                    imgPacksThumbNail.setImageResource(R.drawable.fallback);
                }

                // Only the thumbnail is clickable, not the whole card. The listener keeps the
                // position it had at bind time.
                imgPacksThumbNail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showEventDetail(listPosition);
                    }
                });
            }
        }
    }

    @Override
    public PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the card itself. Passing the parent
        // still gives the card its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_main_events, parent, false);

        return new PackageViewHolder(view);
    }
}
