package com.obmevia.bridetix.common.listener;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/**
 * A receiver of the app's own broadcasts that names the intents it is registered for.
 */
public abstract class InternalBroadcastReceiver extends BroadcastReceiver {
    public abstract IntentFilter observedIntents();
}
