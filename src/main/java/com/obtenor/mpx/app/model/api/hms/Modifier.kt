/*
 * Describes one selectable modifier, mapped from JSON by Gson and passed between Android
 * components as a Parcel. Modifier and ModifierGroup nest in each other: a modifier may hold
 * groups, and each group holds modifiers, so parceling walks the whole tree recursively through
 * both classes. Parcel stores no field names, so the constructor must read values in exactly the
 * order writeToParcel writes them, and any added or reordered field must change in both places.
 */
package com.obtenor.mpx.app.model.api.hms

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * id and name are read back with readString()!!, so a parcel written while either held null would
 * throw when read.
 */
data class Modifier(
    @SerializedName("ID") val id: String,
    @SerializedName("Name") val name: String,
    @SerializedName("ImageUrl") val imageURL: String?,
    @SerializedName("Price") val price: Double?,
    @SerializedName("Active") val active: Boolean?,
    @SerializedName("IsOutOfStock") val isOutOfStock: Boolean?,
    @SerializedName("Description") val modifierDescription: String?,
    @SerializedName("Calories") val calories: String?,
    @SerializedName("PreparationTime") val preparationTime: Double?,
    @SerializedName("MaxQuantity") val maxQuantity: Int?,
    @SerializedName("Sequence") val sequence: Int?,
    @SerializedName("ModifierGroups") var modifierGroups: List<ModifierGroup>?,
    @Transient var isSelected: Boolean = false,
) : Parcelable {
    // Nullable values are preceded by a 0/1 presence flag in the parcel.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else mutableListOf<ModifierGroup>().apply {
            // The count is the size written right after the presence flag; each group read here
            // reads its own modifiers in turn, so nested data is consumed depth-first.
            repeat(parcel.readInt()) {
                add(ModifierGroup.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A false Boolean is written as 1 then 0, while null is a single 0. For example, active =
     * false gives the ints 1, 0 and active = null gives just 0, which is how the reader tells them
     * apart.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(imageURL)
        if (price == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(price)
        }
        if (active == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (active) 1 else 0)
        }
        if (isOutOfStock == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (isOutOfStock) 1 else 0)
        }
        parcel.writeString(modifierDescription)
        parcel.writeString(calories)
        if (preparationTime == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(preparationTime)
        }
        if (maxQuantity == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(maxQuantity)
        }
        if (sequence == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(sequence)
        }
        if (modifierGroups == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The !! is needed because modifierGroups is a var, so Kotlin will not smart-cast it
            // after the null check.
            parcel.writeInt(modifierGroups!!.size)
            modifierGroups!!.forEach { it.writeToParcel(parcel, flags) }
        }
        // isSelected is transient, so Gson's default settings skip it, but it still travels
        // through the parcel, with no presence flag because it cannot be null.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Modifier> {
        override fun createFromParcel(parcel: Parcel): Modifier {
            return Modifier(parcel)
        }

        override fun newArray(size: Int): Array<Modifier?> {
            return arrayOfNulls(size)
        }
    }
}
