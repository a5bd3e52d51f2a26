/*
 * Holds one backend API call: its action, HTTP method, IDs, token and three parameter maps (URL
 * query, apiData, data). The constructor also takes other names for action, method and progId,
 * which init folds into the sent fields. Each add method creates its map only on first use, so a
 * map with nothing added stays null. The JSON body adders write into the same apiData map as
 * addApiDataParam and also switch jsonPost on.
 */
package com.obtenor.mpx.app.model.api.mpx

data class MPAPIRequest(
    var action: String = "",
    var method: String? = null,
    var transactionID: String? = null,
    var customerId: String? = null,
    var jsonPost: Boolean? = null,
    var token: String? = null,
    var extraURLQuery: MutableMap<String, Any?>? = null,
    var apiData: MutableMap<String, Any?>? = null,
    var data: MutableMap<String, Any?>? = null,
    var debug: Boolean = false,
    var progId: String? = null,
    // Other names the request builders give action, method and progId, and flags with no field in
    // the request. They are not sent (transient); init copies them into the fields that are.
    @Transient val actionType: String? = null, @Transient val name: String? = null, @Transient val endpoint: String? = null,
    @Transient val url: String? = null, @Transient val requestName: String? = null,
    @Transient val httpMethod: String? = null, @Transient val postMethod: String? = null, @Transient val verb: String? = null,
    @Transient val progID: String? = null,
    @Transient val useCache: Boolean? = null, @Transient val IsShoppingAPI: Boolean? = null, @Transient val usRegionOnly: Boolean? = null,
    @Transient val isEncrypted: Boolean? = null, @Transient val isAuthNeeded: Boolean? = null, @Transient val retry: Boolean? = null,
    @Transient val hasDataParams: Boolean? = null, @Transient val requiresAuth: Boolean? = null, @Transient val cache: Boolean? = null,
    @Transient val isRewardNetwork: Boolean? = null, @Transient val isPostMethod: Boolean? = null, @Transient val authenticated: Boolean? = null
) {
    init {
        // A non-empty action is kept; otherwise the first non-null alias wins, in this order. For
        // example, name = "login" with url = "x" gives "login". An empty-string alias is non-null,
        // so it is still picked. If every alias is null, action stays "".
        if (action.isEmpty()) action = listOf(actionType, name, endpoint, url, requestName).firstOrNull { it != null } ?: ""
        // An explicit method wins, then httpMethod, postMethod and verb in that order; if all are
        // null, method stays null.
        method = method ?: httpMethod ?: postMethod ?: verb
        progId = progId ?: progID
    }

    /**
     * Адд параметров используемых в строке URL запроса
     */
    fun addExtraURLQueryItem(key: String, value: Any?) {
        // Creating the map lazily keeps extraURLQuery null for requests that never add a query
        // item.
        if (extraURLQuery == null) {
            extraURLQuery = mutableMapOf()
        }
        extraURLQuery?.put(key, value)
    }

    fun addExtraURLQueryItems(params: Map<String, *>) {
        if (extraURLQuery == null) {
            extraURLQuery = mutableMapOf()
        }
        // putAll overwrites any key already present with the value from params.
        extraURLQuery?.putAll(params)
    }

    /**
     * Адд параметров, которые используются в apiData запроса
     */
    fun addApiDataParam(key: String, value: Any?) {
        if (apiData == null) {
            apiData = mutableMapOf()
        }
        apiData?.put(key, value)
    }

    fun addApiDataParams(params: Map<String, *>) {
        if (apiData == null) {
            apiData = mutableMapOf()
        }
        apiData?.putAll(params)
    }

    /**
     * Адд параметров, которые используются в data запроса
     */
    fun addDataParam(key: String, value: Any?) {
        if (data == null) {
            data = mutableMapOf()
        }
        data?.put(key, value)
    }

    fun addDataParams(params: Map<String, *>) {
        if (data == null) {
            data = mutableMapOf()
        }
        data?.putAll(params)
    }

    fun addJsonBodyParam(key: String, value: Any?) {
        // jsonPost is never reset, so entries added to apiData earlier or later go out in the JSON
        // body too.
        jsonPost = true
        if (apiData == null) {
            apiData = mutableMapOf()
        }
        apiData?.put(key, value)
    }

    fun addJsonBodyParams(params: Map<String, *>) {
        jsonPost = true
        if (apiData == null) {
            apiData = mutableMapOf()
        }
        apiData?.putAll(params)
    }

    /**
     * Токен.
     */
    fun addToken(token: String?) {
        this.token = token
    }

    /**
     * ID транзакции.
     */
    fun addTransactionId(transactionId: String) {
        this.transactionID = transactionId
    }

    /**
     * ID пользователя. Устанавливается, только если не null
     */
    fun addCustomerId(customerId: String?) {
        // A null argument leaves the previous customerId in place, whereas addToken overwrites
        // token even with null.
        if (customerId != null) {
            this.customerId = customerId
        }
    }
}
