/*
 * Maps each configurable parameter to its id string, grouped by feature such as system, location
 * filtering, ADC, OBD, speed limits and driving-behaviour alarms. Most ids are four characters,
 * and every non-empty id here is distinct, so a lookup on a non-empty id reaches one parameter.
 * All values are string literals, which Java inlines into the classes that read them, so changing
 * an id needs those classes recompiled too.
 */
package com.obmevia.bridetix.common.constants;

/**
 * The Parameter Id Constants.
 */
public interface ParameterIdConstants {
	/********************************************/
	/*                 PARAMETERS               */
	/********************************************/
	/*System parameter*/
	public String BAT_UNIT_IMEI_PID = "";
	/**
	 * The only system parameter here with a non-empty id.
	 */
	public String BAT_UNIT_ID_PID = "1d00";
	public String BAT_UNIT_SERIES_PID = "";
    public String BAT_LOGSTASH_ENABLE_PID = "";
    public String BAT_LOGSTASH_SERVER_PID = "";
    public String BAT_LOGSTASH_SERVER_PORT_PID = "";
    
    /*Operation parameter*/
    public String LOCATION_UPDATE_MIN_TIME_PID = "";
    public String LOCATION_UPDATE_MIN_DISTANCE_PID = "";
    public String LOCATION_DATA_REPORT_PID = "";
    public String LOG_POSITION_INTERVAL_PID = "1e03";
    public String LOG_POSITION_DISTANCE_PID = "1e02";
    public String LOG_POSITION_GROUP_SIZE_PID = "";
    public String HARD_ACCELERATION_TOLERANCE_PID = "1d26";
    public String BLACK_BOX_LOG_CLEANER_INTERVAL_PID = "";
    public String BLACK_BOX_LOG_ENABLE_PID = "1e82";
    public String BLACK_BOX_LOG_SIZE_PID = "";
    public String BLACK_BOX_REPORT_ENABLE_PID = "1e84";
    public String LOCATION_SIMULATOR_ENABLE_PID = "";
    /**
     * The two CCED no-fix settings take ids from different ranges, 1004 and 1d02.
     */
    public String CCED_NOFIX_INTERVAL_PID  = "1004";
    public String CCED_NOFIX_PERIOD_PID = "1d02";
    
    /*communication parameter*/
    public String CELLULAR_STATUS_POLLING_INTERVAL_PID = "";
    /**
     * The location filter ids run 1d11 to 1d15 in listed order, with the vertical-velocity limit
     * apart at 1d2e.
     */
    public String LOCATION_FILTER_2D_HDOP_PID = "1d11";
    public String LOCATION_FILTER_3D_HDOP_PID = "1d12";
    public String LOCATION_FILTER_ALT_MAX_PID = "1d13";
    public String LOCATION_FILTER_ALT_MIN_PID = "1d14";
    public String LOCATION_FILTER_SPEED_MAX_PID = "1d15";
    public String LOCATION_FILTER_VERTICAL_VELOCITY_MAX_PID = "1d2e";
    
	/**
	 * Five allowed MCC slots numbered 1 to 5 take consecutive ids 1e11 to 1e15, so slot n maps to
	 * 1e1n.
	 */
	public String MCC_ALLOWED_ID_1_PID = "1e11";
	public String MCC_ALLOWED_ID_2_PID = "1e12";
	public String MCC_ALLOWED_ID_3_PID = "1e13";
	public String MCC_ALLOWED_ID_4_PID = "1e14";
	public String MCC_ALLOWED_ID_5_PID = "1e15";
	
	
	/*Extension power parameter*/
	public String JOURNEY_ADC_DETECTION_PID = "";
	public String ADC_POLLING_PERIOD_PID = "";
	public String ADC_MINIMUM_VOLTAGE_PID = "";
	public String ADC_FACTOR_PID = "";
	/* New ADC Parameters */
    public String ADC_VOLT_START_JOURNEY_LEVEL_PID = "1028";
    public String ADC_VOLT_STOP_JOURNEY_LEVEL_PID = "1029";
    public String ADC_VOLT_JOURNEY_BUFF_NUM_PID = "106B";
    public String ADC_VOLT_JOURNEY_PERCENT_LIMIT_PID = "106C";
    public String ADC_VOLT_JOURNEY_SPEED_LIMIT_PID = "106D";
	
