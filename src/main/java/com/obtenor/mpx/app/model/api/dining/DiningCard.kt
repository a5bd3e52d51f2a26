/*
 * Carries a card's type, last four digits and id across a Parcel as three strings, which are read
 * back in the order they were written.
 */
package com.obtenor.mpx.app.model.api.dining

import android.os.Parcel
import android.os.Parcelable

/**
 * cardType and id are var but are declared in the constructor, so changing them changes equals and
 * hashCode.
 */
data class DiningCard(
    var cardType: String? = null,
    val lastFourDigits: String? = null,
    var id: String? = null
)  : Parcelable {
    // UI state; not part of equality and not parcelled
    var isSelected: Boolean = true
    var isLoading: Boolean = false
    var isDiningOnly: Boolean = false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cardType)
        dest.writeString(lastFourDigits)
        dest.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<DiningCard> {
        override fun createFromParcel(parcel: Parcel): DiningCard {
            // The card is built through the constructor, so the UI flags restart at their
            // defaults: isSelected is true, and isLoading and isDiningOnly are false.
            return DiningCard(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<DiningCard?> {
            return arrayOfNulls(size)
        }
    }
}
