/*
 * Converts a Base64 public key into bytes and encrypts UTF-8 text with that key using RSA with
 * PKCS#1 v1.5 padding. The text is cut into blocks that each fit one RSA operation, and the cipher
 * blocks are joined into a single Base64 string with no line breaks. Callers can pass the output
 * of decodeKey, or any X.509 key bytes, straight into encrypt.
 */
package com.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密
 */
public class RsaUtils {

    /**
     * Base64 文本的公钥转为字节
     */
    public static byte[] decodeKey(String base64Key) {
        return Base64.decode(base64Key, Base64.DEFAULT);
    }

    /**
     * 用 X509 公钥加密，明文按 (模长字节数 - 11) 分段，密文拼接后 Base64（不换行）
     */
    public static String encrypt(String plain, byte[] x509PublicKey) {
        try {
            RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(x509PublicKey));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS#1 v1.5 padding uses 11 bytes of every block. A 2048-bit modulus therefore gives
            // (2048 + 7) / 8 - 11 = 245 plaintext bytes per block, and each block encrypts to 256
            // bytes.
            int blockSize = (key.getModulus().bitLength() + 7) / 8 - 11;
            byte[] data = plain.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // With 245-byte blocks, a 600-byte text runs three doFinal calls of 245, 245 and 110
            // bytes, giving 768 cipher bytes.
            for (int offset = 0; offset < data.length; offset += blockSize) {
                out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure while parsing the key or running the cipher comes out as an unchecked
            // exception, so callers handle no checked exceptions.
            throw new IllegalStateException(e);
        }
    }
}
