/*
 * One named notification toggle whose flag can change in place; with no SerializedName, Gson
 * matches these exact property names.
 */
package com.garvotro.epg.model.pushnotificationsettings

data class PushNotificationSettings (
    val notificationName : String,
    val notificationDescription : String,
    var notificationFlag : Boolean
    ) : Comparable<PushNotificationSettings>
{
    /**
     * Sorts by name alone, case-sensitively, so two settings with equal names compare as 0 even if
     * they differ.
     */
    override fun compareTo(other: PushNotificationSettings): Int {
        return this.notificationName.compareTo(other.notificationName)

    }
}
