/*
 * Callback interface that receives the name of a changed configuration parameter.
 */
package com.obmevia.bridetix.a1000.services.cm;

public interface ConfigurationUpdateListener {

	void onParameterChanged(String parameterName);
}
