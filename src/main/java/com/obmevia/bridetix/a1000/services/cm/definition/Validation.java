/*
 * Field annotation holding a min and max bound; with no Retention, reflection cannot read it at
 * run time.
 */
package com.obmevia.bridetix.a1000.services.cm.definition;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
public @interface Validation {
    double min();
    double max();
}
