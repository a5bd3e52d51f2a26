/*
 * Describes a merchant within a program, with an optional logo, earn rate and flags, and flattens
 * itself into an Android Parcel by hand. writeToParcel and CREATOR.createFromParcel must walk the
 * fields in the same order, because a Parcel holds no names, only a sequence of values. Nullable
 * Boolean and Int fields put a presence int before the value, while nullable strings rely on the
 * null marker that writeString and readString keep themselves.
 */
package com.obtenor.mpx.app.model.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Gson fills logo from the JSON key logoURL. didViewItem is the only mutable field, and it is
 * parceled with the rest.
 */
data class ProgramMerchant(val id: String,
                           val title: String,
                           val name: String,
                           val id2: String,
                           @SerializedName("logoURL")  val logo: String? = null,
                           val program: String,
                           val earnRate: String? = null,
                           val earnUnit: String? = null,
                           val showUpTo: Boolean? = null,
                           val score: Int? = null,
                           val earnRateNum: Double = 0.0,
                           var didViewItem: Boolean = false,
                           val isRedemptionOnlyMerchant: Boolean? = null) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ProgramMerchant>{
        override fun createFromParcel(parcel: Parcel): ProgramMerchant {
            // Reads the fields in writeToParcel's order. For each optional Boolean or Int, a
            // leading 0 means null and uses up just that one int; otherwise a second int holds the
            // value, so a score of 7 was written as 1 then 7. The !! reads are the fields the
            // constructor requires to be non-null.
            return ProgramMerchant(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readDouble(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0)
        }
        override fun newArray(size: Int): Array<ProgramMerchant?> {
            return arrayOfNulls(size)
        }

    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            this.writeString(this@ProgramMerchant.id)
            this.writeString(this@ProgramMerchant.title)
            this.writeString(this@ProgramMerchant.name)
            this.writeString(this@ProgramMerchant.id2)
            this.writeString(this@ProgramMerchant.logo)
            this.writeString(this@ProgramMerchant.program)
            this.writeString(this@ProgramMerchant.earnRate)
            this.writeString(this@ProgramMerchant.earnUnit)
            // The presence flag comes first: null writes only 0, true writes 1 then 1, and false
            // writes 1 then 0.
            if (this@ProgramMerchant.showUpTo == null) this.writeInt(0) else {
                this.writeInt(1)
                this.writeInt(if (this@ProgramMerchant.showUpTo) 1 else 0)
            }
            if (this@ProgramMerchant.score == null) this.writeInt(0) else {
                this.writeInt(1)
                this.writeInt(this@ProgramMerchant.score)
            }
            // earnRateNum and didViewItem can't be null, so they are written without a presence
            // flag.
            this.writeDouble(earnRateNum)
            this.writeInt(if (didViewItem) 1 else 0)
            if (this@ProgramMerchant.isRedemptionOnlyMerchant == null) this.writeInt(0) else {
                this.writeInt(1)
                this.writeInt(if (this@ProgramMerchant.isRedemptionOnlyMerchant) 1 else 0)
            }
        }
    }



}
