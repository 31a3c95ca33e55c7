/*
 * Round-trips RsaUtils with a fresh 1024-bit key pair. The embedded public key is swapped for the
 * generated one through reflection and restored in finally so other tests see the original. The
 * matching private key must decrypt what was encrypted, and a bad key must throw.
 */
package app.util2;

import static org.junit.Assert.*;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RsaUtilsTest {

    @Test
    public void encryptsWithThePublicKeyAndDecryptsWithThePrivateOne() throws Exception {
        // A 1024-bit RSA key gives 128-byte ciphertext, so the embedded key is that size and the
        // output is Base64.
        assertEquals(128, RsaUtils.base64Decode(RsaUtils.encryptByPublicKey("abc")).length);
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        String embedded = ReflectionHelpers.getStaticField(RsaUtils.class, "PUBLIC_KEY");
        ReflectionHelpers.setStaticField(RsaUtils.class, "PUBLIC_KEY", RsaUtils.base64Encode(pair.getPublic().getEncoded()));
        try {
            String sealed = RsaUtils.encryptByPublicKey("token:123");
            assertEquals("token:123", RsaUtils.decryptByPrivateKey(sealed, RsaUtils.base64Encode(pair.getPrivate().getEncoded())));
            assertThrows(GeneralSecurityException.class, () -> RsaUtils.decryptByPrivateKey(sealed, "AAAA"));
            // 118 ASCII characters are 118 bytes, which is expected to exceed one block for this
            // key, so encryptByPublicKey returns null instead of throwing.
            String tooLong = "x".repeat(118);
            assertNull(RsaUtils.encryptByPublicKey(tooLong));
        } finally {
            ReflectionHelpers.setStaticField(RsaUtils.class, "PUBLIC_KEY", embedded);
        }
    }
}
