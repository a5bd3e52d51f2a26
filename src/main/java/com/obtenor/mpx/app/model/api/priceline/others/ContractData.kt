/*
 * Holds a contract response that Gson maps from snake_case JSON keys, and lets it be passed as a
 * Parcelable. writeToParcel and createFromParcel must handle the fields in the same order. Each
 * nullable object, list and Int is preceded by an int flag, 0 for null and 1 for present. Lists
 * also write their size before their elements, and nested values delegate to each element type's
 * own writeToParcel and CREATOR.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ContractData(
    @SerializedName("input_data")
    var inputData: InputData?=null,
    @SerializedName("hotel_data")
    var hotelData: List<HotelData5 >?=null,
    @SerializedName("taxes_and_fees")
    var taxesAndFees: List<String >?=null,
    @SerializedName("allowed_cards_data")
    var allowedCardsData: List<AllowedCardsData >?=null,
    @SerializedName("allowed_countries_data")
    var allowedCountriesData: List<AllowedCountriesData >?=null,
    @SerializedName("selective_options")
    var selectiveOptions: SelectiveOptions?=null,
    @SerializedName("status_code")
    var statusCode: Int?=null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag lets the reader tell an absent value from one that is present, since nested
        // objects have no null encoding of their own.
        if (inputData == null) { parcel.writeInt(0) } else { parcel.writeInt(1)
        inputData!!.writeToParcel(parcel, flags) }
        if (hotelData == null) { parcel.writeInt(0) } else { parcel.writeInt(1)
        // The count lets the reader size the list. For example, two hotels are written as 1, 2 and
        // then two HotelData5 payloads.
        parcel.writeInt(hotelData!!.size)
        hotelData!!.forEach {  it.writeToParcel(parcel, flags)} }
        // No flag is needed here because Parcel's string-list helpers encode a null list
        // themselves, and createStringArrayList returns null for it.
        parcel.writeStringList(taxesAndFees)
        if (allowedCardsData == null) { parcel.writeInt(0) } else { parcel.writeInt(1)
        parcel.writeInt(allowedCardsData!!.size)
        allowedCardsData!!.forEach {  it.writeToParcel(parcel, flags)} }
        if (allowedCountriesData == null) { parcel.writeInt(0) } else { parcel.writeInt(1)
        parcel.writeInt(allowedCountriesData!!.size)
        allowedCountriesData!!.forEach {  it.writeToParcel(parcel, flags)} }
        if (selectiveOptions == null) { parcel.writeInt(0) } else { parcel.writeInt(1)
        selectiveOptions!!.writeToParcel(parcel, flags) }
        // A nullable Int needs the flag because writeInt has no null value.
        if (statusCode == null) { parcel.writeInt(0) } else { parcel.writeInt(1)
        parcel.writeInt(statusCode!!) }
    }
    companion object CREATOR : Parcelable.Creator<ContractData> {
        override fun createFromParcel(parcel: Parcel): ContractData {
            // The named arguments are evaluated in written order, which mirrors writeToParcel. Any
            // reordering on either side shifts every later read onto the wrong bytes.
            return ContractData(
                inputData =  if (parcel.readInt() == 0) null else InputData.CREATOR.createFromParcel(parcel),
                hotelData = if (parcel.readInt() == 0) null else parcel.readInt().let { it -> ArrayList<HotelData5>(it).apply { for (i in 0 until it) { add(HotelData5.CREATOR.createFromParcel(parcel)) } } },
                taxesAndFees = parcel.createStringArrayList(),
                allowedCardsData = if (parcel.readInt() == 0) null else parcel.readInt().let { it -> ArrayList<AllowedCardsData>(it).apply { for (i in 0 until it) { add(AllowedCardsData.CREATOR.createFromParcel(parcel)) } } },
                allowedCountriesData = if (parcel.readInt() == 0) null else parcel.readInt().let { it -> ArrayList<AllowedCountriesData>(it).apply { for (i in 0 until it) { add(AllowedCountriesData.CREATOR.createFromParcel(parcel)) } } },
                selectiveOptions =  if (parcel.readInt() == 0) null else SelectiveOptions.CREATOR.createFromParcel(parcel),
                statusCode =  if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }
        /**
         * The entries start as null and are filled later by the caller.
         */
        override fun newArray(size: Int): Array<ContractData?> {
            return Array(size) { null }
        }
    }
}