	/*Battery parameter*/
	public String BATTERY_VOLTAGE_DETECTION_PID = "";
	public String BATTERY_THRESHOLD_MAX_VOLTAGE_PID = "";
	public String BATTERY_THRESHOLD_LOW_PERCENT_PID = "";
	public String BATTERY_THRESHOLD_LOW_VOLTAGE_PID = "";
	public String BATTERY_THRESHOLD_CRITICAL_PERCENT_PID = "";
	public String BATTERY_THRESHOLD_CRITICAL_VOLTAGE_PID = "";
	public String BATTERY_THRESHOLD_TIMES_PID = "";
	public String BATTERY_PERCENT_DETECTION_PID = "";
	
	/*GSensor parameter*/
	public String HARD_BRAKE_LIMIT_PID = "1e07";
	public String HARD_ACCELERATION_LIMIT_PID = "1e08";
	public String ACCELERATION_HDOP_LIMIT_PID = "1e09";
	public String OVER_SPEED_HDOP_LIMIT_PID = "1e06";
	
	/*OBD parameter*/
	public String OBD_ADDRESS_PID = "";
	public String OBD_PROTOCOL_PID = "";
	public String OBD_DATA_PIDS_PID = "";
	/**
	 * Among the OBD constants only the polling interval and five maximum or minimum thresholds
	 * have ids, all in the 105x range: 1058, 1059, 105a, 105d, 105e and 105f.
	 */
	public String OBD_POLLING_INTERVAL_PID = "105f";
	public String OBD_INFO_REPORTING_INTERVAL_PID = "";
	public String OBD_HEALTH_CHECK_INTERVAL_PID = "";
	public String OBD_WARNING_REPORTING_INTERVAL_PID = "";
	public String OBD_RPM_MAX_VALUE_PID = "105d";
	public String OBD_SPEED_MAX_VALUE_PID = "105e";
	public String OBD_COOL_TEMP_MAX_VALUE_PID = "1058";
	public String OBD_VOLTAGE_MAX_VALUE_PID = "1059";
	public String OBD_VOLTAGE_MIN_VALUE_PID = "105a";
	
	/*Journey parameter*/
	public String JOURNEY_STATUS_PID = "";
	public String JOURNEY_SEAL_DETECTION_PID = "";
	public String JOURNEY_OBD_DETECTION_PID = "";
	public String JOURNEY_ALWAYS_ON_PID = "";
	
	/*Step signal parameter*/
	public String INCOMING_CALL_WAIT_PID = "";
	public String INCOMING_CALL_NUMBER_PID = "";
	
	/*Sensor polling parameter*/
	public String W_SENSOR_MOTION_THRESHOLD_PID = "104a";
	public String SENSOR_ROLL_THRESHOLD_PID = "1020";
	public String SENSOR_HIGH_INT_THRESHOLD_PID = "1024";
	public String HA_LOW_SPEED_LIMIT_PID = "104e";
	public String HA_HIGH_SPEED_LIMIT_PID = "104f";
	public String HB_LOW_SPEED_LIMIT_PID = "1050";

	/*Media Parameter*/
	public String MEDIA_ALARM_BUZZER_ENABLE_PID = "";
	public String MEDIA_GPIO_ENABLE_PID = "";
	public String MEDIA_MP3_ENABLE_PID = "";
	
	/*BGate Parameter*/
	public String BGATE_HOST_PID = "";
	public String BGATE_PORT_PID = "";
	public String BGATE_KEEPALIVE_INTERVAL_PID = "";
	public String BGATE_KEEPALIVE_RESP_TIMEOUT_PID = "";
	public String BGATE_SOCKET_TIMEOUT_PID = "";
	
	public String BGATE_BACKUP_HOST_PID = "";
	public String BGATE_BACKUP_PORT_PID = "";
	public String BGATE_BACKUP_KEEPALIVE_INTERVAL_PID = "";
	public String BGATE_BACKUP_KEEPALIVE_RESP_TIMEOUT_PID = "";
	public String BGATE_BACKUP_SOCKET_TIMEOUT_PID = "";
		
