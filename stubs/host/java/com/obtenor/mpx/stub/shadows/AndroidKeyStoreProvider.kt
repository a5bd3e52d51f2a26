// Stand-in for the Android key store, which Robolectric lacks: a security provider named
// "AndroidKeyStore" with a key store kept in memory and an AES key generator that stores each key
// under the alias of its KeyGenParameterSpec. It backs EncryptedSharedPreferences (Prefs, MasterKey),
// BiometricHelper's CryptographyManager and the AWS SDK's key value store. Keys are plain AES keys
// used through the JDK's ciphers; user authentication is not enforced.
package com.obtenor.mpx.stub.shadows

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

class AndroidKeyStoreProvider : Provider(NAME, "1.0", "In-memory stand-in for the Android key store") {
    init {
        putService(object : Service(this, "KeyStore", NAME, InMemoryKeyStore::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = InMemoryKeyStore()
        })
        putService(object : Service(this, "KeyGenerator", "AES", AesKeyGenerator::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = AesKeyGenerator()
        })
    }

    /**
     * Keys live only in this static map for the JVM's run and are shared by every
     * InMemoryKeyStore, while the device's key store keeps them across processes.
     */
    companion object {
        const val NAME = "AndroidKeyStore"

        /** The keys of this run by alias, with the time each was made. */
        internal val keys = ConcurrentHashMap<String, Pair<SecretKey, Date>>()
    }
}

class InMemoryKeyStore : KeyStoreSpi() {
    private val keys get() = AndroidKeyStoreProvider.keys

    override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]?.first
    override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
    override fun engineGetCertificate(alias: String): Certificate? = null
    override fun engineGetCreationDate(alias: String): Date? = keys[alias]?.second

    override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
        keys[alias] = (key as? SecretKey ?: throw UnsupportedOperationException("Only secret keys are kept")) to Date()
    }

    override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
        throw UnsupportedOperationException("Encoded keys are not kept")

    override fun engineSetCertificateEntry(alias: String, cert: Certificate) =
        throw UnsupportedOperationException("Certificates are not kept")

    override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
    override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
    override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
    override fun engineSize() = keys.size
    override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
    override fun engineIsCertificateEntry(alias: String) = false
    override fun engineGetCertificateAlias(cert: Certificate): String? = null
    override fun engineStore(stream: OutputStream?, password: CharArray?) {}
    override fun engineLoad(stream: InputStream?, password: CharArray?) {}
}

class AesKeyGenerator : KeyGeneratorSpi() {
    private var spec: KeyGenParameterSpec? = null
    private var random = SecureRandom()

    override fun engineInit(random: SecureRandom?) =
        throw IllegalStateException("A KeyGenParameterSpec is needed to name the key")

    override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
        spec = params as? KeyGenParameterSpec ?: throw IllegalArgumentException("KeyGenParameterSpec expected")
        if (random != null) this.random = random
    }

    override fun engineInit(keysize: Int, random: SecureRandom?) = engineInit(random)

    override fun engineGenerateKey(): SecretKey {
        val spec = spec ?: throw IllegalStateException("Not initialized")
        val bits = if (spec.keySize > 0) spec.keySize else 128
        // The key is a plain SecretKeySpec, so getEncoded gives its bytes, whereas a key made by
        // the Android key store gives null there.
        val key = SecretKeySpec(ByteArray(bits / 8).also(random::nextBytes), "AES")
        AndroidKeyStoreProvider.keys[spec.keystoreAlias] = key to Date()
        return key
    }
}
