/*
 * Turns Serializable objects into strings and back: Java serialization to bytes, then each byte
 * written as two letters from a to p, one per 4-bit half. deserialize reverses this, and any
 * failure inside either method is rethrown as a RuntimeException.
 */
package com.soldaro.adaprox.controller2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ObjectSerializer {
    public static String serialize(Serializable obj) throws IOException {
        // Null becomes an empty string, and deserialize turns an empty string back into null.
        if (obj == null) return "";
        try {
            ByteArrayOutputStream serialObj = new ByteArrayOutputStream();
            ObjectOutputStream objStream = new ObjectOutputStream(serialObj);
            objStream.writeObject(obj);
            objStream.close();
            return encodeBytes(serialObj.toByteArray());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Object deserialize(String str) throws IOException {
        // Null or empty input returns null without decoding.
        if (str == null || str.length() == 0) return null;
        try {
            ByteArrayInputStream serialObj = new ByteArrayInputStream(decodeBytes(str));
            ObjectInputStream objStream = new ObjectInputStream(serialObj);
            return objStream.readObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each byte becomes two letters, high half first: 0x3C gives "dm" and -1 (0xFF) gives "pp",
     * since masking with 0xF drops the sign bits.
     */
    public static String encodeBytes(byte[] bytes) {
        StringBuffer strBuf = new StringBuffer();

        for (int i = 0; i < bytes.length; i += 1) {
            strBuf.append((char) (((bytes[i] >> 4) & 0xF) + ((int) 'a')));
            strBuf.append((char) (((bytes[i]) & 0xF) + ((int) 'a')));
        }

        return strBuf.toString();
    }

    public static byte[] decodeBytes(String str) {
        // Input must have even length, because each step reads a pair of letters.
        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0; i < str.length(); i += 2) {
            char c = str.charAt(i);
            bytes[i / 2] = (byte) ((c - 'a') << 4);
            c = str.charAt(i + 1);
            // Adding the low half after the shifted high half rebuilds the byte; for "pp", 240
            // cast to byte is -16, and -16 + 15 gives -1.
            bytes[i / 2] += (c - 'a');
        }

        return bytes;
    }
}
