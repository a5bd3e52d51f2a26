/*
 * Holds one menu category as Gson fills it from the JSON keys named in SerializedName, and
 * flattens it to and from an Android Parcel. writeToParcel writes the four strings, then each
 * nullable Int or Boolean as a presence flag followed by its value, then the two time strings.
 * CREATOR reads the fields back in exactly that order, so a field that is added or moved must
 * change on both sides together.
 */
package com.obtenor.mpx.app.model.api.hms

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("ID")
    val id: String?,
    @SerializedName("Name")
    val name: String?,
    @SerializedName("ImageUrl")
    val imageURL: String?,
    @SerializedName("Description")
    val categoryDescription: String?,
    @SerializedName("DisplayOrder")
    val displayOrder: Int?,
    @SerializedName("IsAlcohol")
    val isAlcohol: Boolean?,
    @SerializedName("Active")
    val active: Boolean?,
    @SerializedName("PromptAtCheckout")
    val promptAtCheckout: Boolean?,
    @SerializedName("OpenTime")
    val openTime: String?,
    @SerializedName("CloseTime")
    val closeTime: String?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(imageURL)
        parcel.writeString(categoryDescription)
        // A leading 0 marks null and a leading 1 means a value follows: displayOrder 5 writes 1
        // then 5, while null writes only 0, so the reader must not consume a second int.
        if (displayOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(displayOrder)
        }
        if (isAlcohol == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans travel as ints, true as 1 and false as 0, and the reader turns any nonzero
            // value back into true.
            parcel.writeInt(if (isAlcohol) 1 else 0)
        }
        if (active == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (active) 1 else 0)
        }
        if (promptAtCheckout == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (promptAtCheckout) 1 else 0)
        }
        parcel.writeString(openTime)
        parcel.writeString(closeTime)
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel): Category {
                // Kotlin evaluates arguments left to right, so the reads follow the write order;
                // each nullable field reads its flag first and reads a value only when that flag
                // is nonzero.
                return Category(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Category?> {
                return arrayOfNulls(size)
            }
        }
    }
}
