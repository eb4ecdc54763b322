package com.obmevia.bridetix.common.constants;

/**
 * The EVENT ID constants.
 */
public interface EventIdConstants {
    /**
     * A four-character string, not a number. Compare it with equals().
     */
    public String Ox000D_EVENT_POSITION_LOG = "000D";
}
