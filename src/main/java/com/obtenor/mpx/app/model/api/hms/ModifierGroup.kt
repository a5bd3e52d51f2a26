/*
 * Holds a named group of modifiers with an optional sequence, quantity bounds and required flag,
 * mapped from JSON by Gson and passed between Android components as a Parcel. The constructor
 * mirrors writeToParcel field for field, and each contained Modifier writes and reads itself in
 * place, which may recurse into further groups.
 */
package com.obtenor.mpx.app.model.api.hms

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ModifierGroup(
    @SerializedName("Id") val id: String,
    @SerializedName("Name") val name: String,
    @SerializedName("Sequence") val sequence: Int?,
    @SerializedName("MaxQuantity") val maxQuantity: Int?,
    @SerializedName("MinQuantity") val minQuantity: Int?,
    @SerializedName("Required") val required: Boolean?,
    @SerializedName("Modifiers") var modifiers: List<Modifier>
) : Parcelable {
    // Nullable values are preceded by a 0/1 presence flag in the parcel.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        mutableListOf<Modifier>().apply {
            // modifiers is never null, unlike Modifier.modifierGroups, so only a count precedes
            // the items; an empty list writes 0 and reads back as an empty list.
            repeat(parcel.readInt()) {
                add(Modifier.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The four optional ints and Boolean must be written in the same order the constructor reads
     * them, each with its own presence flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        if (sequence == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(sequence)
        }
        if (maxQuantity == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(maxQuantity)
        }
        if (minQuantity == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(minQuantity)
        }
        if (required == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (required) 1 else 0)
        }
        // The size must come before the items so the reader's repeat knows how many Modifier
        // records follow.
        parcel.writeInt(modifiers.size)
        modifiers.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<ModifierGroup> {
        override fun createFromParcel(parcel: Parcel): ModifierGroup {
            return ModifierGroup(parcel)
        }

        override fun newArray(size: Int): Array<ModifierGroup?> {
            return arrayOfNulls(size)
        }
    }
}
