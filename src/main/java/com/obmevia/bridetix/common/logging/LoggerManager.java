/*
 * Hands out the single Logger shared by the whole process.
 */
package com.obmevia.bridetix.common.logging;

public abstract class LoggerManager {
    private static final Logger LOGGER = new Logger();

    public static Logger getLogger() {
        return LOGGER;
    }
}
