/*
 * Wraps a single ProgramType and writes it to a parcel as its enum constant name.
 */
package com.obtenor.mpx.app.model

import android.os.Parcel
import android.os.Parcelable

import com.obtenor.mpx.app.enum_.ProgramType

data class AccountContactItem(val programType: ProgramType) : Parcelable {
    /**
     * Must mirror writeToParcel. A missing string throws at !!, and a name with no matching
     * ProgramType makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(
        ProgramType.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(programType.name)
    }

    /**
     * Returns zero because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccountContactItem> {
        override fun createFromParcel(parcel: Parcel): AccountContactItem {
            return AccountContactItem(parcel)
        }

        override fun newArray(size: Int): Array<AccountContactItem?> {
            return arrayOfNulls(size)
        }
    }

}
