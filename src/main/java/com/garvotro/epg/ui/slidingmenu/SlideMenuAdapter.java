/*
 * Turns the menu list built by SlideMenuActivity into RecyclerView rows and launches a screen when
 * a row is tapped. onBindViewHolder styles each row as a header or a link, depending on which key
 * its map holds, and sends the tapped position to performActionForRow. That method never reads the
 * row text. Instead it recomputes which layout applies from login state and customer type and maps
 * positions to activities. Its switch cases must therefore stay in step with buildMenu's row order
 * and with the showPhoneMenu flag.
 */
package com.garvotro.epg.ui.slidingmenu;

import android.content.Context;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvotro.epg.R;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.ui.billing.BillingActivity;
import com.garvotro.epg.ui.broadbandpackage.BroadBandActivity;
import com.garvotro.epg.ui.customview.EpgTextview;
import com.garvotro.epg.ui.phonepackage.PhonePackageActivity;
import com.garvotro.epg.ui.profile.UserProfileActivity;
import com.garvotro.epg.ui.settings.SettingsActivity;
import com.garvotro.epg.ui.settings.region.RegionSettingsActivity;
import com.garvotro.epg.ui.tvpacks.TvPacksActivity;
import com.garvotro.epg.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *adapter class related to SlideMenuActivity.In Slide menu There are two types of link display.
 * 1.Header.
 * 2.Links where user directed to an activity.
 */
public class SlideMenuAdapter extends RecyclerView.Adapter<SlideMenuAdapter.SlideMenuItemViewHolder> {

    /**
     * The constructor replaces this with the activity's own list, held by reference, so both see
     * the same rows.
     */
    private ArrayList<HashMap<String, String>> optionsToSelect = new ArrayList<>();
    private android.content.Context mContext;
    /**
     * Starts false, and the constructor only ever assigns false, so the region settings branches
     * that test !logedin pass whenever their position is reached.
     */
    private boolean logedin = false;
    /**
     * Must equal the flag buildMenu used, since it decides whether positions 6 to 8 mean the phone
     * row, the settings header or settings.
     */
    private boolean showPhoneMenu;
    private int settingsMennuPos = 0;

    /**
     * Constructor which initialize the context and data to be bind with view holder.
     *
     * @param searchOptionTempList options to consider
     * @param context              context
     * @param showPhonePackage     to whether show the link to user
     */
    public SlideMenuAdapter(ArrayList searchOptionTempList, Context context, boolean showPhonePackage) {
        this.optionsToSelect = searchOptionTempList;
        this.mContext = context;
        showPhoneMenu = showPhonePackage;
        if (!Utility.isUserLoggedIn(mContext)) {
            logedin = false;
        }
    }

