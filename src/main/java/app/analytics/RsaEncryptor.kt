package app.analytics

import android.util.Base64
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object RsaEncryptor {

    private val UTF8: Charset = Charset.forName("UTF-8")

    fun encrypt(data: String): String? {
        return RsaEncryptor.encryptWithPublicKey(
            data,
            parsePublicKey("MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAIvrbMM3mHUceVQlJwTwsZIvBmA6iN5SuqQu01VSpK8wO7pjVwNi/8N78a2xNcs9VsIId3J0+VUW9CwLWHMWKRECAwEAAQ==")
        )
    }

    fun encryptWithPublicKey(plainText: String, key: PublicKey?): String? {
        val cipher =
            Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(1, key)
        return Base64.encodeToString(
            cipher.doFinal(plainText.toByteArray(StandardCharsets.UTF_8)),
            2
        )
    }

    fun parsePublicKey(pubStr: String): PublicKey {
        val decode = Base64.decode(pubStr, 2)
        val x509EncodedKeySpec =
            X509EncodedKeySpec(decode)
        return KeyFactory.getInstance("RSA").generatePublic(x509EncodedKeySpec)
    }
}
