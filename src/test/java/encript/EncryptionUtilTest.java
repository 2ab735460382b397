/*
 * Checks that EncryptionUtil.encrypt can be undone by independent decryption: the output is Base64
 * with no line wraps, its first 16 bytes are the IV and the rest is AES-CBC ciphertext under a key
 * that is the SHA-256 digest of a fixed string, and two encryptions of the same text differ.
 */
package encript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class EncryptionUtilTest {

    /** The login id goes out as Base64(IV + AES-CBC), which the server opens with the shared key; a fresh IV each time. */
    @Test
    public void encryptedLoginFieldOpensWithTheSharedKeyAndDiffersEachTime() throws Exception {
        String sent = EncryptionUtil.encrypt("EMP1024");
        byte[] raw = Base64.decode(sent, Base64.NO_WRAP);
        // SHA-256 yields 32 bytes, so the key spec is a 256-bit AES key.
        byte[] key = MessageDigest.getInstance("SHA-256").digest("com.mm.nextpeak.login".getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The IV is the first 16 bytes, one AES block.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(Arrays.copyOf(raw, 16)));
        // The ciphertext starts at offset 16 and runs to the end.
        byte[] plain = cipher.doFinal(raw, 16, raw.length - 16);

        assertArrayEquals("EMP1024".getBytes(StandardCharsets.UTF_8), plain);
        // NO_WRAP output must hold no newline.
        assertEquals(-1, sent.indexOf('\n'));
        // A fresh random IV makes each result differ.
        assertNotEquals(sent, EncryptionUtil.encrypt("EMP1024"));
    }
}
