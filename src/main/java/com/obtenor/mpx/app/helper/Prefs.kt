/*
 * Keeps the app's persisted settings and cached session data in one encrypted SharedPreferences
 * file, which the single Prefs object opens lazily on first use. Callers use either the typed
 * properties, each bound to one fixed string key with its own default, or the generic set/get
 * operators, which pick the matching SharedPreferences putter or getter from the runtime or
 * reified type. Object-valued properties round-trip as JSON through the shared GSON instance, and
 * Doubles are kept as the long holding their IEEE-754 bits. Every write opens its own editor and
 * ends with apply(), so each assignment is a separate asynchronous commit.
 */
package com.obtenor.mpx.app.helper

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import com.obtenor.mpx.app.MPXApplication
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.constant.MASTER_KEY
import com.obtenor.mpx.app.enum_.ProgramState
import com.obtenor.mpx.app.model.MPXSNS
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOAccounts
import com.obtenor.mpx.app.model.api.dining.response.DiningGetCards
import com.obtenor.mpx.app.model.api.mpx.FOP
import com.obtenor.mpx.app.model.api.mpx.MPPurchase
import com.obtenor.mpx.app.model.api.priceline.others.PPNTopAmenities
import com.obtenor.mpx.app.model.priceline.PPNSearch

/**
 * As a singleton, every caller shares the same prefs instance and the same in-memory view of the
 * stored values. There is no per-user or per-screen namespace, so removeAll wipes every entry
 * below at once.
 */
object Prefs {

