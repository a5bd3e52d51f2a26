/*
 * Wraps an optional list of policy data read from JSON and writes it to Android Parcels by hand.
 * writeToParcel writes a presence flag, then the count, then each element; Creator reads them back
 * in exactly that order, so both sides must change together.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TaxesAndFees (
    @SerializedName("policy_data")
    var policyData: List<PolicyData>? = null): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether the list is present
        if(policyData == null) out.writeInt(0) else {
            out.writeInt(1)
            // The count comes before the elements so the reader knows how many PolicyData entries
            // to rebuild.
            out.writeInt(policyData!!.size)
            for (dat in policyData!!)
                dat.writeToParcel(out, flags)
        }
    }
    class Creator : Parcelable.Creator<TaxesAndFees> {
        override fun createFromParcel(parcel: Parcel): TaxesAndFees {
            val policyData: List<PolicyData>? = if(parcel.readInt() == 0) null else {
                val thumbsSize = parcel.readInt()
                val dats = ArrayList<PolicyData>(thumbsSize)
                for(i in 0 until thumbsSize)
                    // Each element is rebuilt by the PolicyData creator, mirroring the
                    // dat.writeToParcel call on the writing side.
                    dats.add(kotlinx.parcelize.parcelableCreator<PolicyData>().createFromParcel(parcel))
                dats
            }
            return TaxesAndFees(
               policyData
            )
        }
        override fun newArray(size: Int): Array<TaxesAndFees?> { return arrayOfNulls(size) }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaxesAndFees> = TaxesAndFees.Creator()
    }
}
