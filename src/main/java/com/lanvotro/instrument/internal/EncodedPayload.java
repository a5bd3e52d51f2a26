package com.lanvotro.instrument.internal;

/**
 * Payload sent by EventSender. Its key is recorded when RequestQueue recording is on.
 */
public interface EncodedPayload {

    /**
     * @return the bytes for this payload
     */
    public byte[] getBytes();

    /**
     * @return a key identifying this payload
     */
    public String getKey();
}
