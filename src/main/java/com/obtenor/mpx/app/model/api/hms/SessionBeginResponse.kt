/*
 * Holds a session-begin reply that Gson fills from JSON keys such as "SessionID", and lets it
 * cross Android component boundaries as a Parcelable. writeToParcel writes every field in one
 * fixed order, and Creator.createFromParcel reads them back in that same order.
 */
package com.obtenor.mpx.app.model.api.hms

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SessionBeginResponse(
    @SerializedName("ID")           val id              : String?,
    @SerializedName("LeaseTime")    val leaseTime       : Int?,
    @SerializedName("SessionTime")  val sessionTime     : String?,
    @SerializedName("SessionID")    val sessionID       : String?,
    @SerializedName("ActivityID")   val activityID      : String?,
    @SerializedName("ClientID")     val clientID        : String?,
    @SerializedName("DeviceID")     val deviceID        : String?,
    @SerializedName("Status")       val status          : String?,
    @SerializedName("Label")        val label           : String?,
    @SerializedName("Context")      val context         : ErrorContext?,
    val exception: ATLException?,
) : Parcelable {
    /**
     * 0 declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, so String fields need no presence flag.
        parcel.writeString(id)
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        if (leaseTime == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(leaseTime)
        }
        parcel.writeString(sessionTime)
        parcel.writeString(sessionID)
        parcel.writeString(activityID)
        parcel.writeString(clientID)
        parcel.writeString(deviceID)
        parcel.writeString(status)
        parcel.writeString(label)
        if (context == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The nested object writes its fields inline, so reading works only if
            // ErrorContext.CREATOR consumes exactly what this writes.
            context.writeToParcel(parcel, flags)
        }
        if (exception == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            exception.writeToParcel(parcel, flags)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SessionBeginResponse> = Creator()
    }

    class Creator : Parcelable.Creator<SessionBeginResponse>
    {
        override fun createFromParcel(parcel: Parcel): SessionBeginResponse {
            // Constructor arguments are read positionally in write order. For example, flag 0
            // means leaseTime is null with no int following, while flag 1 then 30 gives leaseTime
            // 30. Reordering either side misaligns every later read.
            return SessionBeginResponse(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ErrorContext.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else ATLException.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<SessionBeginResponse?> {
            return arrayOfNulls(size)
        }
    }
}
