/*
 * Carries a lookup result that Gson fills from JSON by the SerializedName keys, and lets Android
 * pass it between components as a Parcelable. writeToParcel writes the fields in declaration
 * order, and the Parcel constructor reads them back in that same order, so any change to one must
 * be made in the other. Nullable objects and numbers get an int marker first: 0 for null, 1 for a
 * value. Strings and the string list rely on Parcel's own null handling instead. CREATOR sends
 * framework unparceling to the Parcel constructor.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so Kotlin also generates a no-argument constructor, and any key
 * missing from the JSON leaves its field null.
 */
data class PPNLookupResult(
    @SerializedName("itinerary") var itinerary: Itinerary? = null,
    @SerializedName("itinerary_details") var itineraryDetails: ItineraryDetails2? = null,
    @SerializedName("benchmark_price") var benchmarkPrice: Double? = null,
    @SerializedName("saving_percentage") var savingPercentage: Int? = null,
    @SerializedName("property_fee_details") var propertyFeeDetails: String? = null,
    @SerializedName("price_details") var priceDetails: PriceDetails? = null,
    @SerializedName("hotel") var hotel: Hotel? = null,
    @SerializedName("actions") var actions: Actions? = null,
    @SerializedName("plugin_data") var pluginData: List<String>? = null,
    @SerializedName("important_information") var importantInformation: ImportantInformation? = null,
    @SerializedName("taxes_and_fees") var taxesAndFees: TaxesAndFees? = null,
    @SerializedName("package") var _package: Package? = null,
    @SerializedName("source") var source: String? = null,
    @SerializedName("tracking_id") var trackingId: String? = null,
    @SerializedName("insurance_details") var insuranceDetails: InsuranceDetails2? = null,
    @SerializedName("cancellation_details") var cancellationDetails: List<CancellationDetails>? = null,
    @SerializedName("request_key") var requestKey: String? = null,
    @SerializedName("language") var language: String? = null
) : Parcelable {


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PPNLookupResult> = (object : Parcelable.Creator<PPNLookupResult> {
            override fun createFromParcel(parcel: android.os.Parcel): PPNLookupResult {
                return PPNLookupResult(parcel)
            }

            // Slots start as null and are filled by the caller.
            override fun newArray(size: Int): Array<PPNLookupResult?> {
                return arrayOfNulls(size)
            }
        })
    }

    /**
     * Each argument undoes one step of writeToParcel, in the order of the primary constructor. For
     * example, a benchmarkPrice of 12.5 was written as 1 then 12.5, so readInt gives 1 and
     * readDouble gives 12.5. A null was written as a lone 0, so the double is never read. A nested
     * value is rebuilt by its type's CREATOR or by parcelize's parcelableCreator, and it reads its
     * own fields right after the marker.
     */
    constructor(parcel: android.os.Parcel) : this(
        if (parcel.readInt() == 0) null else Itinerary.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<ItineraryDetails2>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<PriceDetails>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Hotel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Actions.CREATOR.createFromParcel(parcel),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else ImportantInformation.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else TaxesAndFees.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<Package>().createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else InsuranceDetails2.CREATOR.createFromParcel(parcel),
        // size followed by the items, without per-item null markers
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { kotlinx.parcelize.parcelableCreator<CancellationDetails>().createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString()) {
    }

    /**
     * The write order here must match the read order in the Parcel constructor exactly. A skipped
     * or swapped step shifts every later read.
     */
    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        if (itinerary == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // flags is passed through unchanged, so nested objects see the same write context.
            itinerary!!.writeToParcel(parcel, flags)
        }
        if (itineraryDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            itineraryDetails!!.writeToParcel(parcel, flags)
        }
        if (benchmarkPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(benchmarkPrice!!)
        }
        if (savingPercentage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(savingPercentage!!)
        }
        // writeString handles null itself, so no marker is written, and the constructor reads this
        // field with readString alone.
        parcel.writeString(propertyFeeDetails)
        if (priceDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            priceDetails!!.writeToParcel(parcel, flags)
        }
        if (hotel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            hotel!!.writeToParcel(parcel, flags)
        }
        if (actions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            actions!!.writeToParcel(parcel, flags)
        }
        // For a null list, writeStringList writes a length of -1, and createStringArrayList then
        // returns null.
        parcel.writeStringList(pluginData)
        if (importantInformation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            importantInformation!!.writeToParcel(parcel, flags)
        }
        if (taxesAndFees == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            taxesAndFees!!.writeToParcel(parcel, flags)
        }
        if (_package == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            _package!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(source)
        parcel.writeString(trackingId)
        if (insuranceDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            insuranceDetails!!.writeToParcel(parcel, flags)
        }
        // A list of two items is written as 1, 2, item, item. An empty list is written as 1, 0 and
        // reads back as an empty list, not null.
        if (cancellationDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cancellationDetails!!.size)
            for (details in cancellationDetails!!) {
                details.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(requestKey)
        parcel.writeString(language)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }
}
