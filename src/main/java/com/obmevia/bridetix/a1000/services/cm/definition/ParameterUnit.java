/*
 * Units a Parameter annotation can declare; NONE is the default.
 */
package com.obmevia.bridetix.a1000.services.cm.definition;

public enum  ParameterUnit {
    NONE,
    KM_PER_HOUR,
    mV,
    SECOND,
    PERCENT,
    TIME,
    METER,
    /**
     * m/s.
     */
    M_PER_SECOND,
}
