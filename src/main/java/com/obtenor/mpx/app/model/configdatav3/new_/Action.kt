/*
 * An action with a required type and five optional strings, made Parcelable by writing the six
 * strings in declaration order and reading them back in that same order.
 */
package com.obtenor.mpx.app.model.configdatav3.new_

import android.os.Parcel
import android.os.Parcelable

data class Action(
    val type: String,
    val dismissType: String? = null,
    val id: String? = null,
    val program: String? = null,
    val subtype: String? = null,
    val url: String? = null
): Parcelable {
    /**
     * The order here must match createFromParcel, because Banner calls this directly to inline an
     * action into its own parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(dismissType)
        parcel.writeString(id)
        parcel.writeString(program)
        parcel.writeString(subtype)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Action> {
        override fun createFromParcel(parcel: Parcel): Action {
            // Reads in write order; the !! on type throws NullPointerException if the first string
            // read is null.
            return Action(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Action?> {
            return arrayOfNulls(size)
        }
    }
}
