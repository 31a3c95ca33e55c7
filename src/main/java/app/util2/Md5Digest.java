/*
 * getInstance hands out one lazily created shared object that keeps the hash state in fields.
 * digest resets that state, pads the message into 16-word blocks, folds each block into the state
 * with 64 rounds, and concatenates the four state words as hex.
 */
package app.util2;

import java.nio.charset.StandardCharsets;

// MD5 of the string's UTF-8 bytes, returned as lowercase hex
public class Md5Digest {
	
	private int stateA;
	private int stateB;
	private int stateC;
	private int stateD;
	
	private final int initA = 0x67452301;
	private final int initB = 0xEFCDAB89;
	private final int initC = 0x98BADCFE;
	private final int initD = 0x10325476;
	
	/**
	 * One additive constant per round, indexed by round number.
	 */
	private final int[] sineTable = {
	    0xd76aa478, 0xe8c7b756, 0x242070db, 0xc1bdceee,
	    0xf57c0faf, 0x4787c62a, 0xa8304613, 0xfd469501,
	    0x698098d8, 0x8b44f7af, 0xffff5bb1, 0x895cd7be,
	    0x6b901122, 0xfd987193, 0xa679438e, 0x49b40821,

	    0xf61e2562, 0xc040b340, 0x265e5a51, 0xe9b6c7aa,
	    0xd62f105d, 0x02441453, 0xd8a1e681, 0xe7d3fbc8,
	    0x21e1cde6, 0xc33707d6, 0xf4d50d87, 0x455a14ed,
	    0xa9e3e905, 0xfcefa3f8, 0x676f02d9, 0x8d2a4c8a,

	    0xfffa3942, 0x8771f681, 0x6d9d6122, 0xfde5380c,
	    0xa4beea44, 0x4bdecfa9, 0xf6bb4b60, 0xbebfbc70,
	    0x289b7ec6, 0xeaa127fa, 0xd4ef3085, 0x04881d05,
	    0xd9d4d039, 0xe6db99e5, 0x1fa27cf8, 0xc4ac5665,

	    0xf4292244, 0x432aff97, 0xab9423a7, 0xfc93a039,
	    0x655b59c3, 0x8f0ccc92, 0xffeff47d, 0x85845dd1,
	    0x6fa87e4f, 0xfe2ce6e0, 0xa3014314, 0x4e0811a1,
	    0xf7537e82, 0xbd3af235, 0x2ad7d2bb, 0xeb86d391
	};
	
	/**
	 * Left-rotation amount per round; each 16-round stage repeats its own four amounts.
	 */
	private final int[] shiftAmounts = {
	    7, 12, 17, 22, 7, 12, 17, 22, 7, 12, 17, 22, 7, 12, 17, 22,
	    5, 9, 14, 20, 5, 9, 14, 20, 5, 9, 14, 20, 5, 9, 14, 20,
	    4, 11, 16, 23, 4, 11, 16, 23, 4, 11, 16, 23, 4, 11, 16, 23,
	    6, 10, 15, 21, 6, 10, 15, 21, 6, 10, 15, 21, 6, 10, 15, 21
	};
	
	private static Md5Digest instance = null;
	
	private Md5Digest() {
	}
	
	public static Md5Digest getInstance() {
		if (instance == null) {
			instance = new Md5Digest();
		}
		return instance;
	}
	
	public String digest(String message) {
		resetState();
		
		int[] X = padMessage(message);
		int[] M = new int[16];
		
		// X.length is always a multiple of 16, so each pass copies one 512-bit block into M.
		for (int i = 0; i < X.length / 16; i++) {
			for (int j = 0; j < 16; j++) {
				M[j] = X[i * 16 + j];
			}

			processBlock(M);
		}

		return wordToHex(stateA) + wordToHex(stateB) + wordToHex(stateC) + wordToHex(stateD);
	}
	
	/**
	 * The unsigned shift >>> brings in zeros, so the bits pushed out on the left come back in on
	 * the right.
	 */
	private int rotateLeft(int x, int n) {
	    return (x << n) | (x >>> (32 - n));
	}
	
	private void processBlock(int[] X) {
		int a = stateA;
		int b = stateB;
		int c = stateC;
		int d = stateD;
		
		// The four stages of 16 rounds differ in the mixing function f and in g, the order in
		// which message words are read; for example, round 17 reads word (5*17+1)%16 = 6.
		for (int i = 0; i < 64; i++) {
			int f,g;
			
			if (i < 16) {
            	f = ((b & c) | ((~b) & d));
            	g = i;
			} else if (i < 32) {
                f = ((d & b) | ((~d) & c));
                g = (5 * i + 1) % 16;
            } else if (i < 48) {
                f = (b ^ c ^ d);
                g = (3 * i + 5) % 16;
            } else {
                f = (c ^ (b | (~d)));
                g = (7 * i) % 16;
            }
			
			f = f + a + sineTable[i] + X[g];
			
			// The working words rotate: the old d becomes a, and only b takes the newly mixed
			// value.
			int t = d;
			
			d = c;
			c = b;
			b = b + rotateLeft(f, shiftAmounts[i]);
			a = t;
		}
		
		// The block's result is added to the running state, and int overflow wraps modulo 2^32.
		stateA += a;
		stateB += b;
		stateC += c;
		stateD += d;

	}
	
	private int[] padMessage(String message) {
		byte[] bytes = message.getBytes(StandardCharsets.UTF_8);
		// One block holds the text, the 0x80 marker and an 8-byte length: 55 bytes fit in one
		// block, 56 need two.
		int blocks = ((bytes.length + 8) / 64) + 1;

		// Empty input gives (0+8)/64+1 = 1 block of 16 words.
		int[] words = new int[blocks * 16];
		
		

		for (int i = 0; i < words.length; i++) {
			words[i] = 0;
		}

		int i = 0;
		
		for (; i < bytes.length; i++) {
			// Each byte fills one byte slot, four per word, lowest byte first.
			words[i >> 2] |= (bytes[i] & 0xFF) << ((i % 4) * 8);
		}
		
		// i now equals bytes.length, so the 0x80 marker goes in the byte slot right after the last
		// message byte; 5 bytes put it in word 1 at shift 8.
		words[i >> 2] |= 0x80 << ((i % 4) * 8);
		// The bit count fills the low word of the trailing 64-bit length field, and the last word
		// stays zero.
		words[words.length - 2] = bytes.length * 8;
		
		return words;
	}
	
	private void resetState() {
		stateA = initA;
		stateB = initB;
		stateC = initC;
		stateD = initD;
	}
	
	private String wordToHex(int i) {
		String str = "";

		for (int j = 0; j < 4; j++) {
			// Emits the word's bytes lowest first as two hex digits each: 0x0A gives "a", padded
			// to " a", then "0a".
			str += String.format("%2s", Integer.toHexString(((i >> (j * 8)) % (1 << 8)) & 0xFF)).replace(' ', '0');
		}

		return str;
	}
}