    @Override
    public SlideMenuItemViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_option_list_item, parent, false);
        return new SlideMenuItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SlideMenuItemViewHolder holder, final int position) {
        HashMap<String, String> rowMap = optionsToSelect.get(position);
        // Link rows use a white background; header rows switch to grey_1 below.
        int evenRowColor = ContextCompat.getColor(mContext, R.color.white);
        int oddRowColor = ContextCompat.getColor(mContext, R.color.black);

        // Each map holds a single key, so a header row has no "row_key" and a link row has no
        // "header_key".
        if (rowMap.containsKey("header_key")) {
            String headerTitle = rowMap.get("header_key");
            evenRowColor = ContextCompat.getColor(mContext, R.color.grey_1);
            oddRowColor = ContextCompat.getColor(mContext, R.color.dark_gray_FF323232);
            holder.settingsHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_font_12));
            holder.settingsHeader.setText(headerTitle);
            // Both visibilities are set on every bind because holders are recycled, and a holder
            // last used for a link may now show a header.
            holder.settingsHeader.setVisibility(View.VISIBLE);
            holder.settingItem.setVisibility(View.GONE);
        } else {
            holder.settingItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_font_15));
            String rowItemTitle = rowMap.get("row_key");
            holder.settingItem.setText(rowItemTitle);
            holder.settingsHeader.setVisibility(View.GONE);
            holder.settingItem.setVisibility(View.VISIBLE);
        }
        holder.itemLayout.setBackgroundColor(evenRowColor);
        // Headers get a listener too, but their positions match no case or only a guarded one, so
        // tapping a header does nothing.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                performActionForRow(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts headers and links alike, so positions are the same indices that
        // performActionForRow switches on.
        return optionsToSelect.size();
    }

    /**
     * ViewHolder class to initialize  and maintain order of the list in RecyclerView
     */
    public static class SlideMenuItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Receives the row background colour and the click listener.
         */
        LinearLayout itemLayout;
        EpgTextview settingsHeader;
        EpgTextview settingItem;

        /**
         * Constructor which holds view item.
         *
         * @param itemView view to be bind with slide menu
         */
        public SlideMenuItemViewHolder(View itemView) {
            super(itemView);
            // Both text views sit in one item layout; onBindViewHolder shows one and hides the
            // other.
            itemLayout = (LinearLayout) itemView.findViewById(R.id.list_item_layout);
            settingsHeader = (EpgTextview) itemView.findViewById(R.id.settings_header);
            settingItem = (EpgTextview) itemView.findViewById(R.id.setting_item);

        }
    }

    /**
     * press event handling based on user clicked on link
     *
     * @param rowPos list position
     */
    private void performActionForRow(int rowPos) {
        // These conditions repeat buildMenu's so that positions mean the same rows; for a guest,
        // position 1 is the Settings row.
        if (SampleAppStorage.getInstance(mContext).getCustomerType().equalsIgnoreCase("03")
                || !Utility.isUserLoggedIn(mContext)) {
            switch (rowPos) {
                case 1:
                    //Settings
                    mContext.startActivity(new Intent(mContext, SettingsActivity.class));
                default:
                    break;
            }
        } else if (SampleAppStorage.getInstance(mContext).getCustomerType().equalsIgnoreCase("04")) {
            // For type "04", position 1 is profile and 3 is settings, while 0 and 2 are headers.
            switch (rowPos) {
                case 1:
                    //Profile
                    Intent intentProfile = new Intent(mContext, UserProfileActivity.class);
                    mContext.startActivity(intentProfile);
                    break;

                case 3:
                    //Settings
                    Intent intent = new Intent(mContext, SettingsActivity.class);
                    mContext.startActivity(intent);
                    break;
                case 4:
                    if (!logedin) {
                        //Region settings
                        Intent regionIntent = new Intent(mContext, RegionSettingsActivity.class);
                        mContext.startActivity(regionIntent);
                    }
                    break;
                default:
                    break;

            }
        } else {
            // With the phone row shown, positions are 1 profile, 2 billing, 4 TV packs, 5
            // broadband, 6 phone, 8 settings. Without it, 6 is the settings header and 7 is
            // settings.
            switch (rowPos) {
                case 1:
                    //Profile
                    Intent intentProfile = new Intent(mContext, UserProfileActivity.class);
                    mContext.startActivity(intentProfile);
                    break;

                case 2:
                    //Billing
                    Intent intent = new Intent(mContext, BillingActivity.class);
                    // Only customer type "02" adds section_number 1 to the billing intent; other
                    // types send no section extra.
                    if (SampleAppStorage.getInstance(mContext).getCustomerType().equalsIgnoreCase("02")) {
                        intent.putExtra("section_number", 1);
                    }
                    mContext.startActivity(intent);
                    break;

                case 4:
                    //TV packs
                    Intent myMobIntent = new Intent(mContext, TvPacksActivity.class);
                    mContext.startActivity(myMobIntent);
                    break;
                case 5:
                    //Broadband
                    Intent myAccountIntent = new Intent(mContext, BroadBandActivity.class);
                    mContext.startActivity(myAccountIntent);
                    break;
                // Guarded because, without the phone row, position 6 is the APP SETTINGS header.
                case 6:
                    if (showPhoneMenu) {
                        Intent intentPhonePack = new Intent(mContext, PhonePackageActivity.class);
                        mContext.startActivity(intentPhonePack);
                    }
                    break;
                // Position 7 is settings only without the phone row; with it, 7 is the header and
                // a tap there is ignored.
                case 7:
                    if (!showPhoneMenu) {
                        //Settings
                        mContext.startActivity(new Intent(mContext, SettingsActivity.class));
                    }
                    break;
                // With the phone row, position 8 is the settings row.
                case 8:
                    if (showPhoneMenu) {
                        //Settings
                        mContext.startActivity(new Intent(mContext, SettingsActivity.class));
                    } else if (!logedin) {
                        //Region settings
                        Intent regionIntent = new Intent(mContext, RegionSettingsActivity.class);
                        mContext.startActivity(regionIntent);
                    }
                    break;
                case 9:
                    if (!logedin) {
                        //Region settings
                        Intent regionIntent = new Intent(mContext, RegionSettingsActivity.class);
                        mContext.startActivity(regionIntent);
                    }
                    break;
                default:
                    break;
            }
        }


    }
}
