/*
 * RSA helpers built on the JCA Cipher with RSA/ECB/PKCS1Padding, passing keys and ciphertext as
 * Base64 text through Base64Codec. Encryption parses the embedded X.509 public key on every call
 * and reports failure as null. Decryption takes a Base64 PKCS#8 private key from the caller and
 * lets GeneralSecurityException propagate.
 */
package app.util2;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {

    /**
     * Base64 text of a DER X.509 SubjectPublicKeyInfo, the encoding that X509EncodedKeySpec
     * expects.
     */
    private static String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC4VJjcqZgiAZORlOsVJ394kgX6j1IVn8EGc2OxEluLS2FdfDSNDCQLSoGLNPjyHLcqoodcM9lvQEnPsXQ931maR2hKjLiDcCFpSPMLa+0aFMfZHP9bfmS7lDj7MjWZmv7hIGEFYz1LD+uF12rhbpzpsdmonWSQlhjly2elwsoV2QIDAQAB";

    private static String PRIVATE_KEY = "RSA_PRIVATE_KEY_PLACEHOLDER";

    /**
     * Thin Base64 wrappers that let keys and ciphertext cross this API as strings.
     */
    public static byte[] base64Decode(String key) {
        return Base64Codec.decode(key);
    }

    public static String base64Encode(byte[] key) {
        return Base64Codec.encode(key);
    }

    /**
     * privateKey must be Base64 of a PKCS#8 DER key and encryptedData must be Base64 ciphertext; a
     * malformed key or bad padding throws, and the plaintext bytes are turned into text with the
     * default charset.
     */
    public static String decryptByPrivateKey(String encryptedData, String privateKey) throws GeneralSecurityException {
        PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec( base64Decode(privateKey) );
        KeyFactory keyf = KeyFactory.getInstance("RSA");
        PrivateKey priKey = keyf.generatePrivate(priPKCS8);

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, priKey);
        return new String(cipher.doFinal( base64Decode(encryptedData) ));
    }

    /**
     * Encrypts with the embedded X.509 public key and returns Base64, or null when encryption fails.
     * PKCS#1 v1.5 padding caps the input at the key length minus 11 bytes, and data.getBytes uses the
     * default charset.
     */
    public static String encryptByPublicKey(String data) {
        try {
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(base64Decode(PUBLIC_KEY));
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] encryptByte = cipher.doFinal(data.getBytes());
            String encryptBase64 = base64Encode(encryptByte);
            return encryptBase64;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
