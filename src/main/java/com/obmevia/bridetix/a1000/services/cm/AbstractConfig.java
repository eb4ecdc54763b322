/*
 * Common base type that lets ConfigurationService handle its config objects together through
 * reflection.
 */
package com.obmevia.bridetix.a1000.services.cm;

public abstract class AbstractConfig {
}
