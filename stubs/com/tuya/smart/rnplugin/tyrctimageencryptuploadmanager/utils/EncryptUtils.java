// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

/** Encrypts a file with a device's local key (AES, the key's first 16 bytes). */
public final class EncryptUtils {
    private EncryptUtils() {
    }

    /** The encrypted copy at destPath, or null if the key is missing or the file cannot be read or written. */
    public static File encryptFile(String key, File source, String destPath) {
        if (key == null) return null;
        File dest = new File(destPath);
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(dest)) {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"));
            try (OutputStream encrypted = new CipherOutputStream(out, cipher)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) encrypted.write(buffer, 0, n);
            }
            return dest;
        } catch (IOException | GeneralSecurityException e) {
            return null;
        }
    }
}
