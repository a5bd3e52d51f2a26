package com.lanvotro.instrument.internal;

import okio.Buffer;
import okio.Okio;

import org.brotli.dec.BrotliInputStream;

public final class BrotliDecoder {

    /**
     * Decompresses brotli encoded data from the given buffer into a newly created buffer which is returned
     *
     * @param source the source buffer containing the brotli compressed data
     * @return the resulting buffer with the decoded data
     */
   public static Buffer decompressBrotli(final Buffer source) {
        // Never throws. On a decode error the returned buffer holds only what was decoded before
        // the failure, possibly nothing.
        final Buffer decodeBuffer = new Buffer();
        try {
            final BrotliInputStream stream = new BrotliInputStream(source.inputStream());
            decodeBuffer.writeAll(Okio.source(stream));
        } catch (final Throwable ignored) {
        }

        return decodeBuffer;
    }
}
