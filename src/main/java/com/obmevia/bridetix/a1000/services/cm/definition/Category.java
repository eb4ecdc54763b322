/*
 * Runtime-retained type annotation that gives a config class the display name and id of its
 * category; both elements are required.
 */
package com.obmevia.bridetix.a1000.services.cm.definition;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Category {
    String name();
    String id();
}
