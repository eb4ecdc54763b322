package com.obmevia.bridetix.common.services;

/**
 * Two callbacks for pausing and resuming a controlled component.
 */
public interface ServiceController {
    void onPause();

    void onResume();
}
