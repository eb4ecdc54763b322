package com.bridetix.a1000.things.cellular;

import java.util.Set;

/**
 * Cellular connectivity status change actions.,
 * Trigger events when below cellular connectivity events be detected, MCC alert, not allowed, etc.
 */
public interface CellularConnectivityController {
    void triggerMccNotAllowed();

    void triggerMccAlertCancel();

    void triggerCellularNetworkFound();

    void triggerCellularNetworkNotFound();

    /**
     * An empty or null set turns the MCC check off entirely, and no alarm is raised.
     */
    Set<Integer> getAllowedMcc();
}
