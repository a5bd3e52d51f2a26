/*
 * Loads remote configuration and nearby-merchant data for screens and publishes each request's
 * progress as an ApiState2 value. Construction starts the config load at once: it sets Loading on
 * a StateFlow, waits for a favorites call and then for the config call, and ends in Success or
 * Error. Merchant lookups run on demand through one of two paths, a direct API call or a request
 * built from stored preferences and sent through a repository. Both paths post Loading and then a
 * result to the same LiveData, so the latest posted state replaces any earlier one. Smaller
 * LiveData fields hold a quantity and a flavor set by the UI, and banner lists parsed from bundled
 * JSON constants.
 */
package com.obtenor.mpx.app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.api.ApiState2
import com.obtenor.mpx.app.api.MPXV3Api
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.api.repository.MPXV3Repository
import com.obtenor.mpx.app.api.repository.MPXV3Repository2
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantGeoLocations
import com.obtenor.mpx.app.model.configdatav3.ConfigDataV3
import com.obtenor.mpx.app.model.configdatav3.Header
import com.obtenor.mpx.app.model.configdatav3.new_.Banner
import com.obtenor.mpx.app.model.configdatav3.new_.GetConfigDataV3

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import unnamed.config_test
import unnamed.config_test_v3

class MainViewModel : ViewModel() {

    private val _isLoadingUserConfigData = MutableStateFlow(true)

    /**
     * Starts as Empty; getConfigDataV3 moves it to Loading and then to Success or Error, and
     * outside code only sees it read-only.
     */
    private val _getConfigDataV3: MutableStateFlow<ApiState2<GetConfigDataV3>> =
        MutableStateFlow(ApiState2.Empty())
    val getConfigDataV3: StateFlow<ApiState2<GetConfigDataV3>> = _getConfigDataV3

    private val _getMerchantGeoLocations: MutableStateFlow<ApiState2<GetMerchantGeoLocations>> =
        MutableStateFlow(ApiState2.Empty())
    val getMerchantGeoLocations: StateFlow<ApiState2<GetMerchantGeoLocations>> =
        _getMerchantGeoLocations


    private val repository = MPXV3Repository()
    /**
     * Used by getMerchantsByLocation to send the built request; its ApiState2 result is posted as
     * it comes back.
     */
    private val repository2 = MPXV3Repository2(MPXV3Api.apiService)

    /**
     * Holds 3 until setQuantity is called.
     */
    private val _quantity = MutableLiveData(3)
    val quantity: LiveData<Int> = _quantity

    private val _flavor = MutableLiveData("")
    val flavor: LiveData<String> = _flavor

    private val _headerBanners = MutableLiveData<List<Header>>()
    val headerBanners: LiveData<List<Header>> = _headerBanners

    private val _headerBannersV3 = MutableLiveData<List<Banner>>()
    val headerBannersV3: LiveData<List<Banner>> = _headerBannersV3

    /**
     * Shared by both merchant lookups, so a later call's Loading and result overwrite whatever an
     * earlier call posted.
     */
    private val _getMerchantGeoLocationsLiveData = MutableLiveData<ApiState2<GetMerchantGeoLocations>>()
    val getMerchantGeoLocationsLiveData: LiveData<ApiState2<GetMerchantGeoLocations>> = _getMerchantGeoLocationsLiveData

    private val _getConfigDataV3LiveData = MutableLiveData<ApiState2<GetConfigDataV3>>()
    val getConfigDataV3LiveData: LiveData<ApiState2<GetConfigDataV3>> = _getConfigDataV3LiveData


    // Set the quantity
    fun setQuantity(numberCupcakes: Int) {
        // setValue must run on the main thread, unlike the postValue calls the merchant lookups
        // use from the coroutine.
        _quantity.value = numberCupcakes
    }

    // Save selected flavor
    fun setFlavor(desiredFlavor: String) {
        _flavor.value = desiredFlavor
    }

    /**
     * Config loading starts as soon as the ViewModel is created, so the first values a collector
     * of getConfigDataV3 sees may be Empty or Loading.
     */
    init {
        getConfigDataV3()
    }

