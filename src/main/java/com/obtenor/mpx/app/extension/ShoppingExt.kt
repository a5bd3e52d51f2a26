/*
 * Builds the shopping program id and an encrypted member token. A JSON payload holding the member
 * id, program id and an expiry is AES/CBC-encrypted and Base64-encoded.
 */
package com.obtenor.mpx.app.extension

import android.util.Base64

import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.currentEpochTime

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Picks the program id from the Chase-member flag; the same id goes into the token payload.
 */
fun getShoppingProgID() = if (Prefs.isChaseMember) "UA_CARD" else "UA_NOCARD"

fun getShoppingMemID(): String? {
    // The expiry is currentEpochTime plus 3600.
    val exp = currentEpochTime + 3600
    val hexString = "{\"fields\":{\"user_id\":\"" + Prefs.memberID +
            "\",\"person_id\":\"" + Prefs.memberID +
            "\",\"ai\":\"\",\"client_program_id\":\"" + getShoppingProgID() +
            "\",\"client_data_1\":\"\",\"last_four\":\"\",\"brand_id\":\"\"},\"channel\":\"content_api\",\"expires\":" + exp + "}"

    return try {
        val c = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val key = SecretKeySpec("AES_KEY_BASE64_PLACEHOLDER".toBase64Default(), "AES")
        val iv = IvParameterSpec("AES_IV_BASE64_PLACEHOLDER".toBase64Default())
        c.init(Cipher.ENCRYPT_MODE, key, iv)
        // The payload is encrypted from toByteArray, which encodes it as UTF-8.
        val enval = c.doFinal(hexString.toByteArray())
        // Base64.DEFAULT wraps its output with line breaks, so the string is passed through
        // removeWhitespaces.
        val output: String = String(Base64.encode(enval, Base64.DEFAULT))
        output.removeWhitespaces()
    } catch (e: Exception) {
        e.printStackTrace()
        // Any cipher or key failure returns null.
        null
    }

}
