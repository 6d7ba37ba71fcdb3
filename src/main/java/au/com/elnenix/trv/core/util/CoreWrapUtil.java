/*
 * Decrypts lists of TrvItem whose text fields are Base64-encoded AES ciphertext into new plain
 * TrvItem objects. decryptItems builds one shared static Cipher on first use from the Base64 key,
 * then decrypt applies it to each category, regex, question, answer and choice string. Calling
 * decrypt on non-empty input before any decryptItems has set the cipher ends in a
 * TrvCoreException.
 */
package au.com.elnenix.trv.core.util;

import au.com.elnenix.trv.common.model.TrvItem;
import au.com.elnenix.trv.core.exception.TrvCoreException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Simple decryption util class */
public class CoreWrapUtil {
	/**
	 * Shared by all calls; once set, later decryptItems calls reuse it and ignore their key
	 * argument.
	 */
	public static javax.crypto.Cipher cipher;

	public static String decrypt(final String toDecrypt)
			throws TrvCoreException {
		// Null and empty strings pass through unchanged without touching the cipher.
		if (toDecrypt == null || toDecrypt.length() <= 0) {
			return toDecrypt;
		}
		try {
			return new String(cipher.doFinal(au.com.elnenix.trv.common.util.Base64
					.decode(toDecrypt)));
		} catch (final Exception ex) {
			throw new TrvCoreException(ex);
		}
	}

	/**
	 * Create and return a list of simple items by decrypting a list of encrypted
	 * trv items
	 */
	@SuppressWarnings("unchecked")
	public static ArrayList decryptItems(final List encryptedItems,
			final byte[] cipherKey) throws TrvCoreException {
		// initialise decryption algorithm if required
		if (cipher == null) {
			try {
				// decode key content
				final byte[] access = au.com.elnenix.trv.common.util.Base64
						.decode(new String(cipherKey, "utf-8"));
				// The key bytes are UTF-8 text holding Base64, decoded above into the raw AES key.
				cipher = javax.crypto.Cipher.getInstance("AES");
				cipher.init(javax.crypto.Cipher.DECRYPT_MODE,
						new javax.crypto.spec.SecretKeySpec(access, 0, access.length,
								"AES"));
			} catch (final Exception ex) {
				// Reset so a failed init leaves no half-set cipher and the next call tries again.
				cipher = null;
				throw new TrvCoreException(ex);
			}
		}
		final ArrayList output = new ArrayList();
		final Iterator i = encryptedItems.iterator();
		while (i.hasNext()) {
			final TrvItem e = (TrvItem) i.next();
			final TrvItem n = new TrvItem();
			n.setCategory(decrypt(e.getCategory()));
			n.setRegex(decrypt(e.getRegex()));
			n.setQuestion(decrypt(e.getQuestion()));
			final Iterator a = e.getAnswers().iterator();
			while (a.hasNext()) {
				final String nextA = (String) a.next();
				n.addAnswer(decrypt(nextA));
			}
			final Iterator c = e.getChoices().iterator();
			while (c.hasNext()) {
				final String nextC = (String) c.next();
				n.addChoice(decrypt(nextC));
			}
			output.add(n);
		}
		return output;
	}

}
