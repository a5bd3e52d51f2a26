/*
 * Holds one itinerary's booking details as Gson reads them from JSON, with each SerializedName
 * mapping a snake_case key onto a property. Every field is nullable and defaults to null, so a key
 * absent from the response leaves its property null. Counts such as rooms, nights, adults and
 * children stay Strings, while pre_paid is read as an Int.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so the nested RoomData2, Customer and RefundDetails
 * types must themselves be parcelable for this to compile.
 */
@Parcelize
data class ItineraryDetails2(
    @SerializedName("room_data")
    var roomData: List<RoomData2>? = null,
    @SerializedName("num_rooms")
    var numRooms: String? = null,
    @SerializedName("num_nights")
    var numNights: String? = null,
    @SerializedName("num_adults")
    var numAdults: String? = null,
    @SerializedName("num_children")
    var numChildren: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("customer")
    var customer: Customer? = null,
    @SerializedName("rate_inventory")
    var rateInventory: String? = null,
    @SerializedName("commission_type")
    var commissionType: String? = null,
    @SerializedName("distribution_type")
    var distributionType: String? = null,
    @SerializedName("payment_type")
    var paymentType: String? = null,
    @SerializedName("room_title")
    var roomTitle: String? = null,
    @SerializedName("pre_paid")
    var prePaid: Int? = null,
    @SerializedName("board_type")
    var boardType: String? = null,
    @SerializedName("inventory_type")
    var inventoryType: String? = null,
    @SerializedName("program_types")
    var programTypes: List<String>? = null,
    @SerializedName("cancellation_id")
    var cancellationId: String? = null,
    @SerializedName("refund")
    var refund: RefundDetails? = null,
    @SerializedName("comments")
    var comments: String? = null
) : Parcelable
