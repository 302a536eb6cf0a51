package com.garlevel.base.util;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hybrid RSA/AES envelope for gateway messages:
 * {@code ue1_0_1$<RSA(aesKey + aesIv)>$<nonce>$<AES-CBC(text)>}, both binary parts in Base64. The
 * RSA part is made with the receiver's public key (X.509, Base64) and read with its private key
 * (PKCS#8, Base64).
 */
public class CipherUtil {

    private static final String VERSION = "ue1_0_1";
    private static final String SEPARATOR = "$";

    /**
     * @return the envelope, or "" when the key can't be used
     */
    public static String encrypt(String text, String publicKey, String aesKey, String aesIv, String nonce) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.NO_WRAP)));
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, key);
            byte[] sealedKey = rsa.doFinal((aesKey + aesIv).getBytes(StandardCharsets.UTF_8));
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(aesIv.getBytes(StandardCharsets.UTF_8)));
            byte[] body = aes.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return VERSION + SEPARATOR + Base64.encodeToString(sealedKey, Base64.NO_WRAP) + SEPARATOR + nonce
                    + SEPARATOR + Base64.encodeToString(body, Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.loge("CipherUtil", "encrypt: " + e);
            return "";
        }
    }

    /**
     * @return the text, or the envelope unchanged when it can't be read (no key, wrong key), which
     *         the callers' JSON parsing turns into a CODE1007 error
     */
    public static String decrypt(String envelope, String privateKey) {
        if (TextUtils.isEmpty(privateKey)) {
            LogUtil.loge("CipherUtil", "decrypt: no private key");
            return envelope;
        }
        try {
            String[] parts = TextUtils.split(envelope, "\\$");
            if (parts.length != 4 || !VERSION.equals(parts[0])) {
                return envelope;
            }
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.NO_WRAP)));
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, key);
            String keyAndIv = new String(rsa.doFinal(Base64.decode(parts[1], Base64.NO_WRAP)), StandardCharsets.UTF_8);
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(keyAndIv.substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(keyAndIv.substring(16).getBytes(StandardCharsets.UTF_8)));
            return new String(aes.doFinal(Base64.decode(parts[3], Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtil.loge("CipherUtil", "decrypt: " + e);
            return envelope;
        }
    }
}
