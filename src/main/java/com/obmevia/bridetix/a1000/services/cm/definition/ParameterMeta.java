package com.obmevia.bridetix.a1000.services.cm.definition;

/**
 * One parameter of a category, as CategoryMeta lists it.
 */
public class ParameterMeta {
}
