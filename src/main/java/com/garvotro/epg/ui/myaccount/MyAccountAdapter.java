/*
 * Turns a list of MyAccountMenuItemDTO into RecyclerView rows, each showing the item's display
 * name and icon. Every row uses the same layout and view holder, and the holder's views are bound
 * by id when it is constructed. Clicking a row either opens the logout prompt on the hosting
 * MyAccountActivity or passes the item's menuAction and bundle to NavigationUtil.
 */
package com.garvotro.epg.ui.myaccount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.home.NavigationUtil;
import com.garvotro.epg.utils.AnalyticsUtil;

import java.util.List;

public class MyAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MyAccountMenuItemDTO> myAccountTileMenuItemDtoList;
    private Context mContext;


    /**
     * The list is stored by reference, not copied. It must be non-null because getItemCount reads
     * its size, and mContext is needed for the logout test and for navigation.
     */
    public MyAccountAdapter(List<MyAccountMenuItemDTO> myAccountMenuItems, Context mContext) {
        this.mContext = mContext;
        this.myAccountTileMenuItemDtoList = myAccountMenuItems;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.myaccount_other_menu_item_view, parent, false);
        return new MyAccountItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates MyAccountItemViewHolder.
        configureItemViewHolder((MyAccountItemViewHolder) holder, position);

    }


    @Override
    public int getItemCount() {
        return myAccountTileMenuItemDtoList.size();
    }

    private void configureItemViewHolder(final MyAccountItemViewHolder holder, int position) {
        final MyAccountMenuItemDTO menuItem = myAccountTileMenuItemDtoList.get(position);
        holder.textView.setText(menuItem.getDisplayName());
        holder.imageView.setImageResource(menuItem.getMenuIcon());
        holder.textView.setVisibility(View.VISIBLE);

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtil.buttonClickAnalytics(menuItem.getDisplayName(), "Hamburger Menu view");
                // The logout row is recognized by its display name, compared with the logout
                // button string ignoring case, not by its menuAction.
                if(menuItem.getDisplayName().equalsIgnoreCase(mContext.getString(R.string.button_logout)) )
                {
                    // If the context is not a MyAccountActivity, a logout click does nothing
                    // beyond the analytics event.
                    if(mContext instanceof MyAccountActivity)
                        ((MyAccountActivity) mContext).showLogOutPopUp();
                }
                else {
                    // menuAction is sent as its decimal string, so 12 becomes "12". The item's
                    // bundle may be null.
                    NavigationUtil.handleInternalActivityNavigation(Integer.toString(menuItem.getMenuAction()), mContext, menuItem.getBundle());
                }
            }
        });
    }

    public class MyAccountItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list_item_layout)
        LinearLayout itemLayout;
        @BindView(R.id.txtview_myaccount_item)
        TextView textView;
        @BindView(R.id.setting_icon)
        ImageView imageView;

        public MyAccountItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
