/*
 * Round-trips text through gzip and Base64. compress encodes, and uncompress decodes only what
 * decode recognises. Both fall back to returning the input on any failure, so callers can pass
 * either form.
 */
package com.garrafen.support.jdbase.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Compresses a String for AIDL: gzip of its UTF-8 bytes, as Base64 text without line breaks.
 * Null and empty strings pass through unchanged, and uncompress gives back text that was never
 * compressed.
 */
public class ZipUtil {

    public static String compress(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(str.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // If gzip writing fails, the text goes out uncompressed, and uncompress later returns
            // it as is.
            return str;
        }
        // toByteArray runs after the try has closed the gzip stream, so the gzip trailer is
        // included in the bytes.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static String uncompress(String str) {
        byte[] zipped = decode(str);
        if (zipped == null) {
            return str;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(zipped))) {
            byte[] buffer = new byte[4096];
            int n;
            // Copies until read returns -1 at the end of the stream.
            while ((n = gzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A stream with a gzip header but a corrupt body also ends here and yields the input
            // unchanged.
            return str;
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static boolean isComprssed(String str) {
        return decode(str) != null;
    }

    /**
     * The gzip bytes behind str, or null when str is not Base64 of a gzip stream.
     */
    private static byte[] decode(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        byte[] bytes;
        try {
            bytes = Base64.decode(str, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return null;
        }
        // Checks the two gzip magic bytes 0x1f 0x8b; masking with 0xff compares them as unsigned
        // values. Plain text that happens to be valid Base64 of bytes starting this way would be
        // taken as compressed.
        if (bytes.length < 2 || (bytes[0] & 0xff) != 0x1f || (bytes[1] & 0xff) != 0x8b) {
            return null;
        }
        return bytes;
    }
}
