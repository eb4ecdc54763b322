/*
 * Short name strings, one constant per background task, covering log and debug files, disk,
 * reboot, OBD discovery and AT commands, the BGATE tasks, LED, buzzer, imports, reports, camera,
 * cellular RSSI and Cfg. All 24 values are distinct, so a name maps back to exactly one constant.
 * Interface fields are implicitly public static final, so the explicit modifiers change nothing.
 */
package com.obmevia.bridetix.common.constants;

public interface ThreadNameConstants {

	/**
	 * Names are "Task_" plus an area; the file tasks add a one-letter action suffix (R, C, B or
	 * U).
	 */
	public static final String TASK_FILE_REFRESH_SLOG = "Task_SlogR";

	public static final String TASK_FILE_CLEAN_SLOG = "Task_SlogC";

	public static final String TASK_FILE_BACKUP_DEBUG = "Task_DebugB";

	public static final String TASK_FILE_UPLOAD_DEBUG = "Task_DebugU";

	public static final String TASK_FILE_CLEAN_DEBUG = "Task_DebugC";

	public static final String TASK_FILE_UPLOAD_APP_LOG = "Task_AppU";

	public static final String TASK_FILE_MONITOR_DISK= "Task_Disk";

	public static final String TASK_DEVICE_REBOOT= "Task_Reboot";

	public static final String TASK_OBD_DISCOVER = "Task_Discover";

	public static final String TASK_OBD_AT = "Task_At";

	public static final String TASK_BGATE_ASYNC_SEND = "Task_Async";

	public static final String TASK_BGATE_AUTH = "Task_Auth";

	public static final String TASK_BGATE_CONNECT = "Task_Conn";

	public static final String TASK_LED = "Task_LED";

	public static final String TASK_BUZZER_BEEP = "Task_Beep";

	public static final String TASK_BUZZER_OVER_SPEED_BEEP = "Task_OverSpeed";

	public static final String TASK_IMPORT_DRIVER = "Task_Driver";

	public static final String TASK_IMPORT_BOUNDARY = "Task_Boundary";

	public static final String TASK_IMPORT_STATE_MACHINE = "Task_State";

	public static final String TASK_REPORT_BLACKBOX = "Task_Black";

	public static final String TASK_REPORT_LOG = "Task_Log";

	public static final String TASK_CAMERA = "Task_Camera";

	public static final String TASK_CELLULAR_RSSI = "Task_Rssi";

	public static final String TASK_Cfg = "Task_Cfg";
}
