/*
 * Parcelable wrapper around one ExtraBonus that adds no bytes of its own: writing and reading
 * delegate to ExtraBonus, so its parcel matches an ExtraBonus parcel.
 */
package com.obtenor.mpx.app.model.api.mpx

import android.os.Parcel
import android.os.Parcelable

data class ExtraBonuse(
    val extraBonus: ExtraBonus)
    : Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        extraBonus.writeToParcel(dest, flags)
    }

    override fun equals(other: Any?) : Boolean {
        if (null == other || other !is ExtraBonuse)
            return false
        // Delegates to ExtraBonus.equals, which compares all three fields.
        var result = this.extraBonus.equals(other = other.extraBonus)
        return result
    }
    companion object CREATOR : Parcelable.Creator<ExtraBonuse> {
        override fun createFromParcel(parcel: Parcel): ExtraBonuse {
            // Reads exactly what writeToParcel wrote through ExtraBonus.
            return ExtraBonuse(ExtraBonus.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ExtraBonuse?> {
            return arrayOfNulls(size)
        }
    }
}
