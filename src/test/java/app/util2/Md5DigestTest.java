/*
 * Compares Md5Digest with the platform's MD5 MessageDigest over UTF-8 bytes, printed as 32
 * lowercase hex digits.
 */
package app.util2;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;

public class Md5DigestTest {

    @Test
    public void digestIsMd5AcrossBlockBoundaries() throws Exception {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Digest.getInstance().digest(""));
        String text = "abcdefghij".repeat(13);
        // The lengths straddle MD5's 64-byte blocks. 55 bytes plus the marker byte and 8-byte
        // length fill one block exactly, 56 needs a second block, and 120 needs a third. The last
        // string uses multibyte UTF-8 characters.
        for (String s : new String[] {text.substring(0, 3), text.substring(0, 55), text.substring(0, 56),
                text.substring(0, 64), text.substring(0, 120), "\u7a3b\u761f\u75c5 caf\u00e9"}) {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            assertEquals(String.format("%032x", new BigInteger(1, md5)), Md5Digest.getInstance().digest(s));
        }
    }
}
