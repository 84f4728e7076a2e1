package com.garvotro.epg.foxtelfirst.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Image URLs of a loyalty page, one per form factor. It travels inside the parcelable band and
 * video pages, so it is parcelable too.
 */
class ContentImage(
    @SerializedName("phonePortrait") val phonePortrait: String?,
    @SerializedName("tabletPortrait") val tabletPortrait: String?,
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(phonePortrait)
        dest.writeString(tabletPortrait)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContentImage> {
            override fun createFromParcel(parcel: Parcel) = ContentImage(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ContentImage>(size)
        }
    }
}
