/*
 * Shows the flattened preference list in a RecyclerView with two row kinds: header rows with a
 * title, and item rows with a label and a checkbox. Each entry's getHeaderOrSection() gives the
 * row kind, 0 for a header and 1 for an item, and the same value picks both the layout in
 * onCreateViewHolder and the binding in onBindViewHolder. Tapping a checkbox writes "true" or
 * "false" into that entry's value, puts the entry back into the held list and refreshes every row.
 * getMarketingPreferenceDTOList() then returns the edited list for saving.
 */
package com.garvotro.epg.ui.profile.marketingpreferences;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvotro.epg.R;
import com.garvotro.epg.model.marketingpreferences.MarketingPreferenceMappingDTO;

import java.util.List;

public class MarketingPreferenceRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The list passed to the constructor is held as the same object, so the caller and the click
     * listener both see the edits made here.
     */
    private List<MarketingPreferenceMappingDTO> marketingPreferenceDTOList;
    private Context mContext;

    public MarketingPreferenceRecyclerViewAdapter(List<MarketingPreferenceMappingDTO> preferenceDTOList, Context context) {
        this.marketingPreferenceDTOList = preferenceDTOList;
        this.mContext = context;
    }

    /**
     * These static accessors let the inner click listener read and replace the adapter's list.
     */
    private static void setPreferenceList(MarketingPreferenceRecyclerViewAdapter recyclerViewAdapter, List<MarketingPreferenceMappingDTO> updatedList) {
        recyclerViewAdapter.marketingPreferenceDTOList = updatedList;
    }


    private static List<MarketingPreferenceMappingDTO> getPreferenceList(MarketingPreferenceRecyclerViewAdapter recyclerViewAdapter) {
        return recyclerViewAdapter.marketingPreferenceDTOList;
    }

    /**
     * Returns the entry's type, or -1 when the list or the entry is null. A value of -1, or any
     * value other than 0 or 1, makes onCreateViewHolder throw.
     */
    @Override
    public int getItemViewType(int position) {
        if (marketingPreferenceDTOList != null) {
            MarketingPreferenceMappingDTO marketingPrefObj = marketingPreferenceDTOList.get(position);
            if (marketingPrefObj != null)
                return marketingPrefObj.getHeaderOrSection();
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case 0:// Header Type itemView
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header_mark_pref, parent, false);
                return new VHHeader(view);
            case 1://SectionItem Type
                View viewSection = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_section_mark_pref, parent, false);
                return new VHItem(viewSection);
            default:
                throw new RuntimeException("there is no type that matches the type " + viewType
                        + " + make sure your using types correctly");
        }
    }

    /**
     * Binds each row by its type and casts the holder to match, relying on onCreateViewHolder
     * having built that holder type for the same position. A header's content description is its
     * title with the heading string added. A checkbox is set from Boolean.valueOf(value), so any
     * value other than "true", ignoring case, shows as unchecked. A null entry leaves the holder
     * as it was last bound.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        MarketingPreferenceMappingDTO marketingPrefObj = marketingPreferenceDTOList.get(position);
        if (marketingPrefObj != null) {
            if (marketingPrefObj.getHeaderOrSection() == 0) {
                VHHeader mHolder = (VHHeader) holder;
                mHolder.txtTitle.setText(marketingPrefObj.getKey());
                String strHeadingContentDescription = marketingPrefObj.getKey() + mContext.getResources().getString(R.string.heading);
                mHolder.txtTitle.setContentDescription(strHeadingContentDescription);
            } else if (marketingPrefObj.getHeaderOrSection() == 1) {
                VHItem mHolder = (VHItem) holder;
                mHolder.txtName.setText(marketingPrefObj.getKey());
                mHolder.checkBox.setChecked(Boolean.valueOf(marketingPrefObj.getValue()));
                mHolder.checkBox.setContentDescription(setAccessibilityVoiceOver(true, mHolder.checkBox.isChecked()));
                mHolder.txtName.setContentDescription(marketingPrefObj.getKey() + setAccessibilityVoiceOver(false, mHolder.checkBox.isChecked()));
            }

            // A new listener is attached on every bind, so a recycled checkbox always acts on the
            // entry now shown in that position.
            if (holder instanceof VHItem) {
                ((VHItem) holder).checkBox.setOnClickListener(new SectionRowClickListener(marketingPrefObj, holder));
            }
        }
    }

    /**
     * Picks the spoken state text. An unchecked checkbox gets the tap-to-select text, and any
     * checked control gets the selected text. An unchecked label gets the plain not-selected text;
     * for example, isCheckBox=false with isChecked=false gives is_not_selected.
     */
    private String setAccessibilityVoiceOver(boolean isCheckBox, boolean isChecked) {
        String strContentDescription;
        if(isCheckBox && !isChecked){
            strContentDescription = mContext.getResources().getString(R.string.is_not_selected_tap_to_select);
        }else if(isChecked){
            strContentDescription = mContext.getResources().getString(R.string.is_selected);
        }else {
            strContentDescription = mContext.getResources().getString(R.string.is_not_selected);
        }
        return strContentDescription;
    }

    @Override
    public int getItemCount() {
        if (marketingPreferenceDTOList == null) {
            return 0;
        }
        return marketingPreferenceDTOList.size();
    }

    public List<MarketingPreferenceMappingDTO> getMarketingPreferenceDTOList() {
        return marketingPreferenceDTOList;
    }

    public class VHHeader extends RecyclerView.ViewHolder {

        @BindView(R.id.txtViewHeader)
        TextView txtTitle;

        private VHHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(VHHeader.this, itemView);
        }
    }

    public class VHItem extends RecyclerView.ViewHolder {

        @BindView(R.id.txtViewSection)
        TextView txtName;

        @BindView(R.id.chkBoxSection)
        CheckBox checkBox;

        private VHItem(View itemView) {
            super(itemView);
            ButterKnife.bind(VHItem.this, itemView);
        }
    }

    /**
     * Keeps the entry and the holder that were bound together, so a click updates that same entry.
     */
    public class SectionRowClickListener implements View.OnClickListener {

        private RecyclerView.ViewHolder itemHolder;
        private MarketingPreferenceMappingDTO marketingPrefObj;

        private SectionRowClickListener(MarketingPreferenceMappingDTO marketingPrefSectionHeaderModel, RecyclerView.ViewHolder holder) {
            marketingPrefObj = marketingPrefSectionHeaderModel;
            itemHolder = holder;
        }

        private void setMarketingPreferenceDTOList(List<MarketingPreferenceMappingDTO> list) {
            setPreferenceList(MarketingPreferenceRecyclerViewAdapter.this, list);
        }

        /**
         * When onClick runs, CheckBox has already toggled, so its current state is the new value.
         * That value is written into the entry and the entry is set back at the holder's adapter
         * position. notifyDataSetChanged() then rebinds every row, so the content descriptions
         * follow the new state.
         */
        @Override
        public void onClick(View view) {
            String valMarketingPrefSetting = String.valueOf(((MarketingPreferenceRecyclerViewAdapter.VHItem) itemHolder).checkBox.isChecked());
            marketingPrefObj.setValue(String.valueOf(((MarketingPreferenceRecyclerViewAdapter.VHItem) itemHolder).checkBox.isChecked()));

            List<MarketingPreferenceMappingDTO> currentList = getPreferenceList(MarketingPreferenceRecyclerViewAdapter.this);
            currentList.set(itemHolder.getAdapterPosition(), marketingPrefObj);
            setMarketingPreferenceDTOList(getPreferenceList(MarketingPreferenceRecyclerViewAdapter.this));

            notifyDataSetChanged();

        }
    }

}
