/*
 * Gson models of the loyalty onboarding reply. Its body holds one welcome video page, a list of
 * bands and a button text. Every field is nullable, and Gson leaves a field null when its key is
 * absent. The video and band pages implement Parcelable, and each writeToParcel writes fields in
 * the order its Parcel constructor reads them. Bands are Comparable, so a list of them can be
 * sorted by bandId.
 */
package com.garvotro.epg.foxtelfirst.data

import android.os.Parcel
import android.os.Parcelable
import com.garvotro.core.network.model.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * Reply of customer/loyalty/onboarding; body stays null when the reply has none.
 */
class GarvotroFirstOnBoarding : BaseResponse() {
    @SerializedName("body")
    var body: GarvotroFirstOnBoardingBody? = null
}

/**
 * The onboarding carousel: the welcome video page, then one page per band.
 */
class GarvotroFirstOnBoardingBody(
    @SerializedName("onBoardingVideo") val onBoardingVideo: GarvotroFirstOnBoardingVideo?,
    @SerializedName("bandList") val bandList: MutableList<GarvotroFirstBand>?,
    @SerializedName("buttonText") val buttonText: String?,
)

/**
 * The welcome video page. contentImage is shown when contentVideo is not a valid URL.
 */
class GarvotroFirstOnBoardingVideo(
    @SerializedName("title") val title: String?,
    @SerializedName("titleColor") val titleColor: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("contentVideo") val contentVideo: String?,
    @SerializedName("contentImage") val contentImage: ContentImage?,
) : Parcelable {

    /**
     * Reads in the order writeToParcel writes: four strings, then the image. Changing either side
     * alone misaligns every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(ContentImage::class.java.classLoader),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(titleColor)
        dest.writeString(description)
        dest.writeString(contentVideo)
        // A null image is written as null, and readParcelable gives null back.
        dest.writeParcelable(contentImage, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GarvotroFirstOnBoardingVideo> {
            override fun createFromParcel(parcel: Parcel) = GarvotroFirstOnBoardingVideo(parcel)
            override fun newArray(size: Int) = arrayOfNulls<GarvotroFirstOnBoardingVideo>(size)
        }
    }
}

/**
 * One loyalty band. Bands sort by bandId, lowest first; a band without an id sorts first.
 */
class GarvotroFirstBand(
    @SerializedName("bandId") val bandId: Int?,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("bandDarkColor") val bandDarkColor: String?,
    @SerializedName("contentImage") val contentImage: ContentImage?,
) : Parcelable, Comparable<GarvotroFirstBand> {

    /**
     * readValue keeps a null bandId apart from any number, which readInt could not do; `as Int?`
     * accepts a null read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(ContentImage::class.java.classLoader),
    )

    /**
     * compareValues puts null before any number: bands with ids 3, null and 1 sort to null, 1, 3.
     */
    override fun compareTo(other: GarvotroFirstBand): Int = compareValues(bandId, other.bandId)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue records the type along with the value, so readValue in the constructor
        // restores either null or the Int.
        dest.writeValue(bandId)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(bandDarkColor)
        dest.writeParcelable(contentImage, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GarvotroFirstBand> {
            override fun createFromParcel(parcel: Parcel) = GarvotroFirstBand(parcel)
            override fun newArray(size: Int) = arrayOfNulls<GarvotroFirstBand>(size)
        }
    }
}
