package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * This data class maps reservations info from the backend
 */
@Parcelize
data class PPNReservation(@SerializedName("booking_id")
                          var bookingId: String? = null,

                          @SerializedName("status")
                          var status: String? = null,

                          @SerializedName("created")
                          var created: String? = null,

                          @SerializedName("check_in")
                          var checkIn: String? = null,

                          @SerializedName("check_out")
                          var checkOut: String? = null,

                          @SerializedName("confirmation_number")
                          var confirmationNumber: String? = null,

                          @SerializedName("hotel_name")
                          var hotelName: String? = null,

                          @SerializedName("hotel_id")
                          var hotelId: String? = null,

                          @SerializedName("num_rooms")
                          var numRooms: Int? = null,

                          @SerializedName("num_adults")
                          var numAdults: Int? = null,

                          @SerializedName("num_children")
                          var numChildren: Int? = null,

                          @SerializedName("num_nights")
                          var numNights: Int? = null,

                          @SerializedName("guest_name")
                          var guestName: String? = null,

                          @SerializedName("price_per_night")
                          var retailPricePerNight: Double? = null,

                          @SerializedName("baseline_taxes")
                          var baselineTaxes: Double? = null,

                          @SerializedName("prepaid_mandatory_fee")
                          var prepaidMandatoryFee: Double? = null,

                          @SerializedName("postpaid_mandatory_fee")
                          var postPaidMandatoryFee: Double? = null,

                          @SerializedName("mandatory_fee_details")
                          var mandatoryFeeDetails: MandatoryFeeDetails? = null,

                          @SerializedName("total_stay_price")
                          var totalStayPrice: Double? = null,

                          @SerializedName("all_in_total_stay_price")
                          var allInTotalStayPrice: Double? = null,

                          @SerializedName("reward_miles")
                          var rewardMiles: Int? = null,

                          @SerializedName("reward_miles_on")
                          var rewardMilesReceivingDate: String? = null,

                          @SerializedName("reward_miles_status")
                          var rewardMilesStatus: Int? = null,

                          @SerializedName("reward_miles_timestamp")
                          var rewardMilesTimestamp: String? = null,

                          @SerializedName("reward_miles_before_refund")
                          var rewardMilesBeforeRefund: Int? = null,

                          @SerializedName("reward_miles_before_promo")
                          var rewardMilesBeforePromo: Int? = null,

                          @SerializedName("cancellation_id")
                          var cancellationId: String? = null,

                          @SerializedName("cancellation_tracking_id")
                          var cancellationTrackingId: String? = null,

                          @SerializedName("refund_to_user")
                          var refundToUser: Double? = null,

                          @SerializedName("refund_miles")
                          var refundMiles: Int? = null,

                          @SerializedName("refund_timestamp")
                          var refundTimestamp: String? = null,

                          @SerializedName("total_stay_price_before_refund")
                          var totalStayPriceBeforeRefund: Double? = null,

                          @SerializedName("total_stay_price_before_promo")
                          var totalStayPriceBeforePromo: Double? = null,

                          @SerializedName("hotel_neighborhood")
                          var hotelNeighborhood: String? = null,

                          @SerializedName("hotel_address")
                          var hotelAddress: Address? = null,

                          @SerializedName("hotel_review_rating")
                          var reviewRating: Double? = null,

                          @SerializedName("hotel_star_rating")
                          var starRating: Double? = null,

                          @SerializedName("hotel_review_rating_desc")
                          var reviewRatingDescription: String? = null,

                          @SerializedName("hotel_thumbnail")
                          var thumbnail: String? = null,

                          @SerializedName("hotel_thumbnail_hq")
                          var thumbnailHq: ThumbnailHq? = null,

                          @SerializedName("hotel_check_in_time")
                          var checkInTime: String? = null,

                          @SerializedName("hotel_check_out_time")
                          var checkOutTime: String? = null,

                          @SerializedName("hotel_room_title")
                          var roomTitle: String? = null,

                          @SerializedName("hotel_room_description")
                          var roomDescription: String? = null,

                          @SerializedName("hotel_room_photos")
                          var hotelRoomPhotos: List<Photos>? = null,

                          @SerializedName("cancellation_details")
                          var cancellationDetails: List<CancellationDetails>? = null,

                          @SerializedName("promo_info")
                          var promoInfo: PromoInfo? = null,

                          @SerializedName("reservation_date_time")
                          var reservationDateTime: String? = null,

                          @SerializedName("cc_last4")
                          var ccLast4: String? = null,

                          @SerializedName("cc_type")
                          var ccType: String? = null,

                          @SerializedName("payment_type")
                          var paymentType: String? = null,

                          @SerializedName("cancel")
                          var cancel: String? = null,

                          @SerializedName("phone_number")
                          var phoneNumber: String? = null,

                          @SerializedName("room_data")
                          var roomData: List<RoomData4>? = null,

                          @SerializedName("policy_data")
                          var policyData: List<PolicyData>? = null,

                          @SerializedName("promo_code")
                          var promoCode: String? = null,

                          @SerializedName("promo_description")
                          var promoDescription: String? = null,

                          @SerializedName("promo_miles")
                          var promoMiles: Int? = null,

                          @SerializedName("promo_error_message")
                          var promoErrorMessage: String? = null) : Parcelable
