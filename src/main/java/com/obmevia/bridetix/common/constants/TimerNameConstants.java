/*
 * Name strings for timers, one per timed job.
 */
package com.obmevia.bridetix.common.constants;

public interface TimerNameConstants {

	String TIMER_TASK_SCREEN = "Timer_Screen";

	String TIMER_TASK_LOGGER = "Timer_LogU";

	String TIMER_TASK_GPS = "Timer_Gps";

	String TIMER_TASK_OBD = "Timer_Obd";

	/**
	 * An alias rather than a new name: it holds the same "Timer_Obd" value, so the two constants
	 * cannot be told apart by value.
	 */
	String TIMER_TASK_OBD_INFO_REPORT = TIMER_TASK_OBD;

	/**
	 * Unlike the others, this value begins with "Time_" rather than "Timer_".
	 */
	String TIMER_TASK_ROTATRY_REPORT = "Time_Rotatry";

	String TIMER_TASK_LOCATION_REPORT = "Timer_Pos";

	String TIMER_TASK_EMERGENCY_REPORT = "Timer_Emc";

	String TIMER_TASK_FUEL_REPORT = "Timer_Fuel";

	String TIMER_TASK_TEMPERATURE_REPORT = "Timer_Tmp";

	String TIMER_TASK_BGATE_SENDER = "Timer_Sender";

	String TIMER_TASK_W1 = "Timer_W1";

	String TIMER_TASK_INTERRUPT = "Timer_INT_";

}
