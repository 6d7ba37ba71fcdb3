/*
 * Decrypts a container stream with AES as it is read and deserializes the TrvContainer straight
 * from the decrypted bytes, so no separate plain copy is kept.
 */
package au.com.elnenix.trv.core.service;

import au.com.elnenix.trv.common.util.Base64;
import au.com.elnenix.trv.core.exception.TrvCoreException;
import au.com.elnenix.trv.core.model.TrvContainer;

import java.io.InputStream;
import java.io.ObjectInputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads a container file: a serialized TrvContainer, AES encrypted with the Base64 key given.
 */
public class IOServiceProxy {

	public static TrvContainer readContainer(final InputStream is,
			final byte[] key) throws TrvCoreException {
		try {
			// key holds Base64 text in UTF-8, and its decoded bytes are the AES key itself, which
			// must be 16, 24 or 32 bytes long or init fails.
			final byte[] access = Base64.decode(new String(key, "utf-8"));
			final Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(access, "AES"));
			return (TrvContainer) new ObjectInputStream(
					new CipherInputStream(is, cipher)).readObject();
		} catch (final Exception ex) {
			// A wrong key, corrupt data or an object of another class all reach the caller as a
			// TrvCoreException wrapping the cause, and the stream is not closed here.
			throw new TrvCoreException(ex);
		}
	}
}
