/*
 * Part of the stand-in backend (see StubBackend.kt): the sign-in page the app shows in a WebView,
 * GET /redir/SSO?action=login|revalidate&platform=android. Its form posts a member number and
 * password back to /redir/SSO; right ones issue auth codes and redirect (302) to the address the
 * app's WebViewClient intercepts, wrong ones show the form again with an error.
 */
package com.obtenor.mpx.stub.backend

import com.sun.net.httpserver.HttpExchange
import java.net.URLEncoder

const val SIGN_IN_DONE_URL = "https://giftcards.rewards-shop.example/sso_app"

fun signInPage(backend: StubBackend, exchange: HttpExchange) {
    when (exchange.requestMethod) {
        "GET" -> {
            val query = parseQuery(exchange.requestURI.rawQuery)
            val page = signInForm(query["action"] ?: "login", query["platform"].orEmpty(), null)
            exchange.reply(200, "text/html; charset=utf-8", page)
        }
        "POST" -> {
            val form = parseQuery(exchange.requestBody.readBytes().decodeToString())
            val codes = synchronized(backend.state) {
                backend.memberByNumber(form["account"])?.takeIf { it.str("password") == form["password"] }
                    ?.let { backend.issueAuthCodes(it) }
            }
            if (codes == null) {
                val error = "The member number or password is incorrect."
                val page = signInForm(form["action"] ?: "login", form["platform"].orEmpty(), error)
                exchange.reply(200, "text/html; charset=utf-8", page)
            } else {
                fun enc(value: String) = URLEncoder.encode(value, "UTF-8")
                val location = "$SIGN_IN_DONE_URL?onlineAuthCode=${enc(codes.first)}&offlineAuthCode=${enc(codes.second)}"
                exchange.responseHeaders.set("Location", location)
                exchange.sendResponseHeaders(302, -1)
            }
        }
        else -> exchange.reply(405, "text/plain", "Method not allowed")
    }
}

private fun html(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

private fun signInForm(action: String, platform: String, error: String?): String = """
    <!DOCTYPE html>
    <html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width, initial-scale=1">
    <title>Sign in</title></head>
    <body>
    <h1>${if (action == "revalidate") "Please sign in again" else "Sign in"}</h1>
    ${error?.let { "<p id=\"error\" style=\"color:#b00020\">${html(it)}</p>" } ?: ""}
    <form id="signin" method="post" action="/redir/SSO">
    <input type="hidden" name="action" value="${html(action)}">
    <input type="hidden" name="platform" value="${html(platform)}">
    <label>Member number <input type="text" name="account" autocomplete="username"></label>
    <label>Password <input type="password" name="password" autocomplete="current-password"></label>
    <button type="submit">Sign in</button>
    </form>
    </body></html>
""".trimIndent()
