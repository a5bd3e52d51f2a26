/*
 * Wraps an MPAPIPayload under the Gson names FunctionName, LogType and Payload, and offers builder
 * methods that fill the payload after construction. The two init blocks run in declaration order.
 * The first resolves the alias parameters into functionName and payload, and the second writes the
 * stored user token into whichever payload was chosen. Each add method writes to payload, creating
 * its query, apiData or data map on first use and then adding to that same map instance.
 */
package com.obtenor.mpx.app.model.api.mpx.request

import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.extension.getShoppingMemID
import com.obtenor.mpx.app.helper.Prefs

data class MPAPIRequestV2(
    @SerializedName("FunctionName")
    var functionName: String? = null,
    @SerializedName("LogType")
    var logType: String? = "None",
    @SerializedName("Payload")
    var payload: MPAPIPayload = MPAPIPayload(),
    // Other names the request builders give the function name and the payload; not sent
    // (transient), init copies them into the fields that are.
    @Transient val apiType: String? = null, @Transient val api: String? = null, @Transient val type: String? = null,
    @Transient val applicationId: String? = null, @Transient val endPoint: String? = null, @Transient val baseURL: String? = null,
    @Transient val clientId: String? = null, @Transient val page: String? = null, @Transient val version: String? = null,
    @Transient val tokenApiType: String? = null, @Transient val path: String? = null, @Transient val apiName: String? = null,
    @Transient val method: String? = null, @Transient val methodNode: String? = null, @Transient val apiCode: String? = null,
    @Transient val serviceName: String? = null, @Transient val transactionType: String? = null, @Transient val apiRequestType: String? = null,
    @Transient val requestType: String? = null, @Transient val actionType: String? = null, @Transient val serviceVersion: String? = null,
    @Transient val serviceContext: String? = null, @Transient val macro: String? = null,
    @Transient val apiKey: String? = null, @Transient val service: String? = null, @Transient val serviceCode: String? = null,
    @Transient val mpApiPayload: MPAPIPayload? = null, @Transient val mpAPIPayload: MPAPIPayload? = null, @Transient val request: MPAPIPayload? = null,
    @Transient val data: MPAPIPayload? = null, @Transient val apiDataParams: MPAPIPayload? = null, @Transient val payLoad: MPAPIPayload? = null
) {
    init {
        // An explicit null for logType is turned back into "None".
        logType = logType ?: "None"
        // This fills functionName only when it is null, taking the first non-null alias in list
        // order. For example, api = "x" with type = "y" gives "x".
        functionName = functionName ?: listOf(apiType, api, type, applicationId, endPoint, baseURL, clientId, page, version, tokenApiType, path,
            apiName, method, methodNode, apiCode, serviceName, transactionType, apiRequestType, requestType, actionType, serviceVersion,
            serviceContext, macro, apiKey, service, serviceCode).firstOrNull { it != null }
        // Unlike functionName, any non-null payload alias replaces the payload argument, even one
        // passed explicitly. mpApiPayload is checked first.
        payload = listOf(mpApiPayload, mpAPIPayload, request, data, apiDataParams, payLoad).firstOrNull { it != null } ?: payload
    }

    // This block must follow the one above so the token lands on the final payload. If
    // Prefs.userToken is null, any userToken already in that payload is kept.
    init {
        addUserToken(Prefs.userToken)
    }

    // The existing map is reused, so earlier entries stay and an equal key is overwritten.
    fun addExtraURLQueryItem(key: String, value: Any?) {
        payload.apply {
            val map = if (extraURLQuery == null) {
                mutableMapOf()
            } else {
                extraURLQuery!!
            }
            map[key] = value
            extraURLQuery = map
        }
    }

    // Entries in params override existing keys of the same name.
    fun addExtraURLQueryItems(params: Map<String, Any?>) {
        payload.apply {
            val map = if (extraURLQuery == null) {
                mutableMapOf()
            } else {
                extraURLQuery!!
            }
            map.putAll(params)
            extraURLQuery = map
        }
    }

    // Shares the apiData map with addJsonBodyParam and addJsonBodyParams.
    fun addApiDataParam(key: String, value: Any?) {
        payload.apply {
            val dataMap: MutableMap<String, Any?> = if (apiData == null) {
                mutableMapOf<String, Any?>()
            } else {
                apiData!!
            }
            dataMap[key] = value
            apiData = dataMap
        }
    }

    fun addApiDataParams(params: Map<String, Any?>) {
        payload.apply {
            val map = if (apiData == null) {
                mutableMapOf()
            } else {
                apiData!!
            }
            map.putAll(params)
            apiData = map
        }
    }

    // Fills the separate data map, which is never touched by the apiData methods.
    fun addDataParam(key: String, value: Any?) {
        payload.apply {
            val dataMap: MutableMap<String, Any?> = if (data == null) {
                mutableMapOf<String, Any?>()
            } else {
                data!!
            }
            dataMap[key] = value
            data = dataMap
        }
    }

    fun addDataParams(params: Map<String, Any?>) {
        payload.apply {
            val dataMap: MutableMap<String, Any?> = if (data == null) {
                mutableMapOf<String, Any?>()
            } else {
                data!!
            }
            dataMap.putAll(params)
            this.data = dataMap
        }
    }

    // This works like addApiDataParam but also sets jsonPost. The flag stays true even if other
    // entries in the map were added without it.
    fun addJsonBodyParam(key: String, value: Any?) {
        payload.jsonPost = true

        payload.apply {

            val map = if (apiData == null) {
                mutableMapOf()
            } else {
                apiData!!
            }
            map[key] = value
            apiData = map
        }

    }

    // This is the bulk form of addJsonBodyParam, and any keys already in apiData are overwritten
    // by params.
    fun addJsonBodyParams(params: Map<String, Any?>) {
        payload.jsonPost = true
        payload.apply {
            val map = if (apiData == null) {
                mutableMapOf()
            } else {
                apiData!!
            }
            map.putAll(params)
            apiData = map
        }
    }

    // Passing null clears a token set earlier.
    fun addToken(token: String?) {
        payload.token = token
    }

    fun addTransactionId(transactionId: String) {
        payload.apply {
            this.transactionID = transactionId
        }
    }

    fun setJsonPost() {
        payload.jsonPost = true
    }

    // A null argument clears customerId.
    fun addCustomerId(customerId: String?) {
        payload.apply {
            this.customerId = customerId
        }
    }

    // Unlike addToken, a null here is ignored, so the token taken from Prefs at construction
    // survives a null call.
    fun addUserToken(userToken: String?) {
        userToken?.let {
            payload.apply {
                this.userToken = it
            }
        }

    }

    // The member ID is read from getShoppingMemID when this is called, not when the request is
    // built.
    fun addMemId() {
        payload.apply {
            this.mem_id = getShoppingMemID()
        }
    }

    fun addBrandId(id: String) {
        payload.apply {
            this.brandId = id
        }
    }

    // Currently does nothing with its arguments.
    fun returnException(location: String = "CR", code: String = "997", message: String = "System is disabled") {
    }
}
