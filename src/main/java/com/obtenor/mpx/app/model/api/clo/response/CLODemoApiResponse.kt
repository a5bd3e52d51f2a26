/*
 * Holds an API response with nearby offers, offers, a pnr, enrolled cards and reward history,
 * which Gson fills from the serialized keys and which can be passed in Android parcels.
 * writeToParcel writes each field in a fixed order as a flag, and for lists it follows the flag
 * with a count and each element's own parcel data. The private Parcel constructor reads that same
 * sequence in the same order. A second constructor builds a response with every field null and
 * records an MPAPIServiceException through setException.
 */
package com.obtenor.mpx.app.model.api.clo.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.clo.others.CLOEnrolledCard
import com.obtenor.mpx.app.model.api.clo.others.CLOOffer
import com.obtenor.mpx.app.model.api.clo.others.CLOPnrTemp
import com.obtenor.mpx.app.model.api.clo.others.CLORewardHistory
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

import java.util.ArrayList

data class CLODemoApiResponse(

    @SerializedName(value = "nearby") var nearbyOffers: List<CLOOffer>? = null,
    @SerializedName(value = "offers") var offers: List<CLOOffer>? = null,

    @SerializedName(value = "pnr") var pnr: CLOPnrTemp? = null,
    @SerializedName(value = "enrolled_cards") var enrolledCards: List<CLOEnrolledCard>? = null,
    @SerializedName(value = "reward_history") var rewardHistory: List<CLORewardHistory>? = null

) : MPAPIResponse(), Parcelable  {


    override fun describeContents(): Int {
        return 0
    }

    // Each nullable field is preceded by a presence flag (0 = null)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (nearbyOffers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count tells the reader how many elements to read and how large to make its list.
            // An empty list writes 1 and then 0, so it comes back as an empty list and not as
            // null.
            parcel.writeInt(nearbyOffers!!.size)
            for (offer in nearbyOffers!!) {
                offer.writeToParcel(parcel, flags)
            }
        }

        if (offers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(offers!!.size)
            for (offer in offers!!) {
                offer.writeToParcel(parcel, flags)
            }
        }

        if (pnr == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // pnr is a single object, so no count is written and its parcel data follows the flag
            // directly.
            pnr?.writeToParcel(parcel, flags)
        }

        if (enrolledCards == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(enrolledCards!!.size)
            for (offer in enrolledCards!!) {
                offer.writeToParcel(parcel, flags)
            }
        }

        if (rewardHistory == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rewardHistory!!.size)
            for (offer in rewardHistory!!) {
                offer.writeToParcel(parcel, flags)
            }
        }


    }




    companion object CREATOR : Parcelable.Creator<CLODemoApiResponse> {
        override fun createFromParcel(parcel: Parcel): CLODemoApiResponse {
            return CLODemoApiResponse(parcel)
        }

        override fun newArray(size: Int): Array<CLODemoApiResponse?> {
            return arrayOfNulls(size)
        }

    }

    constructor(exception: MPAPIServiceException) : this() {
        setException(exception)
    }

    /**
     * Starts with every field null through this() and then assigns each field from the parcel. Any
     * change to the write order in writeToParcel must be made here too, or later fields will be
     * read from the wrong data.
     */
    private constructor(parcel: Parcel) : this() {
        if(parcel.readInt() == 0)
        {
            nearbyOffers = null
        } else{
            var length = parcel.readInt()
            val list = ArrayList<CLOOffer>(length)
            // With a count of 0 the range 0..-1 is empty, so the list stays empty. With a count of
            // 3, elements are read at i = 0, 1 and 2.
            for(i in 0..length-1){
                val offer = CLOOffer.createFromParcel(parcel)
                list.add(offer)
            }
            nearbyOffers = list
        }

        if(parcel.readInt() == 0)
        {
            offers = null
        } else{
            var length = parcel.readInt()
            val list = ArrayList<CLOOffer>(length)
            for(i in 0..length-1){
                val offer = CLOOffer.createFromParcel(parcel)
                list.add(offer)
            }
            offers = list
        }

        // Matches how pnr is written: there is no count, only the flag followed by the CLOPnrTemp
        // data.
        pnr = if (parcel.readInt() == 0) null else CLOPnrTemp.createFromParcel(parcel)

        if( parcel.readInt() == 0) {
            enrolledCards = null
        } else{
            var length = parcel.readInt()
            val list = ArrayList<CLOEnrolledCard>(length)
            for(i in 0..length-1){
                // Enrolled cards are read in the same count-then-elements layout as the two offer
                // lists above.
                val offer = CLOEnrolledCard.CREATOR.createFromParcel(parcel)
                list.add(offer)
            }
            enrolledCards = list
        }

        // The test is the reverse of the blocks above but means the same thing: a nonzero flag
        // means a count and that many CLORewardHistory entries follow, and zero means null.
        if(parcel.readInt() != 0)
        {
            var length = parcel.readInt()
            val list = ArrayList<CLORewardHistory>(length)
            for(i in 0..length-1){
                val offer = CLORewardHistory.createFromParcel(parcel)
                list.add(offer)
            }
            rewardHistory = list
        } else{
            rewardHistory = null
        }
    }

}
