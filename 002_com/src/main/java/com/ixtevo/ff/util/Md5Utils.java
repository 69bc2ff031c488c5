/*
 * Computes MD5 hashes as lowercase hex for files, paths and byte arrays. File hashes share one
 * static MessageDigest and lock on it; byte hashes use a fresh digest for each call.
 */
package com.ixtevo.ff.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    protected static char hexChars[] = {
            '0', '1', '2', '3',
            '4', '5', '6', '7',
            '8', '9', 'a', 'b',
            'c', 'd', 'e', 'f'
    };

    /**
     * Shared by md5OfFile; the reset, update and digest steps must run under its lock, or
     * concurrent hashes would mix.
     */
    protected static MessageDigest digest = null;

    static {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException ignored) {

        }
    }

    public static String md5OfFile(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            // Maps the whole file read-only and feeds it to the digest in one update.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());

            synchronized (digest) {
                digest.reset();
                digest.update(byteBuffer);

                return toHex(digest.digest());
            }
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }

    public static String md5OfPath(String path) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            // A missing file yields null rather than an exception.
            return null;
        }

        return md5OfFile(file);
    }

    public static String md5OfBytes(byte[] data) {
        // Stays empty if MD5 is unavailable.
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");

            md.reset();
            md.update(data);

            result = toHex(md.digest());
        } catch (NoSuchAlgorithmException ignored) {
        }

        return result;
    }

    private static String toHexRange(byte bytes[], int offset, int length) {
        StringBuffer sb = new StringBuffer(length * 2);
        for (int i = offset; i < offset + length; i++)
            appendHexByte(bytes[i], sb);

        return sb.toString();
    }

    private static String toHex(byte bytes[]) {
        return toHexRange(bytes, 0, bytes.length);
    }

    private static void appendHexByte(byte b, StringBuffer sb) {
        // Masking before the shift keeps the sign bit out; e.g. (byte)0xA7 gives 0xA0 >> 4 = 10,
        // so 'a', then 0x7 gives '7', so "a7".
        sb.append(hexChars[(b & 0xf0) >> 4]);
        sb.append(hexChars[b & 0xf]);
    }

    /**
     * Treats str as a file path: returns the file's hash, null if the file is missing, or empty if
     * reading fails.
     */
    public static String md5OfString(String str) {
        String result = "";
        try {
            result = md5OfPath(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
