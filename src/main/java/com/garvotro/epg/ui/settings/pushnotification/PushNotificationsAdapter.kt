/*
 * Shows a list of push notification settings as rows with a header, a description and a switch.
 * Flipping a switch passes the setting and its new state to the caller's callback. It then writes
 * the new flag back into the shared list and redraws every row. getCurrentSelection turns the
 * current flags into a string of digits in list order.
 */
package com.garvotro.epg.ui.settings.pushnotification

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.garvotro.epg.R
import com.garvotro.epg.model.pushnotificationsettings.PushNotificationSettings

/**
 * The list is held by reference, so flag changes made here also show up in the caller's list.
 */
class PushNotificationsAdapter(
        val list: MutableList<PushNotificationSettings>,
        val context: Context,
        val notificationSettingClicked: (pushNotificationSettings: PushNotificationSettings, isChecked: Boolean) -> Unit,) :
        RecyclerView.Adapter<PushNotificationsAdapter.PushNotificationViewHolder>() {

    inner class PushNotificationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.txtview_billing_notification_header)
        lateinit var txtBillingNotificationHeader: TextView

        @BindView(R.id.txtview_billing_notification_description)
        lateinit var txtBillingNotificationDescription: TextView

        @BindView(R.id.switch_billing_notification)
        lateinit var switchBillingNotification: SwitchCompat


        /**
         * Fills the three lateinit views from the row layout, so they must not be read before this
         * runs.
         */
        init {
            ButterKnife.bind(this, view)
        }

    }

    /**
     * Fills a row from the setting at this position and attaches a listener that keeps that
     * setting's flag in step with the switch.
     */
    override fun onBindViewHolder(holder: PushNotificationViewHolder, position: Int) {
        val pushNotificationSettings = list[position]
        holder.txtBillingNotificationHeader.text = pushNotificationSettings.notificationName
        holder.txtBillingNotificationDescription.text = pushNotificationSettings.notificationDescription
        holder.switchBillingNotification.isChecked = pushNotificationSettings.notificationFlag

        // The listener reads the holder's current adapter position, not the captured position,
        // because rows can move after binding.
        holder.switchBillingNotification.setOnCheckedChangeListener { buttonView, isChecked ->
            notificationSettingClicked(list[holder.adapterPosition], isChecked)
            pushNotificationSettings.notificationFlag = holder.switchBillingNotification.isChecked
            list[holder.adapterPosition] = pushNotificationSettings
            this@PushNotificationsAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PushNotificationsAdapter.PushNotificationViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_billing_notifications, parent, false)
        return PushNotificationViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Builds one character per setting in list order, 1 for on and 0 for off, so flags true,
     * false, true give "101" and an empty list gives an empty string.
     */
    fun getCurrentSelection(): String {
        val builer = StringBuilder(list.size)
        for (pushNotificationSettings in list) {
            if (pushNotificationSettings.notificationFlag) {
                builer.append(1)
            } else {
                builer.append(0)
            }
        }
        return builer.toString()
    }
}
