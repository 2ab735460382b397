package weltaTro;

import android.util.Base64;

/**
 * Certificate-pin helper: turns a SHA-256 fingerprint written as colon-separated hex
 * ("1A:C2:...") into the base64 form that OkHttp pins take after "sha256/".
 */
public class Base64String {
    public static String onBaseString(String fingerprint) {
        String[] hex = fingerprint.split(":");
        byte[] bytes = new byte[hex.length];
        for (int i = 0; i < hex.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex[i], 16);
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
