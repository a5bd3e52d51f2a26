/*
 * Holds one room rate as Gson maps it from JSON, with every property nullable and defaulting to
 * null so that missing keys stay null. The same object is flattened into an Android Parcel by
 * writeToParcel and rebuilt by CREATOR.createFromParcel, which must read values in exactly the
 * order they are written. Nullable numbers, booleans, nested objects and lists are each preceded
 * by an int marker, 0 for null and 1 for present, while strings go in directly. Nested
 * MandatoryFeeDetails, AtlPromo, CancellationDetails and PolicyData values write themselves inline
 * into the same parcel.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * createFromParcel calls this constructor with positional arguments. Adding, removing or
 * reordering a property therefore needs matching edits here, in that call and in writeToParcel, or
 * every later value is read at the wrong offset. The SerializedName keys must match the JSON
 * exactly. Most keys are snake_case, but the special* keys are camelCase.
 */
data class RateData(

    @SerializedName("ppn_bundle")
    var ppnBundle: String? = null,
    @SerializedName("all_in_total_stay_price")
    var allInTotalStayPrice: Double? = null,
    @SerializedName("price_per_night")
    var retailPricePerNight: Double? = null,
    @SerializedName("mandatory_fee_details")
    var mandatoryFeeDetails: MandatoryFeeDetails? = null,
    @SerializedName("tax")
    var tax: Double? = null,
    @SerializedName("property_fee")
    var propertyFee: Double? = null,
    @SerializedName("hotel_prepaid_fee")
    var hotelPrepaidFee: Double? = null,

    @SerializedName("cancellation_details")
    var cancellationDetails: List<CancellationDetails>? = null,

    @SerializedName("policy_data")
    var policyData: List<PolicyData>? = null,

    @SerializedName("total_stay_price")
    var totalStayPrice: Double? = null,
    @SerializedName("reward_miles")
    var rewardMiles: Int? = null,
    @SerializedName("reward_miles_on")
    var rewardMilesReceivingDate: String? = null,
    @SerializedName("available_rooms")
    var availableRooms: Int? = null,
    @SerializedName("refund_type")
    var refundType: String? = null,
    @SerializedName("rate_plan_code")
    var ratePlanCode: String? = null,
    @SerializedName("rate_tracking_id")
    var rateTrackingId: String? = null,
    @SerializedName("specialAsteriskOnMiles")
    var specialAsteriskOnMiles: Boolean? = null,
    @SerializedName("specialAsteriskOnPrice")
    var specialAsteriskOnPrice: Boolean? = null,
    @SerializedName("specialHeaderTxt")
    var specialHeaderTxt: String? = null,
    @SerializedName("specialHeaderTxtColor")
    var specialHeaderTxtColor: String? = null,
    @SerializedName("specialHeaderColor")
    var specialHeaderColor: String? = null,
    @SerializedName("specialFooterTxt")
    var specialFooterTxt: String? = null,
    @SerializedName("specialFooterTxtColor")
    var specialFooterTxtColor: String? = null,
    @SerializedName("specialFooterColor")
    var specialFooterColor: String? = null,
    @SerializedName("original_price_per_night")
    var originalRetailPricePerNight: Double? = null,
    @SerializedName("original_price_nightly_discount_percent")
    var originalRetailPriceNightlyDiscountPercent: Double? = null,
    @SerializedName("original_reward_miles")
    var originalRewardMiles: Int? = null,
    @SerializedName("original_reward_miles_bonus_percent")
    var originalRewardMilesBonusPercent: Int? = null,

    @SerializedName("rate_changed_warning")
    var rateChangedWarning: String? = null,
    @SerializedName("atl_promo")
    var atlPromo: AtlPromo? = null


) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a real static field, which the Android framework looks up by
         * that name when it unparcels a RateData.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RateData> = object : Parcelable.Creator<RateData> {
            // Each argument consumes exactly what the matching block in writeToParcel wrote. For
            // example, a null tax was written as a single 0, so the read sees 0 and yields null
            // without reading a double. A tax of 12.5 was written as 1 followed by 12.5.
            override fun createFromParcel(parcel: Parcel): RateData =
                RateData(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else MandatoryFeeDetails.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<CancellationDetails>(size).apply {
                            // The list layout is a presence marker, then the size, then the
                            // elements. For example, two cancellation entries arrive as 1, 2,
                            // entry, entry. A stored empty list arrives as 1, 0 and comes back as
                            // an empty ArrayList rather than null.
                            for (i in 0 until size) {
                                // parcelableCreator looks up the Parcelable creator of
                                // CancellationDetails. Elements carry no null marker of their own,
                                // because writeToParcel writes each one directly.
                                add(kotlinx.parcelize.parcelableCreator<CancellationDetails>().createFromParcel(parcel))
                            }
                        }
                    },
                    if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<PolicyData>(size).apply {
                            for (i in 0 until size) {
                                // PolicyData elements use the same marker, size and elements
                                // layout as the cancellation list above.
                                add(kotlinx.parcelize.parcelableCreator<PolicyData>().createFromParcel(parcel))
                            }
                        }
                    },
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                    if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else AtlPromo.CREATOR.createFromParcel(
                        parcel
                    )

                )

            // This gives the framework a null-filled array of the requested length when it
            // unparcels arrays of RateData.
            override fun newArray(size: Int): Array<RateData?> = arrayOfNulls(size)
        }
    }


    // Returning 0 reports that no file descriptors are written into the parcel.
    override fun describeContents(): Int = 0

    // The write order here is the read order in createFromParcel. flags is passed unchanged to the
    // nested writers.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ppnBundle)
        // The null check cannot smart-cast a mutable class property, so the value is unwrapped
        // with !! after the marker is written.
        if (allInTotalStayPrice == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(allInTotalStayPrice!!)
        }
        if (retailPricePerNight == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(retailPricePerNight!!)
        }
        if (mandatoryFeeDetails == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // The nested object writes inline after the marker, and MandatoryFeeDetails.CREATOR
            // reads it back from the same position.
            mandatoryFeeDetails!!.writeToParcel(dest, flags)
        }
        if (tax == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(tax!!)
        }
        if (propertyFee == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(propertyFee!!)
        }
        if (hotelPrepaidFee == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(hotelPrepaidFee!!)
        }
        if (cancellationDetails == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // The size goes before the elements so the reader can allocate the list and know how
            // many entries to read.
            dest.writeInt(cancellationDetails!!.size)
            for (c in cancellationDetails!!) {
                c.writeToParcel(dest, flags)
            }
        }
        if (policyData == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(policyData!!.size)
            for (p in policyData!!) {
                p.writeToParcel(dest, flags)
            }
        }
        if (totalStayPrice == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(totalStayPrice!!)
        }
        if (rewardMiles == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(rewardMiles!!)
        }
        // Strings get no marker because the parcel string encoding already carries null, and
        // readString returns it as null.
        dest.writeString(rewardMilesReceivingDate)
        if (availableRooms == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(availableRooms!!)
        }
        dest.writeString(refundType)
        dest.writeString(ratePlanCode)
        dest.writeString(rateTrackingId)
        // A Boolean takes two ints, the marker and then 1 or 0, so null, false and true stay
        // distinct. The reader treats any nonzero second int as true.
        if (specialAsteriskOnMiles == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (specialAsteriskOnMiles!!) 1 else 0)
        }
        if (specialAsteriskOnPrice == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (specialAsteriskOnPrice!!) 1 else 0)
        }
        dest.writeString(specialHeaderTxt)
        dest.writeString(specialHeaderTxtColor)
        dest.writeString(specialHeaderColor)
        dest.writeString(specialFooterTxt)
        dest.writeString(specialFooterTxtColor)
        dest.writeString(specialFooterColor)
        // The original price and miles fields use the same marker layout as the current price
        // fields. They are read back in this order near the end of createFromParcel.
        if (originalRetailPricePerNight == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(originalRetailPricePerNight!!)
        }
        if (originalRetailPriceNightlyDiscountPercent == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(originalRetailPriceNightlyDiscountPercent!!)
        }
        if (originalRewardMiles == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(originalRewardMiles!!)
        }
        if (originalRewardMilesBonusPercent == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(originalRewardMilesBonusPercent!!)
        }
        dest.writeString(rateChangedWarning)
        // atlPromo is written last and matches the final constructor argument read through
        // AtlPromo.CREATOR.
        if (atlPromo == null) dest.writeInt(0) else {
            dest.writeInt(1)
            atlPromo!!.writeToParcel(dest, flags)
        }

    }

}
