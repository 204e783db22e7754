/*
 * Hashes a name with SHA-256 into lowercase hex. The same name always yields the same key, and the
 * name cannot be read back from it.
 */
package com.telrobex.base.util.codec;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Turns a name into the key it is stored under: one-way and the same on every run.
 */
public class KeyCodec {

    public static String encode(String name) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(name.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x prints a negative byte as its unsigned value, for example -1 as ff. Each of
                // the 32 digest bytes therefore adds exactly two digits, and the key is always 64
                // characters long.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this branch is not expected to run. If
            // it does, it surfaces as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
