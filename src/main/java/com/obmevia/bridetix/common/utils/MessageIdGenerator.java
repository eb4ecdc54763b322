/*
 * Hands out two independent rolling 16-bit message ids and turns an id into two big-endian bytes.
 */
package com.obmevia.bridetix.common.utils;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class MessageIdGenerator {

    private static final Integer MIN_VALUE = 0;
    private static final Integer MAX_VALUE = (1 << 16) - 1;

    private static AtomicInteger MSG_REF_ID = new AtomicInteger(MIN_VALUE);
    private static AtomicInteger OFFLINE_MSG_REF_ID = new AtomicInteger(MIN_VALUE);

    /**
     * Counts 1 up to 65535 and restarts, never returning 0. The short cast makes 40000 give -25536
     * and 65535 give -1, after which the counter resets and the next call gives 1.
     */
    public static synchronized short nextValue() {
        int current = MSG_REF_ID.incrementAndGet();
        if (current == MAX_VALUE) {
            MSG_REF_ID = new AtomicInteger(MIN_VALUE);
        }

        return (short) current;
    }

    public static synchronized short nextOfflineValue() {
        int current = OFFLINE_MSG_REF_ID.incrementAndGet();
        if (current == MAX_VALUE) {
            OFFLINE_MSG_REF_ID = new AtomicInteger(MIN_VALUE);
        }

        return (short) current;
    }

    public static byte[] covertMessageId(short value) {
        ByteBuffer buffer = ByteBuffer.allocate(2);
        // ByteBuffer is big-endian by default, so 258 becomes bytes 1 and 2.
        buffer.putShort(value);
        return buffer.array();
    }
}
