/*
 * Describes one folder entry made of nullable text fields, an optional nested IntroOverlayX and an
 * optional Int whRatio, and carries it through an Android Parcel. Strings go through writeString
 * and readString, which handle null on their own, while the overlay and whRatio each get an
 * explicit 0/1 presence flag. createFromParcel must read in the same sequence that writeToParcel
 * writes.
 */
package com.obtenor.mpx.app.model.configdatav3.new_

import android.os.Parcel
import android.os.Parcelable

data class FolderItem(
    val howtoUrl: String? = null,
    val introOverlay: IntroOverlayX? = null,
    val labelTxt: String? = null,
    val program: String? = null,
    val status: String? = null,
    val tagBold: String? = null,
    val tagPrefix: String? = null,
    val tagSuffix: String? = null,
    val type: String? = null,
    val whRatio: Int? = null,
    val width: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // howtoUrl is written ahead of the overlay flag, so the reader must read it before
        // checking that flag.
        out.writeString(this.howtoUrl)
        val introOverlay: IntroOverlayX? = this.introOverlay
        if (introOverlay == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested overlay writes its fields inline after the 1 flag with no length prefix,
            // so its creator must read back exactly what it wrote.
            introOverlay.writeToParcel(out, flags)
        }

        out.writeString(this.labelTxt)
        out.writeString(this.program)
        out.writeString(this.status)
        out.writeString(this.tagBold)
        out.writeString(this.tagPrefix)
        out.writeString(this.tagSuffix)
        out.writeString(this.type)
        val whRatio: Int? = this.whRatio
        // A whRatio of 16 is written as 1 then 16, and null as just 0.
        if (whRatio == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(whRatio)
        }

        out.writeString(this.width)
    }

    companion object CREATOR : Parcelable.Creator<FolderItem> {
        override fun createFromParcel(parcel: Parcel): FolderItem {
            var introOverlay: IntroOverlayX? = null
            // Read before the overlay flag to mirror the write order. introOverlay stays null when
            // the flag is 0, and any nonzero flag means present.
            val howtoUrl: String? = parcel.readString()
            if (parcel.readInt() != 0) {
                introOverlay = IntroOverlayX.CREATOR.createFromParcel(parcel)
            }

            val labelTxt: String? = parcel.readString()
            val program: String? = parcel.readString()
            val status: String? = parcel.readString()
            val tagBold: String? = parcel.readString()
            val tagPrefix: String? = parcel.readString()
            val tagSuffix: String? = parcel.readString()
            val type: String? = parcel.readString()
            val whRatio: Int?
            if (parcel.readInt() == 0) {
                whRatio = null
            } else {
                whRatio = parcel.readInt()
            }

            // width is read inline as the final argument, after every earlier read, which matches
            // its being written last.
            return FolderItem(howtoUrl, introOverlay, labelTxt, program, status, tagBold, tagPrefix, tagSuffix, type, whRatio, parcel.readString())
        }

        /**
         * Lets the framework allocate a typed array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<FolderItem?> {
            return arrayOfNulls(size)
        }
    }
}
