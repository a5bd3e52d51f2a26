/*
 * Hashes a string's UTF-8 bytes with SHA-512, SHA-256 or SHA-1 and returns the digest as uppercase
 * hex, two characters per byte.
 */
package com.obtenor.mpx.app.helper

import java.security.MessageDigest

object HashUtils {

    fun sha512(input: String): String {
        return hashString("SHA-512", input)
    }

    fun sha256(input: String): String {
        return hashString("SHA-256", input)
    }

    fun sha1(input: String): String {
        return hashString("SHA-1", input)
    }

    private fun hashString(type: String, input: String): String {
        val HEX_CHARS = "0123456789ABCDEF"
        val bytes = MessageDigest
            .getInstance(type)
            .digest(input.toByteArray())
        val result = StringBuilder(bytes.size * 2)

        bytes.forEach {
            val i = it.toInt()
            // High nibble first: byte 0xAB arrives as Int -85, shr 4 and the mask give 0xA, the
            // low mask gives 0xB, so "AB" is appended.
            result.append(HEX_CHARS[i shr 4 and 0x0f])
            result.append(HEX_CHARS[i and 0x0f])
        }

        return result.toString()
    }
}
