/*
 * Holds one page of hotel review results that Gson fills from JSON, and lets that page pass
 * between Android components as a Parcelable. Gson matches each nullable property to the JSON name
 * given in its SerializedName annotation. writeToParcel flattens the properties in one fixed
 * order, and CREATOR rebuilds them in that same order. Nullable numbers and the review list each
 * carry a leading int flag so that null survives the round trip. Each review entry is written and
 * read by ReviewData's own parcel code.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so any JSON field may be absent; the order of the constructor
 * parameters is the order in which createFromParcel passes values.
 */
data class GetHotelReviewsResults(
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("status_code")
    var statusCode: Int? = null,
    @SerializedName("hotel_name")
    var hotelName: String? = null,
    @SerializedName("review_rating")
    var reviewRating: Double? = null,
    @SerializedName("review_count")
    var reviewCount: Int? = null,
    @SerializedName("rating_count")
    var ratingCount: Int? = null,
    @SerializedName("review_page")
    var reviewPage: Int? = null,
    @SerializedName("review_page_total")
    var reviewPageTotal: Int? = null,
    @SerializedName("review_count_per_page")
    var reviewCountPerPage: Int? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("id_t")
    var idT: String? = null,
    @SerializedName("id_b")
    var idB: String? = null,
    @SerializedName("bkg_img_url")
    var bkgImgUrl: String? = null,
    @SerializedName("review_data")
    var reviewData: List<ReviewData>? = null,
    @SerializedName("time")
    var time: String? = null
) : Parcelable {
    companion object {
        /**
         * Android finds this static CREATOR field by name when unparcelling, which is why it needs
         * JvmField.
         */
        @JvmField val CREATOR: Parcelable.Creator<GetHotelReviewsResults> =
            object : Parcelable.Creator<GetHotelReviewsResults> {
                override fun createFromParcel(parcel: Parcel): GetHotelReviewsResults {
                    // Reads fields strictly in the order writeToParcel wrote them, because
                    // swapping any two reads would misalign every later value. For the list it
                    // reads the flag first, then the size, then that many ReviewData entries.
                    return GetHotelReviewsResults(
                        parcel.readString(),
                        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                        parcel.readString(),
                        parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
                        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt().let { flag -> if (flag == 0) null else ArrayList<ReviewData>(List(parcel.readInt()) { ReviewData.CREATOR.createFromParcel(parcel) }) },
                       parcel.readString())

                }

                override fun newArray(size: Int): Array<GetHotelReviewsResults?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(status)
            // A nullable number is written either as a 0 flag alone or as a 1 flag followed by the
            // value: statusCode 200 writes 1 then 200, while null writes just 0, and the reader
            // skips its second read when it sees 0.
            if (statusCode == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(statusCode!!)
            }
            writeString(hotelName)
            if (reviewRating == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(reviewRating!!)
            }
            if (reviewCount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(reviewCount!!)
            }
            if (ratingCount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(ratingCount!!)
            }
            if (reviewPage == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(reviewPage!!)
            }
            if (reviewPageTotal == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(reviewPageTotal!!)
            }
            if (reviewCountPerPage == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(reviewCountPerPage!!)
            }
            writeString(id)
            writeString(idT)
            writeString(idB)
            writeString(bkgImgUrl)
            // The list is written as a flag, then its size, then each entry in order, so an empty
            // list writes 1 then 0 and is read back as an empty list rather than null.
            if (reviewData == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(reviewData!!.size)
                reviewData!!.forEach { it.writeToParcel(this, flags) }
            }
            // time goes last to match the final read in createFromParcel.
            writeString(time)
        }
    }


}
