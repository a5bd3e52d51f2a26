/*
 * Holds one dining review as a Parcelable: city, helpful count, initials, rating, text, date and
 * state. writeToParcel and the Parcel constructor handle the seven fields in the same order. The
 * two nullable Ints each carry a presence flag, while the strings rely on the Parcel's own null
 * handling.
 */
package com.obtenor.mpx.app.model.api.dining

import android.os.Parcel
import android.os.Parcelable

data class DiningReview(
    val city: String? = null,
    val helpfulReviewCount: Int? = null,
    val memberInitials: String? = null,
    val overallRating: Int? = null,
    val review: String? = null,
    val reviewDate: String? = null,
    val state: String? = null
): Parcelable {

    constructor(source: Parcel) : this(
        source.readString(),
        if (source.readInt() == 0) null else source.readInt(),
        source.readString(),
        if (source.readInt() == 0) null else source.readInt(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(city)
        // A null count writes only 0, and a count of 5 writes 1 then 5. The constructor checks the
        // flag the same way, so the later fields stay aligned.
        if (helpfulReviewCount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(helpfulReviewCount)
        }
        writeString(memberInitials)
        if (overallRating == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(overallRating)
        }
        writeString(review)
        writeString(reviewDate)
        writeString(state)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiningReview> = object : Parcelable.Creator<DiningReview> {
            override fun createFromParcel(source: Parcel): DiningReview = DiningReview(source)
            override fun newArray(size: Int): Array<DiningReview?> = arrayOfNulls(size)
        }
    }
}