	/*Speed Limit Parameter*/
	public String HIGH_SPEED_PID = "HIGH_SPEED";

    /*Immobilized Parameter*/
	public String PDO_OVER_SPEED_ENTER_TOLERANCE_PID = "1e20";
	public String PDO_OVER_SPEED_EXIT_TOLERANCE_PID = "1e27";
	
	/**
	 * The five speed limits take consecutive ids 1e21 to 1e25; only the first is named for polygon
	 * exit speed, the rest for PDO.
	 */
	public String POLYGON_OUT_SPEED_LIMIT_1_PID = "1e21";
	public String PDO_SPEED_LIMIT_2_PID = "1e22";
	public String PDO_SPEED_LIMIT_3_PID = "1e23";
	public String PDO_SPEED_LIMIT_4_PID = "1e24";
	public String PDO_SPEED_LIMIT_5_PID = "1e25";
	
	public String VEHICLE_ENGINE_ON_LEVEL_PID = "1e16";
	public String VEHICLE_IMMOBILIZED_STATE_PID = "1e17";
	
	/*CCED Parameter*/
	public String VEHICLE_IBUTTON_BUFFER_TIME_PID = "1e2a";
	
	public String AGF_SPEED_LIMIT_PID = "1e01";
	public String AGF_LOG_ENABLE_PID = "1e86";
	public String AGF_HDOP_PID = "1e2b";
	
	public String AUTO_GEOFENCE_ENA_PID = "1e80";
	public String AUTO_GEOFENCE_RAD_PID = "1e00";
	/**
	 * Its id 1e26 differs from HARD_ACCELERATION_TOLERANCE_PID's 1d26 only in the second
	 * character.
	 */
	public String AUTO_GEOFENCE_CONFIRM_TIME_PID = "1e26";

	/*Emergency Reporting Parameter*/
	public String EMERGENCY_DURATION_PID = "1d1c";
	public String EMERGENCY_INTERVAL_PID = "1d1d";
	public String EMERGENCY_DISTANCE_PID = "1d1e";
	
	/*Direction Report Parameter*/
	public String VEHICLE_TURN_SPEED_LIMIT_PID = "1e28";
	public String VEHICLE_DIRECTION_HDOP_LIMIT_PID = "1e2c";
	public String VEHICLE_DIR_CHANGE_LIMIT_PID = "1e2d";
	public String VEHICLE_DIR_SPEED_LIMIT_PID = "1e38";
	
	/*Idle Report Parameter*/
	public String VEHICLE_IDLE_GRACEPERIOD_PID = "1e0c";
    /**
     * Idle grace, end grace, excess time and speed limit take 1e0c to 1e0f in listed order, while
     * the idle percentage is left as an empty string.
     */
    public String VEHICLE_IDLEEND_GRACEPERIOD_PID = "1e0d";
    public String VEHICLE_IDLE_PERCENTAGE_PID = "";
    public String VEHICLE_IDLE_EXCESSIDLE_TIME_PID = "1e0e";
    public String VEHICLE_IDLE_SPEEDLIMIT_PID = "1e0f";
    
    /*System Status Parameter*/
    public String BOUNDARY_TOLERANCE_PID = "1e0a";
    
    /*Harsh Acceleration/Brake Parameter*/
    public String HARD_ACCELERATION_GRACE_PERIOD_PID = "1e3b";
    /**
     * The two maximum hard-acceleration limits, the second for high speed, use 1e19 and 1e32,
     * while the acceleration and brake grace periods use 1e3b and 1e3c.
     */
    public String HARD_ACCELERATION_MAX_LIMIT_PID = "1e19";
    public String HARD_ACCELERATION_MAX_LIMIT_HIGH_SPEED_PID = "1e32";
    
    public String HARD_BRAKE_GRACE_PERIOD_PID = "1e3c";
    
    /*iButton Authentication Parameter*/
    public String VEHICLE_START_IBUTTON_REQUIRED_PID = "1e81";
}
