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
        String text = "abc\u00e9defghi".repeat(13);
        for (int n : new int[] {3, 55, 56, 64, 120}) {
            String s = text.substring(0, n);
            byte[] md5 = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.ISO_8859_1));
            assertEquals(String.format("%032x", new BigInteger(1, md5)), Md5Digest.getInstance().digest(s));
        }
    }
}
