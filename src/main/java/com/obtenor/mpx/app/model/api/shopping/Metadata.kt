/*
 * Carries paging counters, two strings and a nested ClientConfig. It flattens them into a Parcel
 * as three ints, two strings and then the config's own fields, and the secondary constructor reads
 * them back in that exact order.
 */
package com.obtenor.mpx.app.model.api.shopping

import android.os.Parcel
import android.os.Parcelable

data class Metadata(
    val offset: Int = 0,
    val limit: Int = 0,
    val total: Int = 0,
    val serverId: String = "",
    val date: String = "",
    val clientConfig: ClientConfig = ClientConfig()
) : Parcelable {
    /**
     * Both strings use !!, so a parcel holding a null string at either position throws a
     * NullPointerException here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        kotlinx.parcelize.parcelableCreator<ClientConfig>().createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(offset)
        parcel.writeInt(limit)
        parcel.writeInt(total)
        parcel.writeString(serverId)
        parcel.writeString(date)
        // The config is written inline with no type header, so reading must call a ClientConfig
        // creator directly at this position.
        clientConfig.writeToParcel(parcel, flags)
    }
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Metadata> {
            override fun createFromParcel(parcel: Parcel): Metadata = Metadata(parcel)
            override fun newArray(size: Int): Array<Metadata?> = arrayOfNulls(size)
        }
    }
}
