/*
 * Hands out message reference ids that wrap within 16 bits.
 */
package com.bridetix.a1000.services.bgate;

import java.util.concurrent.atomic.AtomicInteger;

public class OtaMessageIdGenerator {
	
	private static final Integer MIN_VALUE = 0x0000;
	private static final Integer MAX_VALUE = 0xFFFF;
	
	private AtomicInteger MSG_REF_ID = null;
    
	public OtaMessageIdGenerator(Integer init) {
		this.MSG_REF_ID = new AtomicInteger(init);
	}

	/**
	 * Reaching 0xFFFF returns it (as short -1), then restarts so the next value is 1; synchronized
	 * guards the counter replacement.
	 */
	public synchronized short nextValue() {
		int mid = MSG_REF_ID.incrementAndGet();
		if (mid == MAX_VALUE) {
			MSG_REF_ID = new AtomicInteger(MIN_VALUE);
		}
		return (short) mid;
	}
}