    fun getMerchantsByLocation2(radius:Int = Prefs.radius,
                                 onlyClosest:Boolean = true,
                                 merchantId:String? = null) {

        viewModelScope.launch {
            // postValue hands the value to the main thread; if several values are posted before it
            // runs, observers get only the latest.
            _getMerchantGeoLocationsLiveData.postValue(ApiState2.Loading())
            // The parameters are not forwarded; the API call uses its own defaults
            val res = MileagePlusAPIV3.getMerchantGeoLocations()
            // When the response is null an Error is posted, so observers do not stay on Loading.
            val response = res.await().response
            // Success needs both a response and a non-null merchant list; a response with a null
            // list becomes an Error with its exception message, or the generic text when that
            // message is null.
            if (response != null) {
                if (response.merchantLocationList != null) {
                    _getMerchantGeoLocationsLiveData.postValue(ApiState2.Success(response))
                } else {
                    _getMerchantGeoLocationsLiveData.postValue(ApiState2.Error("Could not get nearby merchants. ${response.exception?.message ?: "There was an unknown error."}"))
                }
            } else {
                _getMerchantGeoLocationsLiveData.postValue(ApiState2.Error("Could not get nearby merchants. There was an unknown error."))
            }
        }
    }


    private fun getConfigDataV3() {
        viewModelScope.launch {
            _getConfigDataV3.value = ApiState2.Loading()

            // The favorites result is not read; awaiting it only makes the config request start
            // after the favorites call has completed.
            MileagePlusAPIV3.getUserDataFavorites().await()

            MileagePlusAPIV3.getConfigDataV3().await().let {
                val response = it.response
                if (response != null) {
                    // A response without configData counts as a failure even when the call itself
                    // returned.
                    if (response.configData != null) {
                        _getConfigDataV3.value = ApiState2.Success(response)
                    } else {
                        // Falls back to the error_user_config string when the response carries no
                        // exception message.
                        _getConfigDataV3.value = ApiState2.Error(response.exception?.message ?: getStr(R.string.error_user_config))
                    }
                } else {
                    _getConfigDataV3.value = ApiState2.Error(getStr(R.string.error_user_config))
                }
            }
        }
    }

    private fun getConfigDataV3Local() {
        // Parses the bundled config_test_v3 JSON instead of calling the API; banners are published
        // only when configData and its banners are both non-null, otherwise headerBannersV3 keeps
        // its previous value.
        val configData = GSON.fromJson(
            config_test_v3,
            GetConfigDataV3::class.java
        )
        configData.configData?.let { configDataV3 ->
            configDataV3.banners?.let { res ->
                _headerBannersV3.value = res
            }
        }
    }

    private fun getConfigData() {
        // Parses the bundled config_test JSON with the older ConfigDataV3 model, logs its
        // merchants version and publishes its headers to headerBanners.
        val configData = GSON.fromJson(
            config_test,
            ConfigDataV3::class.java
        )
        mplog("=== CONFIG DATA ===")
        mplog(configData.MPX2.currentGCMerchantsVersion)
        _headerBanners.value = configData.MPX2.headers
    }

    fun getMerchantsByLocation(radius:Int = Prefs.radius,
                                                 onlyClosest:Boolean = true,
                                                 merchantId:String? = null) {

        viewModelScope.launch {
            val type = APIType.MPGC
            // One UUID serves as both the request's transaction id and the transactionID query
            // item, so the two always match within a call.
            val transactionId = generateUUID()

            val request = MPAPIRequestV2(
                type.value,
                payload = MPAPIPayload("getMerchantGeoLocations", "GET", isEncrypted = false)
            ).apply {

                addCustomerId(Prefs.customerId)
                addTransactionId(transactionId)
                if (type == APIType.MPGC && "getMerchantGeoLocations" != "addFOP") addExtraURLQueryItem(
                    "transactionID",
                    transactionId
                )

                // Latitude, longitude and the authentication code are read from Prefs each time
                // the request is built, and radius also defaults to Prefs.radius, so the values
                // used are whatever is stored at that moment.
                addExtraURLQueryItems(
                    mutableMapOf(
                        "includeDeemMerchants" to false,
                        "getRedemptionRate" to null,
                        "latitude" to Prefs.latitude,
                        "longitude" to Prefs.longitude,
                        "radius" to radius,
                        "authenticationCode" to Prefs.offlineAuthCode
                    )
                )
                // With the defaults, for example getMerchantsByLocation(), the request gets
                // OnlyClosest=true and no merchantID item; passing onlyClosest = false and
                // merchantId = "42" drops OnlyClosest and adds merchantID=42.
                if (onlyClosest) {
                    addExtraURLQueryItem("OnlyClosest", "true")
                }
                if (merchantId != null) {
                    addExtraURLQueryItem("merchantID", merchantId)
                }

            }
            // Loading is posted only once the request is built, and the repository's ApiState2
            // result is then posted unchanged as the final state.
            _getMerchantGeoLocationsLiveData.postValue(ApiState2.Loading())
            _getMerchantGeoLocationsLiveData.postValue(
                repository2.getMerchantGeoLocations(
                    request
                )
            )
        }
    }



}
