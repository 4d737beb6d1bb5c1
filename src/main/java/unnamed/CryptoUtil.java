/*
 * MD5 always yields 16 bytes whatever the seed length, which is exactly an AES-128 key; the
 * checked exception is declared even though every Java platform must provide MD5.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Key of the saved statistics files: the same 16-byte AES key from the same seed on every run.
 */
public final class CryptoUtil {
	public static byte[] deriveKey(byte[] seed) throws NoSuchAlgorithmException {
		return MessageDigest.getInstance("MD5").digest(seed);
	}
}
