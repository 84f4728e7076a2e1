/*
 * Shows one row per billing notification setting, with its name, description and an on/off switch,
 * and keeps switch changes in the list it was given. Toggling a switch writes the flag into that
 * row's setting object and redraws the list. getCurrentSelection turns the flags into a digit
 * string, which the activity compares with serverSelection, captured at construction and after a
 * successful update, to decide whether anything changed.
 */
package com.garvotro.epg.ui.settings.billingnotifications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvotro.epg.R;
import com.garvotro.epg.model.billingnotificationsettings.BillingNotificationSettings;
import com.garvotro.epg.utils.AnalyticsUtil;

import java.util.List;

// A display of the billing notification options available to user.
public class BillingNotificationsAdapter extends RecyclerView.Adapter<BillingNotificationsAdapter.ViewHolderItem> {
    /**
     * The list passed by the activity is kept as is, so switch toggles change the same setting
     * objects the activity later reads back and sends.
     */
    private List<BillingNotificationSettings> billingNotificationSettingsList;
    private Context mContext;
    /**
     * Set from the initial flags in the constructor and by the activity after the server accepts
     * an update.
     */
    public String serverSelection = "";

    public BillingNotificationsAdapter(List<BillingNotificationSettings> billingNotificationSettingsList, Context mContext) {
        this.billingNotificationSettingsList = billingNotificationSettingsList;
        this.mContext = mContext;
        this.serverSelection = getCurrentSelection();
    }

    public List<BillingNotificationSettings> getBillingNotificationSettingsList() {
        return this.billingNotificationSettingsList;
    }

    /**
     * One digit per setting in list order, 1 for on and 0 for off; for example, flags on, off, on
     * give "101".
     */
    public String getCurrentSelection(){
        StringBuilder settingsStringBuffer = new StringBuilder(this.billingNotificationSettingsList.size());
        for( BillingNotificationSettings billingNotificationSettings: this.billingNotificationSettingsList){
            settingsStringBuffer.append(billingNotificationSettings.isNotificationFlag() ? 1 : 0);
        }
        return settingsStringBuffer.toString();
    }

    @Override
    public BillingNotificationsAdapter.ViewHolderItem onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BillingNotificationsAdapter.ViewHolderItem(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_billing_notifications, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolderItem holder, int position) {
        BillingNotificationSettings billingNotificationSettingsObj = billingNotificationSettingsList.get(position);
        holder.txtBillingNotificationHeader.setText(billingNotificationSettingsObj.getNotificationName());
        holder.txtBillingNotificationDescription.setText(billingNotificationSettingsObj.getNotificationDescription());
        holder.switchBillingNotification.setChecked((billingNotificationSettingsObj.isNotificationFlag()));
        // A new listener on each bind ties the switch to the setting object at this position.
        holder.switchBillingNotification.setOnCheckedChangeListener(new NotificationSettingChangeListener(billingNotificationSettingsObj, holder));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return (this.billingNotificationSettingsList != null) ? this.billingNotificationSettingsList.size() : 0;
    }

    // Holder class that keeps a reference to the rows used to display billing notifications.
    public class ViewHolderItem extends RecyclerView.ViewHolder {

        @BindView(R.id.txtview_billing_notification_header)
        TextView txtBillingNotificationHeader;
        @BindView(R.id.txtview_billing_notification_description)
        TextView txtBillingNotificationDescription;
        @BindView(R.id.switch_billing_notification)
        SwitchCompat switchBillingNotification;

        public ViewHolderItem(View itemView) {
            super(itemView);
            // Fills the annotated row fields from this item view.
            ButterKnife.bind(this, itemView);
        }
    }

    //Callback listener when user modifies switch to turn billing notifications on/off.
    public class NotificationSettingChangeListener implements CompoundButton.OnCheckedChangeListener {
        private BillingNotificationSettings billingNotificationSettingsObj;
        private ViewHolderItem itemHolder;

        public NotificationSettingChangeListener(BillingNotificationSettings billingNotificationSettingsObj, ViewHolderItem itemHolder) {
            this.billingNotificationSettingsObj = billingNotificationSettingsObj;
            this.itemHolder = itemHolder;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Every toggle reports the setting's name to analytics before the flag is changed.
            AnalyticsUtil.buttonClickAnalytics(billingNotificationSettingsObj.getNotificationName() , "Billing notifications");
            // Reads the switch state from the holder and stores it in the setting object, which
            // the activity's update sends.
            this.billingNotificationSettingsObj.setNotificationFlag(this.itemHolder.switchBillingNotification.isChecked());
            BillingNotificationsAdapter.this.billingNotificationSettingsList.set(this.itemHolder.getAdapterPosition(), this.billingNotificationSettingsObj);
            this.setBillingNotificationSettingsObjList(billingNotificationSettingsList);
            // Redraws every row so each switch reflects the updated list.
            notifyDataSetChanged();
        }

        private void setBillingNotificationSettingsObjList(List<BillingNotificationSettings> billingNotificationSettingsObjList) {
            BillingNotificationsAdapter.this.billingNotificationSettingsList = billingNotificationSettingsObjList;
        }
    }
}
