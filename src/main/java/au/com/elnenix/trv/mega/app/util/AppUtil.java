package au.com.elnenix.trv.mega.app.util;

import android.content.Context;

public class AppUtil {

    /**
     * This build's own key for the placeholder containers that tools/MakeContainers.java writes;
     * MegaContainerLoadService cuts the container and item keys from it.
     */
    private static final String KEY = "trv-mega-placeholder-key-0123456789abcdefghijklm";

    public static String getKeyString(Context context) {
        return KEY;
    }
}
