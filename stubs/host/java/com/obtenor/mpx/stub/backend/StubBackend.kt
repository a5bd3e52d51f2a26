/*
 * Stand-in for the app's backend (the API gateway at https://api.rewards-app.example): a small
 * local HTTP server for the tests and the start command. It answers POST /lambda and /lambda_ext1
 * ({FunctionName, LogType, Payload{action, ...}}) by FunctionName and action, serves the sign-in
 * page /redir/SSO, and records what the analytics collectors (LanvoTro, Jalvafen) would receive
 * under /collector.
 * State lives in memory, seeded from the classpath resource backend/data.json; every answer is
 * computed from the request and that state, and writes change it.
 */
package com.obtenor.mpx.stub.backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Collections
import java.util.UUID
import java.util.zip.Inflater

/** An operation: reads the call, may change the state, returns the model's fields. */
typealias Operation = (Call) -> JsonObject

/**
 * Every operation, keyed "FunctionName/action" ("FunctionName/" for an operation without an
 * action). Each area adds its own map here, one line each.
 */
val operations: Map<String, Operation> = listOf(
    startOperations,
    accountOperations,
    eGiftOperations,
    diningOperations,
    shoppingOperations,
    hotelOperations,
    cloOperations,
    legacyScreenOperations,
    legacyOperations,
).fold(mapOf()) { all, area -> all + area }

/**
 * An answer in the app's error form: it keys errors as exceptionLocation + exceptionCode;
 * serviceStatus.statusCode is "500" (error) or "400" (validation error).
 */
class BackendError(val location: String, val code: String, message: String, val statusCode: String) : Exception(message)

fun fail(location: String, code: String, message: String, statusCode: String = "500"): Nothing =
    throw BackendError(location, code, message, statusCode)

/** What the collector received: path, query parameters, headers (lower-case names), body. */
data class Collected(val path: String, val query: Map<String, String>, val headers: Map<String, String>, val body: String)

class StubBackend private constructor(private val server: HttpServer) {
    val url: String = "http://127.0.0.1:${server.address.port}"

    /** The whole state, as seeded from backend/data.json and changed since. */
    val state: JsonObject = seed()

    private val _received = Collections.synchronizedList(mutableListOf<JsonObject>())
    private val _collected = Collections.synchronizedList(mutableListOf<Collected>())

    /** The /lambda and /lambda_ext1 request bodies, in order. */
    val received: List<JsonObject> get() = synchronized(_received) { _received.toList() }

    /** The requests the analytics collector received, in order. */
    val collected: List<Collected> get() = synchronized(_collected) { _collected.toList() }

    fun stop() = server.stop(0)

    /** Back to the seeded state, with nothing received: each test starts from here. */
    fun reset() {
        synchronized(this) {
            state.keySet().toList().forEach { state.remove(it) }
            seed().entrySet().forEach { (k, v) -> state.add(k, v) }
        }
        _received.clear()
        _collected.clear()
    }

    private fun seed() = JsonParser.parseString(
        StubBackend::class.java.classLoader.getResource("backend/data.json")!!.readText()
    ).asJsonObject

    fun members(): List<JsonObject> = state.getAsJsonArray("members").map { it.asJsonObject }

    fun memberByNumber(memberID: String?): JsonObject? =
        members().firstOrNull { it.str("memberID").equals(memberID?.trim(), ignoreCase = true) }

    /**
     * Issues a new online and offline auth code for a member (sign-in), and the member's user
     * token at the first sign-in; returns the codes (online, offline).
     */
    fun issueAuthCodes(member: JsonObject): Pair<String, String> {
        val system = state.getAsJsonObject("system")
        val now = System.currentTimeMillis()
        val codes = state.section("authCodes")
        fun issue(type: String, lifetimeMs: Long) = newId().also { code ->
            codes.add(code, JsonObject().apply {
                addProperty("memberID", member.str("memberID"))
                addProperty("type", type)
                addProperty("expires", now + lifetimeMs)
            })
        }
        val online = issue("online", system.get("onlineAuthCodeMinutes").asLong * 60_000)
        val offline = issue("offline", system.get("offlineAuthCodeDays").asLong * 86_400_000)
        if (member.str("userToken") == null) member.addProperty("userToken", newId())
        return online to offline
    }

    private fun lambda(exchange: HttpExchange) {
        val started = System.currentTimeMillis()
        val body = try {
            JsonParser.parseString(exchange.requestBody.readBytes().decodeToString()).asJsonObject
        } catch (e: Exception) {
            return exchange.reply(400, "text/plain", "Body is not a JSON object")
        }
        _received.add(body)
        val call = Call(this, body)
        val answer = JsonObject()
        var statusCode = "200"
        val model = synchronized(state) {
            try {
                checkSystem(call)
                val key = "${call.function}/${call.action}"
                // A key's {name} parts stand for one path segment of a REST action.
                val operation = operations[key] ?: operations.entries.firstOrNull { (pattern, _) ->
                    Regex(pattern.replace(Regex("\\{[^/}]+\\}"), "[^/]+")).matches(key)
                }?.value
                    ?: fail("CR", "999", "Unknown operation ${call.function}/${call.action}")
                operation(call)
            } catch (e: BackendError) {
                statusCode = e.statusCode
                answer.add("exception", JsonObject().apply {
                    addProperty("exceptionCode", e.code)
                    addProperty("exceptionLocation", e.location)
                    addProperty("exceptionMessage", e.message)
                })
                null
            } catch (e: Exception) {
                e.printStackTrace()
                statusCode = "500"
                answer.add("exception", JsonObject().apply {
                    addProperty("exceptionCode", "999")
                    addProperty("exceptionLocation", "CR")
                    addProperty("exceptionMessage", "Service error: $e")
                })
                null
            }
        }
        answer.addProperty("callDuration", (System.currentTimeMillis() - started).toString())
        answer.addProperty("transactionID", call.payload.str("transactionID").orEmpty())
        answer.add("serviceStatus", jsonOf("statusCode" to statusCode))
        model?.entrySet()?.forEach { (key, value) -> answer.add(key, value) }
        if (model == null && call.alias != null) {
            // A Lambda function invoked by name:alias reports errors as AWS Lambda does.
            exchange.responseHeaders.set("X-Amz-Function-Error", "Unhandled")
            val details = jsonOf("errorMessage" to gson.toJson(answer))
            return exchange.reply(200, "application/json; charset=utf-8", gson.toJson(details))
        }
        exchange.reply(200, "application/json; charset=utf-8", gson.toJson(answer))
    }

