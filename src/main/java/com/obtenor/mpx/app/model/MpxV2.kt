/*
 * Holds build numbers, switches, banner groups, featured merchants and a few flags, mapped from
 * JSON through Gson's SerializedName keys, and passes them between Android components as a
 * Parcelable. writeToParcel flattens the fields in declaration order, and the CREATOR companion
 * reads them back in exactly that order to rebuild an instance. Each field except the string is
 * preceded by an int flag, 0 for null and 1 for present. Any change to field order or encoding
 * must be made in both methods together.
 */
package com.obtenor.mpx.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.ProgramMerchant

/**
 * Every property is nullable and defaults to null, so an instance can be built with only the
 * fields a caller has. The two build fields are bound to the JSON keys ending in _Android rather
 * than to their property names.
 */
data class MpxV2(

    @SerializedName("currentBuild_Android")
    val currentBuild: Int? = null,

    @SerializedName("minimumBuild_Android")
    val minimumBuild: Int? = null,

    val currentGCMerchantsVersion: String? = null,

    val switches: Switches? = null,

    val headers: List<HeaderBanner>? = null,

    val featuredMerchants: List<ProgramMerchant>? = null,

    val chaseBanners: ChaseBanners? = null,

    val visaBonus: VisaBonus? = null,

    val visaBanners: VisaBanners? = null,

    val userType: Int? = null,

    val clearActivityBundleOutState: Boolean? = null,

    val getSpecialBanners: Boolean? = null,

) : Parcelable {

    /**
     * A parcel carries no field names, so createFromParcel must consume these writes in the same
     * sequence. One missing or extra int would shift every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (currentBuild == null) {
            // A lone 0 marks null and no value follows, while currentBuild = 42 writes 1 and then
            // 42.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(currentBuild)
        }
        if (minimumBuild == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(minimumBuild)
        }
        // writeString accepts null itself, so this field needs no presence flag, unlike the
        // others.
        parcel.writeString(currentGCMerchantsVersion)
        if (switches == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            switches.writeToParcel(parcel, flags)
        }
        if (headers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the elements so the reader knows how many to read. Two banners
            // write 1, 2 and then each banner, while an empty list writes 1, 0 and reads back as
            // an empty list rather than null.
            parcel.writeInt(headers.size)
            for (headerBanner in headers) {
                headerBanner.writeToParcel(parcel, flags)
            }
        }
        if (featuredMerchants == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(featuredMerchants.size)
            for (programMerchant in featuredMerchants) {
                programMerchant.writeToParcel(parcel, flags)
            }
        }
        if (chaseBanners == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            chaseBanners.writeToParcel(parcel, flags)
        }
        if (visaBonus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            visaBonus.writeToParcel(parcel, flags)
        }
        if (visaBanners == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            visaBanners.writeToParcel(parcel, flags)
        }
        if (userType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userType)
        }
        if (clearActivityBundleOutState == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans take two ints, the presence flag and then 1 or 0. So false writes 1, 0,
            // while null writes only 0.
            parcel.writeInt(if (clearActivityBundleOutState) 1 else 0)
        }
        if (getSpecialBanners == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (getSpecialBanners) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the compiled static field is the one Android looks up when unparcelling
     * this type.
     */
    companion object CREATOR : Parcelable.Creator<MpxV2> {
        override fun createFromParcel(parcel: Parcel): MpxV2 {
            // Each leading readInt consumes the presence flag written by writeToParcel, and only a
            // nonzero flag leads to reading the value itself.
            val currentBuild = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val minimumBuild = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val currentGCMerchantsVersion = parcel.readString()
            val switches = if (parcel.readInt() == 0) {
                null
            } else {
                Switches.CREATOR.createFromParcel(parcel)
            }
            val headers = if (parcel.readInt() == 0) {
                null
            } else {
                // Presizes the list with the count read from the parcel and then reads exactly
                // that many elements. Elements come from the parcelize creator for HeaderBanner,
                // so its format must match what HeaderBanner.writeToParcel produces.
                val headersLength = parcel.readInt()
                ArrayList<HeaderBanner>(headersLength).apply {
                    repeat(headersLength) {
                        add(kotlinx.parcelize.parcelableCreator<HeaderBanner>().createFromParcel(parcel))
                    }
                }
            }
            val featuredMerchants = if (parcel.readInt() == 0) {
                null
            } else {
                val programMerchantsLength = parcel.readInt()
                ArrayList<ProgramMerchant>(programMerchantsLength).apply {
                    repeat(programMerchantsLength) {
                        add(ProgramMerchant.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val chaseBanners = if (parcel.readInt() == 0) {
                null
            } else {
                ChaseBanners.CREATOR.createFromParcel(parcel)
            }
            val visaBonus = if (parcel.readInt() == 0) {
                null
            } else {
                kotlinx.parcelize.parcelableCreator<VisaBonus>().createFromParcel(parcel)
            }
            val visaBanners = if (parcel.readInt() == 0) {
                null
            } else {
                kotlinx.parcelize.parcelableCreator<VisaBanners>().createFromParcel(parcel)
            }
            val userType = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val clearActivityBundleOutState = if (parcel.readInt() == 0) {
                null
            } else {
                // Any nonzero int reads as true, matching the 1 written for true.
                parcel.readInt() != 0
            }
            val getSpecialBanners = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            return MpxV2(
                currentBuild,
                minimumBuild,
                currentGCMerchantsVersion,
                switches,
                headers,
                featuredMerchants,
                chaseBanners,
                visaBonus,
                visaBanners,
                userType,
                clearActivityBundleOutState,
                getSpecialBanners,
            )
        }

        /**
         * Gives the platform an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<MpxV2?> {
            return arrayOfNulls(size)
        }
    }
}
