/*
 * Notification that delivery finished; NULL provides a no-op implementation callers can use
 * instead of null.
 */
package com.bridetix.a1000.services.bgate;

public interface OtaMessageDeliverCallback {
    public static OtaMessageDeliverCallback NULL = new OtaMessageDeliverCallback() {
        @Override
        public void onFinish() {}
    };
    void onFinish();
}