    /** Service switched off (CR997), or the app's build below the minimum (CR900). */
    private fun checkSystem(call: Call) {
        val system = state.getAsJsonObject("system")
        if (system.get("disabled").asBoolean) fail("CR", "997", "System is disabled")
        val build = call.payload.str("build")?.toIntOrNull() ?: 0
        if (build < system.get("minimumBuild").asInt) fail("CR", "900", "An update is required")
    }

    private fun collector(exchange: HttpExchange) {
        val raw = exchange.requestBody.readBytes()
        val headers = exchange.requestHeaders.entries.associate { (name, values) -> name.lowercase() to values.first() }
        val body = if (headers["content-encoding"] == "deflate") inflate(raw) ?: raw.decodeToString() else raw.decodeToString()
        _collected.add(Collected(exchange.requestURI.path, parseQuery(exchange.requestURI.rawQuery), headers, body))
        exchange.reply(200, "application/json", "{}")
    }

    companion object {
        private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

        fun start(): StubBackend {
            val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            val backend = StubBackend(server)
            for (path in listOf("/lambda", "/lambda_ext1")) {
                server.createContext(path) { exchange ->
                    handle(exchange) {
                        if (exchange.requestMethod != "POST" || exchange.requestURI.path != path) {
                            exchange.reply(404, "text/plain", "Not found")
                        } else {
                            backend.lambda(exchange)
                        }
                    }
                }
            }
            server.createContext("/redir/SSO") { exchange -> handle(exchange) { signInPage(backend, exchange) } }
            server.createContext("/MPGCServicesPROD/gettoken") { exchange -> handle(exchange) { exchange.reply(200, "application/json", gson.toJson(backend.giftCardToken())) } }
            server.createContext("/collector") { exchange -> handle(exchange) { backend.collector(exchange) } }
            server.start()
            return backend
        }

        private fun handle(exchange: HttpExchange, block: () -> Unit) {
            try {
                block()
            } catch (e: Exception) {
                e.printStackTrace()
                exchange.reply(500, "text/plain", e.toString())
            } finally {
                exchange.close()
            }
        }
    }
}

fun HttpExchange.reply(status: Int, contentType: String, text: String) {
    val bytes = text.toByteArray()
    responseHeaders.set("Content-Type", contentType)
    sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
    if (bytes.isNotEmpty()) responseBody.use { it.write(bytes) }
}

fun parseQuery(raw: String?): Map<String, String> =
    raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate { pair ->
        val name = pair.substringBefore('=')
        URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
    }

private fun inflate(bytes: ByteArray): String? = listOf(false, true).firstNotNullOfOrNull { nowrap ->
    try {
        val inflater = Inflater(nowrap).apply { setInput(bytes) }
        val out = ByteArrayOutputStream()
        val buffer = ByteArray(4096)
        while (!inflater.finished()) {
            val count = inflater.inflate(buffer)
            if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) break
            out.write(buffer, 0, count)
        }
        if (inflater.finished()) out.toString(Charsets.UTF_8) else null
    } catch (e: Exception) {
        null
    }
}

fun newId(): String = UUID.randomUUID().toString().replace("-", "").uppercase()

fun sha256(text: String): String =
    MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.let {
    if (it.isJsonPrimitive) it.asString else it.toString()
}

/** The object under name, or an empty one (not added) when there is none: for reading requests. */
fun JsonObject.obj(name: String): JsonObject = get(name)?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()

/** The object under name, created when missing: for writing the state. */
fun JsonObject.section(name: String): JsonObject = get(name)?.takeIf { it.isJsonObject }?.asJsonObject
    ?: JsonObject().also { add(name, it) }

/** The array under name, created when missing: for writing the state. */
fun JsonObject.array(name: String): JsonArray = get(name)?.takeIf { it.isJsonArray }?.asJsonArray
    ?: JsonArray().also { add(name, it) }

fun JsonArray.objects(): List<JsonObject> = map { it.asJsonObject }

fun jsonArray(items: List<JsonObject>) = JsonArray().apply { items.forEach { add(it) } }

fun jsonOf(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply {
    pairs.forEach { (key, value) ->
        when (value) {
            null -> {}
            is JsonElement -> add(key, value)
            is String -> addProperty(key, value)
            is Number -> addProperty(key, value)
            is Boolean -> addProperty(key, value)
            else -> addProperty(key, value.toString())
        }
    }
}
