/*
 * Holds one reward record, parsed from JSON by Gson with @SerializedName mapping the snake_case
 * keys, and carries it across Android components as a Parcelable. Every property is nullable, so
 * writeToParcel prefixes each non-string field with an int flag, 0 for null and 1 for a value.
 * CREATOR reads the same flags in the same order to rebuild the record.
 */
package com.obtenor.mpx.app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ButtonReward(
    @SerializedName("commerce_organization")
    val commerceOrganization: ButtonCommerceOrganization? = null,
    @SerializedName("created_date")
    val createdDate: Long? = null,
    val miles: Int? = null,
    @SerializedName("modified_date")
    val modifiedDate: Long? = null,
    @SerializedName("order_total")
    val orderTotal: Int? = null,
    val status: String? = null,
    @SerializedName("transaction_id")
    val transactionId: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, dest: Int) {
        // For example, miles = 250 writes 1 and then 250, while miles = null writes only 0 and
        // leaves no value slot.
        if (this.commerceOrganization == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.commerceOrganization.writeToParcel(out, dest)
        }
        if (this.createdDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(this.createdDate)
        }
        if (this.miles == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.miles)
        }
        if (this.modifiedDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(this.modifiedDate)
        }
        if (this.orderTotal == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.orderTotal)
        }
        // Strings carry their own null marker through writeString, so no flag precedes them.
        out.writeString(this.status)
        out.writeString(this.transactionId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ButtonReward> = object : Parcelable.Creator<ButtonReward> {
            override fun createFromParcel(`in`: Parcel): ButtonReward {
                // Kotlin evaluates constructor arguments left to right, so each flag is read just
                // before its value, which matches the write order. Reordering these arguments
                // would misalign every later read.
                return ButtonReward(if (`in`.readInt() == 0) null else ButtonCommerceOrganization.CREATOR.createFromParcel(`in`), if (`in`.readInt() == 0) null else `in`.readLong(), if (`in`.readInt() == 0) null else `in`.readInt(), if (`in`.readInt() == 0) null else `in`.readLong(), if (`in`.readInt() == 0) null else `in`.readInt(), `in`.readString(), `in`.readString())
            }

            override fun newArray(size: Int): Array<ButtonReward?> {
                return arrayOfNulls<ButtonReward>(size)
            }
        }
    }
}
