/*
 * Carries seven optional rating values and counts across Android component boundaries as a
 * Parcelable. writeToParcel and the Parcel constructor must visit the fields in the same order,
 * with matching flag and value types, or every later read is misaligned.
 */
package com.obtenor.mpx.app.model.api.dining

import android.os.Parcel
import android.os.Parcelable

data class Rating(
    val overallRating: Double? = null,
    val foodRating: Double? = null,
    val serviceRating: Double? = null,
    val cleanlinessRating: Double? = null,
    val valueRating: Double? = null,
    val numberOfRatings: Int? = null,
    val numberOfReviews: Int? = null
) : Parcelable {
    // Each nullable field is preceded by a presence flag: 0 = null, 1 = value follows.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    /**
     * A null field costs one int (0), while a set field costs an int 1 and then its value. For
     * example, foodRating = 4.5 writes 1 then 4.5, and a null serviceRating writes just 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        overallRating?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)

        foodRating?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)

        serviceRating?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)

        cleanlinessRating?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)

        valueRating?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)

        // The two counts are written with writeInt, so the constructor must read them with
        // readInt, not readDouble.
        numberOfRatings?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        numberOfReviews?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so the platform finds it when unparcelling. newArray returns null slots for
     * the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<Rating> {
        override fun createFromParcel(parcel: Parcel): Rating {
            return Rating(parcel)
        }

        override fun newArray(size: Int): Array<Rating?> {
            return arrayOfNulls(size)
        }
    }
}
