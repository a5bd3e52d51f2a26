/*
 * Holds one merchant's data as parsed from JSON by Gson, with @SerializedName mapping the
 * snake_case or lowercase keys onto the properties, and carries it between Android components as a
 * Parcelable. A Parcel is a flat stream with no field names, so writeToParcel and
 * CREATOR.createFromParcel must visit the fields in exactly the same order. The categories list is
 * framed by a presence flag and a count. Each category is written by its own writeToParcel and
 * read back through its parcelize creator.
 */
package com.obtenor.mpx.app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * pubRef is the only var, so it can be reassigned after construction while every other property
 * stays fixed.
 */
data class ButtonMerchant_(
    val id: String,
    val name: String,
    val description: String,
    val terms: String,
    val url: String,
    @SerializedName("pubref")
    var pubRef: String,
    @SerializedName("logourl")
    val logoUrl: String,
    @SerializedName("earn_rates")
    val earnRate: String,
    @SerializedName("earn_unit")
    val earnUnit: String,
    @SerializedName("show_up_to")
    val showUpTo: Boolean,
    val categories: List<ButtonCategory>? = null,
    val continueAlert: String? = null,
    @SerializedName("best_rank")
    val bestRank: String,
    @SerializedName("best_rank_id")
    val bestRankId: String,
    @SerializedName("best_rank_rate_fixed")
    val bestRankRateFixed: String? = null,
    @SerializedName("best_rank_rate_percent")
    val bestRankRatePercent: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, dest: Int) {
        out.writeString(this.id)
        out.writeString(this.name)
        out.writeString(this.description)
        out.writeString(this.terms)
        out.writeString(this.url)
        out.writeString(this.pubRef)
        out.writeString(this.logoUrl)
        out.writeString(this.earnRate)
        out.writeString(this.earnUnit)
        // The Boolean travels as an int, 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        out.writeInt(if (this.showUpTo) 1 else 0)
        // A 0 flag means null, while 1 is followed by the size and then each category, so a null
        // list and an empty list stay distinct: flag 1 with size 0 comes back as an empty
        // ArrayList.
        if (this.categories == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.categories.size)
            for (category in this.categories) {
                category.writeToParcel(out, dest)
            }
        }
        // writeString accepts null, so the nullable strings need no presence flag of their own and
        // readString returns them as null.
        out.writeString(this.continueAlert)
        out.writeString(this.bestRank)
        out.writeString(this.bestRankId)
        out.writeString(this.bestRankRateFixed)
        out.writeString(this.bestRankRatePercent)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ButtonMerchant_> = object : Parcelable.Creator<ButtonMerchant_> {
            override fun createFromParcel(`in`: Parcel): ButtonMerchant_ {
                var categories: ArrayList<ButtonCategory>? = null
                // Reads follow the write order field by field; the !! makes the read throw if a
                // field declared non-null arrives as null.
                val id = `in`.readString()!!
                val name = `in`.readString()!!
                val description = `in`.readString()!!
                val terms = `in`.readString()!!
                val url = `in`.readString()!!
                val pubRef = `in`.readString()!!
                val logoUrl = `in`.readString()!!
                val earnRate = `in`.readString()!!
                val earnUnit = `in`.readString()!!
                val showUpTo = `in`.readInt() != 0
                if (`in`.readInt() != 0) {
                    val len = `in`.readInt()
                    categories = ArrayList<ButtonCategory>(len)
                    var i = 0
                    // Each createFromParcel call consumes one category's bytes, so after len
                    // iterations the parcel sits at continueAlert.
                    while (i != len) {
                        categories.add(kotlinx.parcelize.parcelableCreator<ButtonCategory>().createFromParcel(`in`))
                        i++
                    }
                }
                val continueAlert = `in`.readString()
                val bestRank = `in`.readString()!!
                val bestRankId = `in`.readString()!!
                val bestRankRateFixed = `in`.readString()
                val bestRankRatePercent = `in`.readString()
                return ButtonMerchant_(id, name, description, terms, url, pubRef, logoUrl, earnRate, earnUnit, showUpTo, categories, continueAlert, bestRank, bestRankId, bestRankRateFixed, bestRankRatePercent)
            }

            // Parcel uses this to allocate arrays of this type, and every slot starts as null.
            override fun newArray(size: Int): Array<ButtonMerchant_?> {
                return arrayOfNulls<ButtonMerchant_>(size)
            }
        }
    }
}
