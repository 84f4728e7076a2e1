/*
 * Holds the list read from the JSON key settings, null when that key is absent.
 */
package com.garvotro.epg.model.pushnotificationsettings

import com.google.gson.annotations.SerializedName

data class PushNotificationSettingsBody (@field:SerializedName("settings")
                                         var pushNotificationSettings : List<PushNotificationSettings>? = null)
