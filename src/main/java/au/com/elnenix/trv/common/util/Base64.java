package au.com.elnenix.trv.common.util;

/** Base64 decoding of the containers' key and text */
public class Base64 {

	public static byte[] decode(final String str) {
		return java.util.Base64.getDecoder().decode(str);
	}
}
