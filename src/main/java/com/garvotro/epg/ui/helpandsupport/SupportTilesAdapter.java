/*
 * Feeds a RecyclerView of help-and-support tiles from a list of TileContent, styling every tile
 * with the same colours and border setting given to the constructor. Binding a row sets its label
 * and icon, then picks from the tile's name a navigation identifier and Bundle and stores them
 * back on that TileContent, and registers a click listener. A tap reads those stored values, sends
 * an analytics event and hands off to NavigationUtil, so a tile's navigation values are set only
 * after it has been bound at least once.
 */
package com.garvotro.epg.ui.helpandsupport;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvotro.epg.R;
import com.garvotro.epg.constant.Urls;
import com.garvotro.epg.model.support.TileContent;
import com.garvotro.epg.ui.home.NavigationUtil;
import com.garvotro.epg.utils.AnalyticsUtil;

import java.util.List;
import java.util.Objects;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class SupportTilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by position on every bind; the adapter keeps this list itself, so changes to it only
     * show after the adapter is notified.
     */
    private List<TileContent> tileContentList;
    /**
     * Applied to every tile on each bind, whatever the tile's content.
     */
    private int mTileBackgroundColor, mTileBorderColor, mTileTextColor;
    private boolean mIsTileBorderVisible;
    /**
     * Used for string resources while binding and as the context handed to navigation on tap.
     */
    private Context mContext;

    /**
     * Constant names must match TileContent.getName() exactly, case included, because binding
     * resolves the tile type with valueOf.
     */
    public enum SupportTileLegendEnum {
        TRBLSHT, ACNBLNG, MVGHOME, MYFXFAQ, CNTCTUS, SEARCH, DOMESTICVIOLENCE
    }

    public SupportTilesAdapter(List<TileContent> tileContentList, int defaultTileBackgroundColor, int defaultBorderColor,
                               int defaultTextColor, boolean defaultBorderVisibility, Context mContext) {
        this.mContext = mContext;
        this.tileContentList = tileContentList;
        this.mTileBackgroundColor = defaultTileBackgroundColor;
        this.mTileBorderColor = defaultBorderColor;
        this.mIsTileBorderVisible = defaultBorderVisibility;
        this.mTileTextColor = defaultTextColor;
    }

    @Override
    public int getItemCount() {
        return tileContentList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder makes only SupportTileItemViewHolder instances, so this cast holds
        // for every row.
        configureItemViewHolder((SupportTileItemViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tile_menu_item_support, parent, false);
        return new SupportTileItemViewHolder(view);
    }

    /**
     * Runs on every bind, including rebinds of recycled holders, so each view property and the
     * click listener are set afresh each time.
     */
    private void configureItemViewHolder(SupportTileItemViewHolder itemViewHolder, int position) {
        // The styling below casts the item background to GradientDrawable, so the tile layout's
        // background must be one; the stroke is 1 pixel wide when the border flag is set and 0
        // otherwise.
        TileContent content = tileContentList.get(position);

        ((GradientDrawable) itemViewHolder.itemLayout.getBackground()).setColor(mTileBackgroundColor);
        ((GradientDrawable) itemViewHolder.itemLayout.getBackground()).setStroke(mIsTileBorderVisible ? 1 : 0, mTileBorderColor);
        itemViewHolder.textView.setTextColor(mTileTextColor);

        itemViewHolder.textView.setText(content.getLabel());

        // Loaded when the tile has no icon string, or one that is empty or not a URL; fallback is
        // only the placeholder while a valid URL loads.
        int defaultIcon = R.drawable.image_failure_alert;
        ImageView imageView = itemViewHolder.imageView;
        // Exceptions thrown by the icon loading are caught below, so the navigation setup that
        // follows still runs.
        try {
            if (null != tileContentList.get(position) && null != tileContentList.get(position).getIcon()) {
                String url = tileContentList.get(position).getIcon();
                // Only a non-empty string that URLUtil accepts as a URL is requested. Any other
                // non-null icon string loads defaultIcon instead.
                if (!TextUtils.isEmpty(url) && URLUtil.isValidUrl(url)) {
                    RequestCreator imageRequest = Picasso.get().load(url);
                    imageRequest.placeholder(R.drawable.fallback);
                    // A null callback means this code is not told whether the load succeeds.
                    imageRequest.into(imageView, null);
                } else {
                    Picasso.get().load(defaultIcon).into(imageView, null);
                }
            } else {
                Picasso.get().load(defaultIcon).into(imageView, null);
            }
        } catch (Exception e) {
            Objects.requireNonNull(e.getLocalizedMessage());
        }

        // Navigation target and bundle per tile type
        try {
            // A name with no matching constant makes valueOf throw IllegalArgumentException,
            // caught below, and the tile keeps whatever identifier and bundle it already had.
            SupportTileLegendEnum supportTileType = SupportTileLegendEnum.valueOf(content.getName());
            switch (supportTileType) {
                case TRBLSHT:
                    setBundleAndNavigationToTile(content, NavigationUtil.HNS_TROUBLESHOOT, new Bundle());
                    break;
                // Every tile that opens a page uses OPEN_URL_IN_INTERNAL_WEB_VIEW with a URL and title bundle.
                // TRBLSHT and MYFXFAQ instead get their own identifiers and an empty bundle.
                case ACNBLNG:
                    setBundleAndNavigationToTile(content, NavigationUtil.OPEN_URL_IN_INTERNAL_WEB_VIEW, getBundleByAppendingUrlAndTitle("https://help.example/sub-section/32662131418781/32662118580893/viewing-my-bill?isWrapper=true", mContext.getString(R.string.label_account_and_billing)));
                    break;
                case MVGHOME:
                    setBundleAndNavigationToTile(content, NavigationUtil.OPEN_URL_IN_INTERNAL_WEB_VIEW, getBundleByAppendingUrlAndTitle("https://help.example/sub-section/32662145301917/32952535020957/moving-address?isWrapper=true", mContext.getString(R.string.label_moving_home)));
                    break;
                case MYFXFAQ:
                    setBundleAndNavigationToTile(content, NavigationUtil.FAQ, new Bundle());
                    break;
                case CNTCTUS:
                    // CNTCTUS alone takes its web view title from the tile's label instead of a
                    // string resource.
                    setBundleAndNavigationToTile(content, NavigationUtil.OPEN_URL_IN_INTERNAL_WEB_VIEW, getBundleByAppendingUrlAndTitle(Urls.URL_HELP_SUPPORT_CONTACT_US_URL, content.getLabel()));
                    break;
                case SEARCH:
                    setBundleAndNavigationToTile(content, NavigationUtil.OPEN_URL_IN_INTERNAL_WEB_VIEW, getBundleByAppendingUrlAndTitle("https://help.example/?isWrapper=true", mContext.getString(R.string.label_support_search)));
                    break;
                case DOMESTICVIOLENCE:
                    setBundleAndNavigationToTile(content, NavigationUtil.OPEN_URL_IN_INTERNAL_WEB_VIEW, getBundleByAppendingUrlAndTitle(Urls.URL_DOMESTIC_FAMILY_VIOLANCE_URL, mContext.getString(R.string.label_support_domestic_violance)));
                    break;
            }
        } catch (IllegalArgumentException exception) {
            Objects.requireNonNull(exception.getMessage());
        }

        // The lambda captures this bind's content, so a recycled holder taps through to the tile
        // it was most recently bound to.
        itemViewHolder.itemLayout.setOnClickListener(v -> handleTileClick(content, v));
    }

    /**
     * Writes onto the TileContent held in tileContentList, so the values outlive this row and are
     * read again on tap.
     */
    private void setBundleAndNavigationToTile(TileContent content, int navigationIdentifier, Bundle bundle) {
        content.setNavigationIdentifier(navigationIdentifier);
        content.setNavigationBundle(bundle);
    }

    /**
     * Builds a new Bundle on each call, so no two tiles share one instance.
     */
    private Bundle getBundleByAppendingUrlAndTitle(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("phone_broadband_url", url);
        bundle.putString("TITLE_WEBVIEW_ACTIVITY", title);
        return bundle;
    }

    private void handleTileClick(@NonNull TileContent tileContent, View v) {
        // The analytics event is sent before navigation, once per tap. The identifier is passed on
        // as its decimal string, so OPEN_URL_IN_INTERNAL_WEB_VIEW becomes "41".
        AnalyticsUtil.buttonClickAnalytics(tileContent.getLabel(), "Help & Support view");
        // The identifier and bundle are read at tap time, so they are whatever the last bind of
        // this tile stored.
        NavigationUtil.handleInternalActivityNavigation(Integer.toString(tileContent.getNavigationIdentifier()), mContext, tileContent.getNavigationBundle());
    }

    public static class SupportTileItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_holder_support)
        LinearLayout itemLayout;
        @BindView(R.id.tv_menu_item_name)
        TextView textView;
        @BindView(R.id.iv_menu_item_icon)
        ImageView imageView;

        /**
         * ButterKnife.bind fills the three annotated fields through the generated ViewBinding and
         * fails if any of their ids is missing from view.
         */
        public SupportTileItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
