/*
 * Runtime-retained field annotation describing one config parameter; only value is required, and
 * the rest default to configurable, empty id, WORD type and no unit.
 */
package com.obmevia.bridetix.a1000.services.cm.definition;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Parameter{
    boolean configurable() default true;
    String id() default "";
    String value();
    OTAType type() default OTAType.WORD;
    ParameterUnit unit() default ParameterUnit.NONE;
}
