/*
 * Holds seven optional configuration fields, six lists and a user type number, and flattens them
 * into an Android Parcel and back. writeToParcel and CREATOR.createFromParcel are a matched pair.
 * The writer emits each field in declaration order: a presence flag, then, for lists, a count
 * followed by each element's own parcel data. The reader consumes that exact sequence into a new
 * instance. The parcel carries no field names, so any change to field order or encoding must be
 * made identically on both sides; one misaligned read shifts every later value.
 */
package com.obtenor.mpx.app.model.configdatav3.new_

import android.os.Parcel
import android.os.Parcelable
import com.obtenor.mpx.app.model.configdatav3.ContactUsType
import com.obtenor.mpx.app.model.configdatav3.FeaturedMerchant

data class ConfigData(
    val banners: @JvmSuppressWildcards List<Banner>? = null,
    val mainItems: @JvmSuppressWildcards List<MainItem>? = null,
    val notifications: @JvmSuppressWildcards List<Notification>? = null,
    val autoNotifications: @JvmSuppressWildcards List<Notification>? = null,
    val featuredMerchants: @JvmSuppressWildcards List<FeaturedMerchant>? = null,
    val contactUsType: @JvmSuppressWildcards List<ContactUsType>? = null,
    val userType: Int? = null
) : Parcelable {
    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Every field is preceded by a presence flag (0 = null, 1 = present); lists also carry their size.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // An empty list writes 1 then 0 and comes back as an empty list, not null. A list [b1, b2]
        // writes 1, 2, then b1's data and b2's data.
        val banners: List<Banner>? = this.banners
        if (banners == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(banners.size)
            for (banner in banners) {
                // Elements follow one another with no per-element flag or length, so each
                // element's writeToParcel must write exactly what its creator later reads.
                banner.writeToParcel(out, flags)
            }
        }

        val mainItems: List<MainItem>? = this.mainItems
        if (mainItems == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(mainItems.size)
            for (item in mainItems) {
                item.writeToParcel(out, flags)
            }
        }

        val notifications: List<Notification>? = this.notifications
        if (notifications == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(notifications.size)
            for (notification in notifications) {
                notification.writeToParcel(out, flags)
            }
        }

        val autoNotifications: List<Notification>? = this.autoNotifications
        if (autoNotifications == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(autoNotifications.size)
            for (notification in autoNotifications) {
                notification.writeToParcel(out, flags)
            }
        }

        val featuredMerchants: List<FeaturedMerchant>? = this.featuredMerchants
        if (featuredMerchants == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(featuredMerchants.size)
            for (merchant in featuredMerchants) {
                // Written with the element's own writeToParcel, while the reader rebuilds these
                // elements with parcelize's parcelableCreator, so both must agree on the element
                // layout.
                merchant.writeToParcel(out, flags)
            }
        }

        val contactUsType: List<ContactUsType>? = this.contactUsType
        if (contactUsType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(contactUsType.size)
            for (type in contactUsType) {
                type.writeToParcel(out, flags)
            }
        }

        // A userType of 3 is written as 1 then 3, and null as a single 0, so the reader knows
        // whether a value follows.
        val userType: Int? = this.userType
        if (userType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(userType)
        }

    }

    companion object CREATOR : Parcelable.Creator<ConfigData> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them. Only a flag of 0 means null;
         * any other value counts as present, and for lists the next int is the element count.
         */
        override fun createFromParcel(parcel: Parcel): ConfigData {
            val banners: ArrayList<Banner>?
            if (parcel.readInt() == 0) {
                banners = null
            } else {
                val size = parcel.readInt()
                // Presized to the read count so adding elements does not resize it. A count of 0
                // yields an empty list.
                banners = ArrayList(size)
                repeat(size) {
                    banners.add(Banner.CREATOR.createFromParcel(parcel))
                }
            }

            val mainItems: ArrayList<MainItem>?
            if (parcel.readInt() == 0) {
                mainItems = null
            } else {
                val size = parcel.readInt()
                mainItems = ArrayList(size)
                repeat(size) {
                    mainItems.add(MainItem.CREATOR.createFromParcel(parcel))
                }
            }

            val notifications: ArrayList<Notification>?
            if (parcel.readInt() == 0) {
                notifications = null
            } else {
                val size = parcel.readInt()
                notifications = ArrayList(size)
                repeat(size) {
                    notifications.add(Notification.CREATOR.createFromParcel(parcel))
                }
            }

            val autoNotifications: ArrayList<Notification>?
            if (parcel.readInt() == 0) {
                autoNotifications = null
            } else {
                val size = parcel.readInt()
                autoNotifications = ArrayList(size)
                repeat(size) {
                    autoNotifications.add(Notification.CREATOR.createFromParcel(parcel))
                }
            }

            val featuredMerchants: ArrayList<FeaturedMerchant>?
            if (parcel.readInt() == 0) {
                featuredMerchants = null
            } else {
                val size = parcel.readInt()
                featuredMerchants = ArrayList(size)
                repeat(size) {
                    // parcelableCreator obtains FeaturedMerchant's Parcelable.Creator from its
                    // reified type, whereas the Banner, MainItem and Notification lists call a
                    // CREATOR companion directly.
                    featuredMerchants.add(kotlinx.parcelize.parcelableCreator<FeaturedMerchant>().createFromParcel(parcel))
                }
            }

            val contactUsType: ArrayList<ContactUsType>?
            if (parcel.readInt() == 0) {
                contactUsType = null
            } else {
                val size = parcel.readInt()
                contactUsType = ArrayList(size)
                repeat(size) {
                    contactUsType.add(kotlinx.parcelize.parcelableCreator<ContactUsType>().createFromParcel(parcel))
                }
            }

            val userType: Int?
            if (parcel.readInt() == 0) {
                userType = null
            } else {
                userType = parcel.readInt()
            }

            // Arguments are positional and must stay in constructor declaration order; the
            // ArrayList locals satisfy the List parameters.
            return ConfigData(banners, mainItems, notifications, autoNotifications, featuredMerchants, contactUsType, userType)
        }

        /**
         * Lets the framework allocate a typed array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<ConfigData?> {
            return arrayOfNulls(size)
        }
    }
}
