/*
 * Carries nine optional image URL strings read from JSON, each field named by the dimensions in
 * its name as written. It moves them through a Parcel as nine strings in declaration order.
 */
package com.obtenor.mpx.app.model.api.visa

import android.os.Parcel
import android.os.Parcelable

data class Images(
    val w120h60: String? = null,
    val w160h160: String? = null,
    val w213h213: String? = null,
    val w275h183: String? = null,
    val w800h200: String? = null,
    val w1000h468: String? = null,
    val w80h80: String? = null,
    val w680h170: String? = null,
    val w750h350: String? = null,


    ) : Parcelable {

    /**
     * Reads in the same order writeToParcel writes, and Parcel.readString gives back null for a
     * string written as null, so missing images stay null after the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Swapping two of these writes without swapping the matching reads would swap their values,
     * for example w80h80 landing in w1000h468.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(w120h60)
        parcel.writeString(w160h160)
        parcel.writeString(w213h213)
        parcel.writeString(w275h183)
        parcel.writeString(w800h200)
        parcel.writeString(w1000h468)
        parcel.writeString(w80h80)
        parcel.writeString(w680h170)
        parcel.writeString(w750h350)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Images> {
        override fun createFromParcel(parcel: Parcel): Images {
            return Images(parcel)
        }

        override fun newArray(size: Int): Array<Images?> {
            return arrayOfNulls(size)
        }
    }
}
