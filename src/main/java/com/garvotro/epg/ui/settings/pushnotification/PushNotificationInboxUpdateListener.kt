/*
 * Single-method callback that PushNotificationsActivity invokes after notification opt-out
 * changes.
 */
package com.garvotro.epg.ui.settings.pushnotification

interface PushNotificationInboxUpdateListener {
    fun pushNotificationInboxUpdated()
}
