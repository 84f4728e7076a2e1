package com.garvotro.epg.model.pushnotificationsettings

import c8.b_2

/**
 * The settings list defaults to null rather than to an empty list.
 */
data class PushNotificationSettingsBody (@field:b_2("settings")
                                         var pushNotificationSettings : List<PushNotificationSettings>? = null)