    /**
     * Built by lazy on the first access to any member that touches it, so the encrypted file is
     * opened only when some value is first read or written. Lazy's default synchronized mode means
     * concurrent first callers still get one instance.
     */
    val prefs: SharedPreferences by lazy {
        // Keys are encrypted with AES256_SIV, which is deterministic, so the same plain key always
        // maps to the same stored entry and lookups by name keep working. Values use AES256_GCM,
        // and MASTER_KEY is passed as the master key.
        EncryptedSharedPreferences.create(
            MPXApplication.applicationContext(),
            "mpxPrefsEncryptedName",
            MASTER_KEY,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    //Clear all stored prefs data
    fun removeAll() {
        // apply() updates memory at once and writes to disk in the background. Afterwards each
        // property reads its getter default again: for example, radius reads 10 and
        // useBiometricAuthentication reads true.
        prefs.edit().clear().apply()
    }

    /**
     * The inner apply is Kotlin's scope function, which runs remove on the editor and returns it;
     * the outer apply() is the Editor commit. The key must be the stored string, which differs
     * from the property name for some properties (ppnPromoCode lives under promo_code). Removing
     * an absent key changes nothing.
     */
    fun removeKey(key: String) = prefs.edit().apply {
        remove(key)
    }.apply()

    // Doubles are stored as their raw long bits
    operator fun set(key: String, value: Any?) {
        // Dispatch is on the runtime class of value, so the value's type decides the storage slot,
        // and a later get must ask for that same type: set("k", 3L) is read back as 3 with
        // get<Long>("k"). Sets, model objects and other types reach the else branch and throw
        // instead of writing.
        when (value) {
            // null shares the String branch, so the cast to String? is only ever applied to null
            // or a String. A null value is passed to putString rather than to remove.
            null, is String -> prefs.edit().putString(key, value as String?).apply()
            is Int -> prefs.edit().putInt(key, value).apply()
            is Boolean -> prefs.edit().putBoolean(key, value).apply()
            is Float -> prefs.edit().putFloat(key, value).apply()
            is Long -> prefs.edit().putLong(key, value).apply()
            is Double -> prefs.edit().putLong(key, value.toRawBits()).apply()
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }

    /**
     * The unchecked cast at the end holds because each branch returns the type named by T::class.
     * Reified T lets callers write Prefs["radius", 5] and have T inferred as Int from the default,
     * or name it as get<Boolean>(key).
     */
    @Suppress("UNCHECKED_CAST")
    inline operator fun <reified T : Any> get(key: String, default: T? = null): T? = when (T::class) {
        // Only this branch can return null. A missing key with no default gives null, and a
        // default that is not a String is dropped by the safe cast.
        String::class -> prefs.getString(key, default as? String)
        // For numeric and Boolean types, a null or mistyped default is replaced by 0, false, 0.0f
        // or 0L, so the result is non-null even though the signature says T?. For example,
        // get<Int>("favorites") on an empty store returns 0.
        Int::class -> prefs.getInt(key, default as? Int ?: 0)
        Boolean::class -> prefs.getBoolean(key, default as? Boolean ?: false)
        Float::class -> prefs.getFloat(key, default as? Float ?: 0.0f)
        Long::class -> prefs.getLong(key, default as? Long ?: 0L)
        // Reads the long that set wrote for a Double and reinterprets its bits. For example, 1.5
        // is stored as 0x3FF8000000000000 and decodes back to exactly 1.5. The default is encoded
        // the same way, so an absent key yields the default unchanged. latitude and longitude use
        // this same encoding, so this branch reads them too.
        Double::class -> java.lang.Double
            .longBitsToDouble(prefs.getLong(key, (default as? Double ?: 0.0).toRawBits()))
        else -> throw UnsupportedOperationException("Not yet implemented")
    } as T?

    var diningEnrolled: Boolean
        get() = prefs.getBoolean("diningEnrolled", false)
        set(value) = prefs.edit().putBoolean("diningEnrolled", value).apply()

    var vcnEnrolled: Boolean
        get() = prefs.getBoolean("vcnEnrolled", false)
        set(value) = prefs.edit().putBoolean("vcnEnrolled", value).apply()

    /**
     * A string set, which the generic set operator cannot write. By the SharedPreferences contract
     * the returned set must not be modified, so copy it, change the copy and assign it back. Reads
     * null when never written.
     */
    var vcnEnrolledCards: Set<String>?
        get() = prefs.getStringSet("vcnEnrolledCards", null)
        set(value) = prefs.edit().putStringSet("vcnEnrolledCards", value).apply()

    var visaNeedsUpdate: Boolean
        get() = prefs.getBoolean("visaNeedsUpdate", false)
        set(value) = prefs.edit().putBoolean("visaNeedsUpdate", value).apply()

    var vcnGotBonus: Boolean
        get() = prefs.getBoolean("vcnGotBonus", false)
        set(value) = prefs.edit().putBoolean("vcnGotBonus", value).apply()

    var vcnOffersCacheNeedsUpdate: Boolean
        get() = prefs.getBoolean("vcnOffersCacheNeedsUpdate", false)
        set(value) = prefs.edit().putBoolean("vcnOffersCacheNeedsUpdate", value).apply()

    var balance: Int
        get() = prefs.getInt("balance", 0)
        set(value) = prefs.edit().putInt("balance", value).apply()

    var cipherIV: String?
        get() = prefs.getString("cipherIV", null)
        set(value) = prefs.edit().putString("cipherIV", value).apply()

    var clearActivityBundleOutState: Boolean
        get() = prefs.getBoolean("clearActivityBundleOutState", false)
        set(value) = prefs.edit().putBoolean("clearActivityBundleOutState", value).apply()

    var currentGCMerchantsVersion: String?
        get() = prefs.getString("currentGCMerchantsVersion", null)
        set(value) = prefs.edit().putString("currentGCMerchantsVersion", value).apply()

    var customerId: String?
        get() = prefs.getString("customerId", null)
        set(value) = prefs.edit().putString("customerId", value).apply()

    /**
     * Each programHex value has its own key and reads null when unset, so readers must handle a
     * missing value.
     */
    var programHexEGift: String?
        get() = prefs.getString("programHexEGift", null)
        set(value) = prefs.edit().putString("programHexEGift", value).apply()
    var programHexDining: String?
        get() = prefs.getString("programHexDining", null)
        set(value) = prefs.edit().putString("programHexDining", value).apply()
    var programHexShopping: String?
        get() = prefs.getString("programHexShopping", null)
        set(value) = prefs.edit().putString("programHexShopping", value).apply()
    var programHexVisa: String?
        get() = prefs.getString("programHexVisa", null)
        set(value) = prefs.edit().putString("programHexVisa", value).apply()
    var programHexPPN: String?
        get() = prefs.getString("programHexPPN", null)
        set(value) = prefs.edit().putString("programHexPPN", value).apply()
    var programHexButton: String?
        get() = prefs.getString("programHexButton", null)
        set(value) = prefs.edit().putString("programHexButton", value).apply()
    var programHexMPX: String?
        get() = prefs.getString("programHexMPX", null)
        set(value) = prefs.edit().putString("programHexMPX", value).apply()
    var programHexMoreOffers: String?
        get() = prefs.getString("programHexMoreOffers", null)
        set(value) = prefs.edit().putString("programHexMoreOffers", value).apply()

    /**
     * The property name and stored key differ: the value lives under promo_code, which is the name
     * to use with removeKey or the generic operators.
     */
    var ppnPromoCode: String?
        get() = prefs.getString("promo_code", null)
        set(value) = prefs.edit().putString("promo_code", value).apply()

    var deeplinkParam: String?
        get() = prefs.getString("deeplinkParam", null)
        set(value) = prefs.edit().putString("deeplinkParam", value).apply()

    var deeplinkPath: String?
        get() = prefs.getString("deeplinkPath", null)
        set(value) = prefs.edit().putString("deeplinkPath", value).apply()

    var deeplinkMerchantName: String?
        get() = prefs.getString("deeplinkMerchantName", null)
        set(value) = prefs.edit().putString("deeplinkMerchantName", value).apply()

    var deviceArn: String?
        get() = prefs.getString("deviceArn", null)
        set(value) = prefs.edit().putString("deviceArn", value).apply()

    /**
     * Getter and setter are inverses through GSON. The setter serializes the whole object, and the
     * getter gives null only when the key was never written or holds the JSON null.
     */
    var diningGetCards: DiningGetCards?
        get() {
            val diningCards = prefs.getString("diningGetCards", null)
            // Assigning null stores Gson's JSON text null instead of removing the key. Reading it
            // back passes that text to fromJson, which yields null, so null still round-trips.
            return if (diningCards != null) GSON.fromJson(
                diningCards,
                DiningGetCards::class.java
            ) else null
        }
        set(value) = prefs.edit().putString("diningGetCards", GSON.toJson(value)).apply()

    var emailAddress: String?
        get() = prefs.getString("emailAddress", null)
        set(value) = prefs.edit().putString("emailAddress", value).apply()

    var endpointArn: String?
        get() = prefs.getString("endpointArn", null)
        set(value) = prefs.edit().putString("endpointArn", value).apply()

    var favorites: Int
        get() = prefs.getInt("favorites", 0)
        set(value) = prefs.edit().putInt("favorites", value).apply()
    var favoritesDidUpdate: Boolean
        get() = prefs.getBoolean("favoritesDidUpdate", false)
        set(value) = prefs.edit().putBoolean("favoritesDidUpdate", value).apply()

    var firstName: String?
        get() = prefs.getString("firstName", null)
        set(value) = prefs.edit().putString("firstName", value).apply()

    var isOnDeeplink: Boolean
        get() = prefs.getBoolean("isOnDeeplink", false)
        set(value) = prefs.edit().putBoolean("isOnDeeplink", value).apply()

    var lastName: String?
        get() = prefs.getString("lastName", null)
        set(value) = prefs.edit().putString("lastName", value).apply()

    var memberID: String?
        get() = prefs.getString("memberID", null)
        set(value) = prefs.edit().putString("memberID", value).apply()

    var memberIDHashed: String?
        get() = prefs.getString("memberIDHashed", null)
        set(value) = prefs.edit().putString("memberIDHashed", value).apply()

    /**
     * Stored under mpHashVisa, not mpIdVisa, so generic access must use that key.
     */
    var mpIdVisa: String?
        get() = prefs.getString("mpHashVisa", null)
        set(value) = prefs.edit().putString("mpHashVisa", value).apply()

    var offlineAuthCode: String?
        get() = prefs.getString("offlineAuthCode", null)
        set(value) = prefs.edit().putString("offlineAuthCode", value).apply()

    var onlineAuthCode: String?
        get() = prefs.getString("onlineAuthCode", null)
        set(value) = prefs.edit().putString("onlineAuthCode", value).apply()

    var isChaseMember: Boolean
        get() = prefs.getBoolean("isChaseMember", false)
        set(value) = prefs.edit().putBoolean("isChaseMember", value).apply()

    var ppnNeedToReloadReservations: Boolean
        get() = prefs.getBoolean("ppnNeedToReloadReservations", false)
        set(value) = prefs.edit().putBoolean("ppnNeedToReloadReservations", value).apply()

    /**
     * Backed by the key PPNLastSearch. ppnDeepLinkSearch holds a separate PPNSearch under its own
     * key, so writing one leaves the other unchanged.
     */
    var ppnSearch: PPNSearch?
        get() {
            val json = prefs.getString("PPNLastSearch", null)
            return if (json != null) GSON.fromJson(json, PPNSearch::class.java) else null
        }
        set(value) = prefs.edit().putString("PPNLastSearch", GSON.toJson(value)).apply()

    var ppnDeepLinkSearch: PPNSearch?
        get() {
            val json = prefs.getString("ppnDeepLinkSearch", null)
            return if (json != null) GSON.fromJson(json, PPNSearch::class.java) else null
        }
        set(value) = prefs.edit().putString("ppnDeepLinkSearch", GSON.toJson(value)).apply()

    var joinedDining: Boolean
        get() = prefs.getBoolean("joinedDining", false)
        set(value) = prefs.edit().putBoolean("joinedDining", value).apply()

    var joinedVisaOffers: Boolean
        get() = prefs.getBoolean("joinedVisaOffers", false)
        set(value) = prefs.edit().putBoolean("joinedVisaOffers", value).apply()

    /**
     * Defaults to 0L, so a timestamp that was never set compares as smaller than any positive
     * stored timestamp.
     */
    var lastAuthenticated: Long
        get() = prefs.getLong("lastAuthenticated", 0L)
        set(value) = prefs.edit().putLong("lastAuthenticated", value).apply()

    var lastTimestamp: Long
        get() = prefs.getLong("lastAuthenticated", 0L)
        set(value) = prefs.edit().putLong("lastAuthenticated", value).apply()

    var ualSessionTimestamp: Long
        get() = prefs.getLong("ualSessionTimestamp", 0L)
        set(value) = prefs.edit().putLong("ualSessionTimestamp", value).apply()

    /**
     * Stored under lastButtonSSOAuthenticated rather than the property name.
     */
    var lastButtonSSOTimestamp: Long
        get() = prefs.getLong("lastButtonSSOAuthenticated", 0L)
        set(value) = prefs.edit().putLong("lastButtonSSOAuthenticated", value).apply()

    var lastCarteraDismissedYellowBanner: Long
        get() = prefs.getLong("lastCarteraDismissedYellowBanner", 0L)
        set(value) = prefs.edit().putLong("lastCarteraDismissedYellowBanner", value).apply()

    var lastLocationUpdated: Long
        get() = prefs.getLong("lastLocationUpdated", 0L)
        set(value) = prefs.edit().putLong("lastLocationUpdated", value).apply()

    /**
     * Attempt and success are two independent keys, each holding a full MPPurchase as JSON.
     * Nothing here clears one when the other is set.
     */
    var lastPurchaseAttempt: MPPurchase?
        get() {
            val json = prefs.getString("lastPurchaseAttempt", null)
            return if (json != null) GSON.fromJson(json, MPPurchase::class.java) else null
        }
        set(value) = prefs.edit().putString("lastPurchaseAttempt", GSON.toJson(value)).apply()

    var lastPurchaseSuccess: MPPurchase?
        get() {
            val json = prefs.getString("lastPurchaseSuccess", null)
            return if (json != null) GSON.fromJson(json, MPPurchase::class.java) else null
        }
        set(value) = prefs.edit().putString("lastPurchaseSuccess", GSON.toJson(value)).apply()

    /**
     * Uses the same raw-bit long encoding as the generic operators, so no precision is lost to
     * Float. An unset coordinate reads 0.0, which cannot be told apart from a stored 0.0.
     */
    var latitude: Double
        get() = java.lang.Double
            .longBitsToDouble(prefs.getLong("latitude", 0.0.toRawBits()))
        set(value) {
            // As in removeKey, the first apply is the scope function and the trailing apply()
            // commits the editor.
            prefs.edit().apply {
                putLong("latitude", value.toRawBits())
            }.apply()
        }

    var longitude: Double
        get() = java.lang.Double
            .longBitsToDouble(prefs.getLong("longitude", 0.0.toRawBits()))
        set(value) {
            prefs.edit().apply {
                putLong("longitude", value.toRawBits())
            }.apply()
        }

    var memberLevel: Int
        get() = prefs.getInt("memberLevel", 0)
        set(value) = prefs.edit().putInt("memberLevel", value).apply()

    var passwordEncrypted: String?
        get() = prefs.getString("passwordEncrypted", null)
        set(value) = prefs.edit().putString("passwordEncrypted", value).apply()

    var passwordCipher: String?
        get() = prefs.getString("passwordCipher", null)
        set(value) = prefs.edit().putString("passwordCipher", value).apply()

    var alertMessageButton: String?
        get() = prefs.getString("alertMessageButton", null)
        set(value) = prefs.edit().putString("alertMessageButton", value).apply()

    var alertMessageEGift: String?
        get() = prefs.getString("alertMessageEGift", null)
        set(value) = prefs.edit().putString("alertMessageEGift", value).apply()

    var alertMessageShopping: String?
        get() = prefs.getString("alertMessageShopping", null)
        set(value) = prefs.edit().putString("alertMessageShopping", value).apply()

    var alertMessageDining: String?
        get() = prefs.getString("alertMessageDining", null)
        set(value) = prefs.edit().putString("alertMessageDining", value).apply()

    var alertMessagePPN: String?
        get() = prefs.getString("alertMessagePPN", null)
        set(value) = prefs.edit().putString("alertMessagePPN", value).apply()

    /**
     * Defaults to 10, not 0, when never written, and returns to 10 after removeAll.
     */
    var radius: Int
        get() = prefs.getInt("radius", 10)
        set(value) = prefs.edit().putInt("radius", value).apply()

    var rnMemberTier: String?
        get() = prefs.getString("rnMemberTier", null)
        set(value) = prefs.edit().putString("rnMemberTier", value).apply()

    var sessionUid: String?
        get() = prefs.getString("sessionUid", null)
        set(value) = prefs.edit().putString("sessionUid", value).apply()

    var googleAdId: String?
        get() = prefs.getString("googleAdId", null)
        set(value) = prefs.edit().putString("googleAdId", value).apply()

    var buildVersionCode: Int
        get() = prefs.getInt("buildVersionCode", 0)
        set(value) = prefs.edit().putInt("buildVersionCode", value).apply()

    var isBiometricAuthenticated: Boolean
        get() = prefs.getBoolean("isBiometricAuthenticated", false)
        set(value) = prefs.edit().putBoolean("isBiometricAuthenticated", value).apply()

    /**
     * Stored under useBiometric and defaults to true, so biometric use stays on until false is
     * stored. isBiometricAuthenticated is a separate key that defaults to false.
     */
    var useBiometricAuthentication: Boolean
        get() = prefs.getBoolean("useBiometric", true)
        set(value) = prefs.edit().putBoolean("useBiometric", value).apply()

    var userToken: String?
        get() = prefs.getString("userToken", null)
        set(value) = prefs.edit().putString("userToken", value).apply()

    var zipCode: String?
        get() = prefs.getString("zipCode", null)
        set(value) = prefs.edit().putString("zipCode", value).apply()

    var cardType: String?
        get() = prefs.getString("cardType", null)
        set(value) = prefs.edit().putString("cardType", value).apply()

    /**
     * The program-state getters fall back to different ProgramState values when unset: EGift and
     * All default to ON, Visa to REMOVE, and the rest to OFF. The setters accept any String, so
     * only values taken from ProgramState.value will compare equal to those defaults.
     */
    var programStateEGift: String
        get() = prefs.getString("programStateEGift", null) ?: ProgramState.ON.value
        set(value) = prefs.edit().putString("programStateEGift", value).apply()
    var programStateVisa: String
        get() = prefs.getString("programStateVisa", null) ?: ProgramState.REMOVE.value
        set(value) = prefs.edit().putString("programStateVisa", value).apply()
    var programStateDining: String
        get() = prefs.getString("programStateDining", null) ?: ProgramState.OFF.value
        set(value) = prefs.edit().putString("programStateDining", value).apply()
    var programStateShopping: String
        get() = prefs.getString("programStateShopping", null) ?: ProgramState.OFF.value
        set(value) = prefs.edit().putString("programStateShopping", value).apply()
    var programStatePPN: String
        get() = prefs.getString("programStatePPN", null) ?: ProgramState.OFF.value
        set(value) = prefs.edit().putString("programStatePPN", value).apply()
    var programStateMoreOffers: String
        get() = prefs.getString("programStateMoreOffers", null) ?: ProgramState.OFF.value
        set(value) = prefs.edit().putString("programStateMoreOffers", value).apply()
    var programStateHms: String
        get() = prefs.getString("programStateHms", null) ?: ProgramState.OFF.value
        set(value) = prefs.edit().putString("programStateHms", value).apply()
    var programStateButton: String
        get() = prefs.getString("programStateButton", null) ?: ProgramState.OFF.value
        set(value) = prefs.edit().putString("programStateButton", value).apply()
    /**
     * Read with its own ON default, independent of the per-program keys; nothing here derives it
     * from them or updates them when it changes.
     */
    var programStateAll: String
        get() = prefs.getString("programStateAll", null) ?: ProgramState.ON.value
        set(value) = prefs.edit().putString("programStateAll", value).apply()

    //get and set visa prefs
    var visaTutorialViewed: Boolean
        get() = prefs.getBoolean("visaTutorialViewed", false)
        set(value) = prefs.edit().putBoolean("visaTutorialViewed", value).apply()

    var buttonDisclaimerAccepted: Boolean
        get() = prefs.getBoolean("buttonDisclaimerAccepted", false)
        set(value) = prefs.edit().putBoolean("buttonDisclaimerAccepted", value).apply()

    var isOnLogin: Boolean
        get() = prefs.getBoolean("isOnLogin", false)
        set(value) = prefs.edit().putBoolean("isOnLogin", value).apply()

    /**
     * Defaults to true when unset, as do useBiometricAuthentication and
     * isPPNFirstCurrentLocationSearch; every other Boolean here defaults to false.
     */
    var useQM: Boolean
        get() = prefs.getBoolean("useQM", true)
        set(value) = prefs.edit().putBoolean("useQM", value).apply()

    /**
     * Defaults to -1 rather than 0, so an unset user type can be told apart from a stored 0.
     */
    var userType: Int
        get() = prefs.getInt("userType", -1)
        set(value) = prefs.edit().putInt("userType", value).apply()

    var visaBonusAmount: Int
        get() = prefs.getInt("visaBonusAmount", 0)
        set(value) = prefs.edit().putInt("visaBonusAmount", value).apply()

    var visaBonusHeader: String?
        get() = prefs.getString("visaBonusHeader", null)
        set(value) = prefs.edit().putString("visaBonusHeader", value).apply()

    var visaBonusText: String?
        get() = prefs.getString("visaBonusText", null)
        set(value) = prefs.edit().putString("visaBonusText", value).apply()

    var visaNewCount: Int
        get() = prefs.getInt("visaNewCount", 0)
        set(value) = prefs.edit().putInt("visaNewCount", value).apply()

    var visaExpiringCount: Int
        get() = prefs.getInt("visaExpiringCount", 0)
        set(value) = prefs.edit().putInt("visaExpiringCount", value).apply()

    var visaBannerOfferUrl: String?
        get() = prefs.getString("visaBannerOfferUrl", null)
        set(value) = prefs.edit().putString("visaBannerOfferUrl", value).apply()

    var visaBannerTosUrl: String?
        get() = prefs.getString("visaBannerTosUrl", null)
        set(value) = prefs.edit().putString("visaBannerTosUrl", value).apply()

    var visaBannerTosTitle: String?
        get() = prefs.getString("visaBannerTosTitle", null)
        set(value) = prefs.edit().putString("visaBannerTosTitle", value).apply()

    var shoppingOfflineAuthCode: String?
        get() = prefs.getString("shoppingOfflineAuthCode", null)
        set(value) = prefs.edit().putString("shoppingOfflineAuthCode", value).apply()

    /**
     * Stored under a key with a shopping prefix that differs from the property name, so generic
     * access must use that longer key.
     */
    var isNewCarteraMember: Boolean
        get() = prefs.getBoolean("shoppingIsNewCarteraMember", false)
        set(value) = prefs.edit().putBoolean("shoppingIsNewCarteraMember", value).apply()

    var registrationComplete: Boolean
        get() = prefs.getBoolean("registrationComplete", false)
        set(value) = prefs.edit().putBoolean("registrationComplete", value).apply()

    var appInstallationLogged: Boolean
        get() = prefs.getBoolean("appInstallationLogged", false)
        set(value) = prefs.edit().putBoolean("appInstallationLogged", value).apply()

    var sentTokenToServer: Boolean
        get() = prefs.getBoolean("sentTokenToServer", false)
        set(value) = prefs.edit().putBoolean("sentTokenToServer", value).apply()

    var deviceId: String?
        get() = prefs.getString("deviceId", null)
        set(value) = prefs.edit().putString("deviceId", value).apply()

    /**
     * Same JSON round-trip as the other object properties. When parsing, Gson by default ignores
     * stored fields that FOP does not declare.
     */
    var defaultFOP: FOP?
        get() {
            val json = prefs.getString("defaultFOP", null)
            return if (json != null) GSON.fromJson(json, FOP::class.java) else null
        }
        set(value) = prefs.edit().putString("defaultFOP", GSON.toJson(value)).apply()

    /**
     * Stored under ButtonFeaturedMerchantIds with a capital B. Like vcnEnrolledCards, it is a
     * string set that must be copied before it is modified.
     */
    var buttonFeaturedMerchantIds: Set<String>?
        get() = prefs.getStringSet("ButtonFeaturedMerchantIds", null)
        set(value) = prefs.edit().putStringSet("ButtonFeaturedMerchantIds", value).apply()

    var plaidHasLinkedAccount: Boolean
        get() = prefs.getBoolean("plaidHasLinkedAccount", false)
        set(value) = prefs.edit().putBoolean("plaidHasLinkedAccount", value).apply()

    var cloAccounts: CLOAccounts?
        get() {
            val json = prefs.getString("cloAccounts", null)
            return if (json != null) GSON.fromJson(json, CLOAccounts::class.java) else null
        }
        set(value) = prefs.edit().putString("cloAccounts", GSON.toJson(value)).apply()

    /**
     * Defaults to true, so a search counts as the first current-location search until false is
     * stored.
     */
    var isPPNFirstCurrentLocationSearch: Boolean
        get() = prefs.getBoolean("isPPNFirstCurrentLocationSearch", true)
        set(value) = prefs.edit().putBoolean("isPPNFirstCurrentLocationSearch", value).apply()

    var ppnPromoCodeStatus: String?
        get() = prefs.getString("ppnPromoCodeStatus", null)
        set(value) = prefs.edit().putString("ppnPromoCodeStatus", value).apply()

    var ppnTopAmenities: PPNTopAmenities?
        get() {
            val json = prefs.getString("ppnTopAmenities", null)
            return if (json != null) GSON.fromJson(json, PPNTopAmenities::class.java) else null
        }
        set(value) = prefs.edit().putString("ppnTopAmenities", GSON.toJson(value)).apply()

    /**
     * The stored key is mpxSNS, not sns; the value is JSON of MPXSNS, following the same null
     * rules as the other object properties.
     */
    var sns: MPXSNS?
        get() {
            val json = prefs.getString("mpxSNS", null)
            return if (json != null) GSON.fromJson(json, MPXSNS::class.java) else null
        }
        set(value) = prefs.edit().putString("mpxSNS", GSON.toJson(value)).apply()

    var doNotShowAgainDeeplinkConfirmation: Boolean
        get() = prefs.getBoolean("doNotShowAgainDeeplinkConfirmation", false)
        set(value) = prefs.edit().putBoolean("doNotShowAgainDeeplinkConfirmation", value).apply()

    /**
     * Defaults to false and, like every entry here, persists across app restarts until it is
     * reassigned, removed by key, or cleared by removeAll.
     */
    var isTermViewedFromPaymentPage: Boolean
        get() = prefs.getBoolean("isTermViewedFromPaymentPage", false)
        set(value) = prefs.edit().putBoolean("isTermViewedFromPaymentPage", value).apply()
}
