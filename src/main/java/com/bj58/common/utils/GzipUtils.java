/*
 * Decompresses gzip data into a byte array, reading the whole stream in 1024-byte chunks into
 * memory; the byte[] overload wraps its input in a ByteArrayInputStream and delegates.
 */
package com.bj58.common.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class GzipUtils {

    /**
     * @param contentBytes gzip compressed bytes
     * @return byte[]
     * @throws IOException
     */
    public static byte[] gunzip(final byte[] contentBytes) throws IOException {

        return gunzip(new ByteArrayInputStream(contentBytes));
    }

    /**
     * @param in gzip compressed InputStream
     * @return byte[]
     * @throws IOException
     */
    public static byte[] gunzip(InputStream in) throws IOException {

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The constructor reads and checks the gzip header right away, so non-gzip input throws an
        // IOException before any data is copied.
        GZIPInputStream ungzip = new GZIPInputStream(in);
        byte[] buffer = new byte[1024];
        int n;
        try {
            while ((n = ungzip.read(buffer, 0, 1024)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            // Closing the gzip stream also closes the wrapped input.
            ungzip.close();
        }
        return out.toByteArray();
    }
}
