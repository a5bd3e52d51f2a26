package com.obtenor.mpx.app.model.api.mpx

/**
 * Unlike MPAPIRequest, method is required here and jsonPost is false rather than null when unset.
 */
data class MPAPIRequestData(
    var action: String,
    var method: String,
    var transactionID: String? = null,
    var jsonPost: Boolean = false,
    var token: String? = null,
    var extraURLQuery: MutableMap<String, Any?>? = null,
    var apiData: MutableMap<String, Any?>? = null
) {
    /**
     * Метод для добавления параметра в GET запрос
     */
    fun addGetParam(key: String, value: Any?) {
        if (extraURLQuery == null) extraURLQuery = mutableMapOf()

        extraURLQuery?.put(key, value)
    }

    /**
     * Метод для добавления параметров в GET запрос
     */
    fun addGetParams(params: Map<String, Any>) {
        if (extraURLQuery == null) extraURLQuery = mutableMapOf()

        // Keys already present are overwritten by the values in params.
        extraURLQuery?.putAll(params)
    }

    /**
     * Метод для добавления параметра в POST запрос
     */
    fun addPostParam(key: String, value: Any?) {
        if (apiData == null) apiData = mutableMapOf()

        apiData?.put(key, value)
    }

    /**
     * Метод для добавления параметров в POST запрос
     */
    fun addPostParams(params: Map<String, Any>) {
        if (apiData == null) apiData = mutableMapOf()

        apiData?.putAll(params)
    }

    /**
     * Метод для добавления параметра в JSON body запроса (устанавливает jsonPost в значение true)
     */
    fun addJsonBodyParam(key: String, value: Any?) {
        // POST and JSON parameters share apiData, so this flag also sends values added earlier
        // through addPostParam in the JSON body.
        jsonPost = true

        if (apiData == null) apiData = mutableMapOf()

        apiData?.put(key, value)
    }

    /**
     * Метод для добавления параметров в JSON body запроса (устанавливает jsonPost в значение true)
     */
    fun addJsonBodyParams(params: Map<String, Any>) {
        jsonPost = true

        if (apiData == null) apiData = mutableMapOf()

        apiData?.putAll(params)
    }
}
