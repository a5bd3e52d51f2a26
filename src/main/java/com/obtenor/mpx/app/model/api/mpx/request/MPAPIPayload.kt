/*
 * Holds one request payload, with mutable fields that are serialized and many constructor-only
 * alias parameters that are not. The single init block runs once, at construction, and folds the
 * aliases into action, method and progId. Explicit values win over aliases, except in one case: a
 * verb alias given without an action moves method into action. platform defaults to "Android", and
 * build takes the app's version code as text, evaluated when each instance is built.
 */
package com.obtenor.mpx.app.model.api.mpx.request

import com.obtenor.mpx.app.helper.getVersionCode
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

/**
 * Being a data class, equals, hashCode and copy cover every constructor property, the transient
 * aliases included. copy passes the already resolved action and method back through init, which
 * leaves them unchanged because they are no longer null.
 */
data class MPAPIPayload(
    var action: String? = null,
    var method: String? = null,
    var transactionID: String? = null,
    var customerId: String? = null,
    var userToken: String? = null,
    var mem_id: String? = null,
    var brandId: String? = null,
    var jsonPost: Boolean? = null,
    var token: String? = null,
    var extraURLQuery: MutableMap<String, Any?>? = null,
    var apiData: MutableMap<String, Any?>? = null,
    var data: MutableMap<String, Any?>? = null,
    var debug: Boolean = false,
    var progId: String? = null,
    var platform: String = "Android",
    var build: String = getVersionCode().toString(),
    var testObj: MPAPIServiceException? = null,
    // Other names the request builders give action, method and progId, and flags with no field in
    // the JSON. They are not sent (transient); init copies them into the fields that are.
    @Transient val path: String? = null, @Transient val endPoint: String? = null, @Transient val endpoint: String? = null,
    @Transient val methodName: String? = null, @Transient val url: String? = null, @Transient val URL: String? = null,
    @Transient val operationName: String? = null, @Transient val operation: String? = null, @Transient val serviceName: String? = null,
    @Transient val apiName: String? = null, @Transient val apiCode: String? = null,
    @Transient val svcname: String? = null, @Transient val appId: String? = null,
    @Transient val service: String? = null, @Transient val clientKey: String? = null, @Transient val idType: String? = null,
    @Transient val httpMethod: String? = null, @Transient val methodType: String? = null, @Transient val operationMethod: String? = null,
    @Transient val protocol: String? = null, @Transient val transactionMethod: String? = null,
    @Transient val httpRequestType: String? = null, @Transient val svcmethod: String? = null, @Transient val apiType: String? = null,
    @Transient val verb: String? = null, @Transient val httpMethodType: String? = null,
    @Transient val progid: String? = null, @Transient val progID: String? = null,
    @Transient val isEncrypted: Boolean? = null, @Transient val encrypted: Boolean? = null, @Transient val isSecure: Boolean? = null,
    @Transient val isCacheable: Boolean? = null, @Transient val isCached: Boolean? = null, @Transient val expireUserToken: Boolean? = null,
    @Transient val securedAPI: Boolean? = null, @Transient val useCache: Boolean? = null, @Transient val isEncoded: Boolean? = null
) {
    init {
        // The first non-null entry in list order wins, so httpMethod = "POST" with verb = "GET"
        // gives "POST".
        val verbName = listOf(httpMethod, methodType, operationMethod, protocol, transactionMethod, httpRequestType, svcmethod,
            apiType, verb, httpMethodType).firstOrNull { it != null }
        // A builder that names the verb otherwise passes the action as method.
        if (verbName != null && action == null) action = method.also { method = verbName }
        // This only runs when action is still null, and path is checked before url and the other
        // names. If every alias is null, action stays null.
        action = action ?: listOf(path, endPoint, endpoint, methodName, url, URL, operationName, operation, serviceName, apiCode, apiName,
            svcname, appId, service, clientKey, idType).firstOrNull { it != null }
        // A verb alias only fills an empty method. When both action and method were passed, the
        // verb is ignored.
        method = method ?: verbName
        // Priority is progId, then progid, then progID.
        progId = progId ?: progid ?: progID
    }
}
