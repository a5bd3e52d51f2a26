/*
 * MainItem holds one configured entry: layout sizes and padding, text tags, links, an optional
 * intro overlay and nested folder children. It can be passed between Android components inside a
 * Parcel. writeToParcel writes every property in declaration order, and CREATOR.createFromParcel
 * reads them back in that same order, passing them to the constructor by position, so the two
 * methods must always change together. Folder children go through the same pair by recursion, and
 * the overlay uses IntroOverlayX's own parceling.
 */
package com.obtenor.mpx.app.model.configdatav3.new_

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is nullable and defaults to null, so any subset may be missing from the
 * configuration.
 */
data class MainItem(
    val align: String? = null,
    val bottomPadding: Int? = null,
    val textColorOverride: String? = null,
    val folderItems: List<MainItem>? = null,
    val height: Int? = null,
    val howtoUrl: String? = null,
    val id: String? = null,
    val introOverlay: IntroOverlayX? = null,
    val labelTxt: String? = null,
    val lines: Int? = null,
    val message: String? = null,
    val program: String? = null,
    val size: String? = null,
    val status: String? = null,
    val tagBold: String? = null,
    val tagPrefix: String? = null,
    val tagSuffix: String? = null,
    val topPadding: Int? = null,
    val type: String? = null,
    val url: String? = null,
    val weight: String? = null,
    val whRatio: Float? = null,
    val width: String? = null,
    val bgOverride: String? = null,
    val alertMessage: String? = null,
    val promoCode: String? = null
) : Parcelable {

    // Nullable non-string values are written as a 0/1 presence flag followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings get no presence flag because writeString and readString already carry null
        // themselves.
        parcel.writeString(align)
        if (bottomPadding == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bottomPadding)
        }
        parcel.writeString(textColorOverride)
        // The list is written as a flag, then a count, then each child in full. For example, two
        // children write 1, 2 and then both children's fields. An empty list writes 1, 0 and reads
        // back as an empty list, not null.
        parcel.writeInt(if (folderItems != null) 1 else 0)
        folderItems?.let {
            parcel.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(parcel, flags) }
        }
        if (height == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(height)
        }
        parcel.writeString(howtoUrl)
        parcel.writeString(id)
        parcel.writeInt(if (introOverlay != null) 1 else 0)
        // The reader calls IntroOverlayX.CREATOR at this same position, so that writer and reader
        // must consume matching data.
        introOverlay?.writeToParcel(parcel, flags)
        parcel.writeString(labelTxt)
        if (lines == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(lines)
        }
        parcel.writeString(message)
        parcel.writeString(program)
        parcel.writeString(size)
        parcel.writeString(status)
        parcel.writeString(tagBold)
        parcel.writeString(tagPrefix)
        parcel.writeString(tagSuffix)
        if (topPadding == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(topPadding)
        }
        parcel.writeString(type)
        parcel.writeString(url)
        parcel.writeString(weight)
        if (whRatio == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // This is the only float field, so the reader must use readFloat here; readInt would
            // misread the bytes.
            parcel.writeFloat(whRatio)
        }
        parcel.writeString(width)
        parcel.writeString(bgOverride)
        parcel.writeString(alertMessage)
        parcel.writeString(promoCode)
    }

    /**
     * Zero declares that the parcel contains no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<MainItem> {
        override fun createFromParcel(parcel: Parcel): MainItem {
            // Each readInt() == 0 check consumes a presence flag before its value, matching the
            // writer step for step. A missing or extra read shifts every later field.
            return MainItem(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    // The count is read first so the list can be sized, and then each child is
                    // rebuilt by recursion.
                    val size = parcel.readInt()
                    ArrayList<MainItem>(size).apply {
                        repeat(size) {
                            add(createFromParcel(parcel))
                        }
                    }
                } else null,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else IntroOverlayX.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array filled with nulls, which the caller fills in.
         */
        override fun newArray(size: Int): Array<MainItem?> {
            return arrayOfNulls(size)
        }
    }
}
