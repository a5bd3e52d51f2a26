/*
 * Holds one shopping merchant record whose fields map from JSON through Gson, where the
 * "categories" key fills shoppingCategories, and moves it through an Android Parcel. writeToParcel
 * emits the fields in constructor order, and CREATOR.createFromParcel reads them back in exactly
 * that order, so any field added, removed or reordered must change both sides the same way.
 * Nullable numbers, booleans, nested objects and lists are preceded by an int marker: 0 for null,
 * 1 for present. Nested values use their own writers and creators; Flags and ShoppingOffer are
 * rebuilt through kotlinx.parcelize's parcelableCreator.
 */
package com.obtenor.mpx.app.model.api.shopping

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so any subset can be left out when the object
 * is constructed.
 */
data class ShoppingMerchant(
    val type : String?= null,
    val id : Int?= null,
    val merchantId : Int?= null,
    val name : String?= null,
    val description : String?= null,
    val disclaimer : String?= null,
    val showRebate : Boolean?= null,
    val isFeatured : Boolean ?= null,
    val logoUrls : LogoUrls? = null,
    val flags : Flags? = null,
    val rebate : Rebate? = null,
    val tiers : List<Tier>?= null,
    @SerializedName(value = "categories") val shoppingCategories : List<ShoppingCategory>?= null,
    val clickUrl : String?= null,
    val domainMatchPattern : String?= null,
    val domain : String?= null,
    val synonyms : String?= null,
    val orderConfirmationDOMRegex : String?= null,
    val orderConfirmationURLRegex : String?= null,
    val offers : List<ShoppingOffer>?= null,
    val offersCount : Int?= null
) : Parcelable {
    /**
     * A return of 0 sets no content flags, such as the file-descriptor bit, for this parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        // The marker makes null distinguishable from a real value. With id = 42 the writer emits 1
        // then 42. A null id emits a single 0, and the reader then skips the second readInt.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        if (merchantId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(merchantId)
        }
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(disclaimer)
        if (showRebate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Booleans travel as ints after the marker. A false showRebate writes 1 then 0, and
            // the reader turns that back into false with readInt() != 0.
            dest.writeInt(if (showRebate) 1 else 0)
        }
        if (isFeatured == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isFeatured) 1 else 0)
        }
        if (logoUrls == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            logoUrls.writeToParcel(dest, flags)
        }
        // The this qualifier is required because the Int parameter named flags shadows the
        // property of the same name.
        if (this.flags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.flags.writeToParcel(dest, flags)
        }
        if (rebate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            rebate.writeToParcel(dest, flags)
        }
        if (tiers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size goes before the elements so the reader knows how many to read. Two tiers
            // write 1, 2 and then both payloads. An empty list writes 1, 0 and is read back as an
            // empty list rather than null.
            dest.writeInt(tiers.size)
            tiers.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (shoppingCategories == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(shoppingCategories.size)
            shoppingCategories.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // writeString already encodes null itself, so string fields need no presence marker.
        dest.writeString(clickUrl)
        dest.writeString(domainMatchPattern)
        dest.writeString(domain)
        dest.writeString(synonyms)
        dest.writeString(orderConfirmationDOMRegex)
        dest.writeString(orderConfirmationURLRegex)
        if (offers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(offers.size)
            offers.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (offersCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(offersCount)
        }
    }

    companion object CREATOR : Parcelable.Creator<ShoppingMerchant> {
        override fun createFromParcel(parcel: Parcel): ShoppingMerchant {
            // Kotlin evaluates constructor arguments left to right, so each readInt and readString
            // here consumes the parcel in the same sequence that writeToParcel produced.
            return ShoppingMerchant(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if(parcel.readInt() == 0)null else parcel.readInt() != 0,
            if(parcel.readInt() == 0)null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else LogoUrls.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<Flags>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Rebate.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                ArrayList<Tier>(count).apply {
                    // The list is presized to count, and exactly count elements are read, which
                    // leaves the parcel positioned at the next field.
                    repeat(count) {
                        add(Tier.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                ArrayList<ShoppingCategory>(count).apply {
                    repeat(count) {
                        add(ShoppingCategory.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                ArrayList<ShoppingOffer>(count).apply {
                    repeat(count) {
                        add(kotlinx.parcelize.parcelableCreator<ShoppingOffer>().createFromParcel(parcel))
                    }
                }
            },
            if (parcel.readInt() == 0) null else parcel.readInt()
            )

        }

        /**
         * Returns an array of the requested size with every slot null, for the Parcelable
         * framework to fill.
         */
        override fun newArray(size: Int): Array<ShoppingMerchant?> {
            return arrayOfNulls(size)
        }
    }
}
