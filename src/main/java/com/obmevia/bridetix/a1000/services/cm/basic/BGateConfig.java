/*
 * Holds the settings for the BGate server connection: a main host and port, optional backup,
 * redundant and redundant-backup endpoints, retry counts and intervals, keep-alive and monitoring
 * timing, acknowledgement and message timeouts, and reporting switches. Every field starts at its
 * declared default and can be replaced by ConfigurationService, which matches the @Parameter key
 * against the loaded properties and writes the field by reflection. The getters return fields
 * directly. The Exist checks derive their answer from whether a host string is non-empty, and the
 * Enabled checks from whether an interval is above zero.
 */
package com.obmevia.bridetix.a1000.services.cm.basic;

import com.obmevia.bridetix.a1000.services.cm.AbstractConfig;
import com.obmevia.bridetix.a1000.services.cm.definition.Category;
import com.obmevia.bridetix.a1000.services.cm.definition.Parameter;
import com.obmevia.bridetix.a1000.services.cm.definition.ParameterUnit;

import java.util.HashSet;
import java.util.Set;

@Category(id = "Server", name = "BGate Configuration")
public class BGateConfig extends AbstractConfig {

	@Parameter(value = "BGATE_HOST")
	private String host = "203.0.113.10";

	@Parameter(value = "BGATE_PORT")
	private Integer port = 8300;

	/**
	 * Null until a property sets it; isBackupServerExist treats null and an empty string alike as
	 * no backup.
	 */
	@Parameter(value = "BGATE_BACKUP_HOST")
	private String backupHost;

	/**
	 * Null unless configured, so getBackupPort returns null when no backup is set; check
	 * isBackupServerExist first.
	 */
	@Parameter(value = "BGATE_BACKUP_PORT")
	private Integer backupPort;

	@Parameter(value = "BGATE_REDUNDANT_HOST")
	private String redundantHost;

	@Parameter(value = "BGATE_REDUNDANT_PORT")
	private Integer redundantPort;

	@Parameter(value = "BGATE_REDUNDANT_BACKUP_HOST")
	private String redundantBackupHost;

	@Parameter(value = "BGATE_REDUNDANT_BACKUP_PORT")
	private Integer redundantBackupPort;

	@Parameter(value = "BGATE_LOG_ENABLED")
	private Boolean bgateLogEnabled = true;

	/**
	 * The default of 0 makes isMonitoringEnabled false. configurable = false is only annotation
	 * data here: applyProperties ignores it and still overrides the field when the key is present.
	 */
	@Parameter(value = "BGATE_MONITORING_INTERVAL", configurable = false, unit = ParameterUnit.SECOND)
	private Integer monitoringInterval = 0;

	@Parameter(value = "BGATE_MONITORING_NETWORK_CHANGE")
	private Boolean monitoringNetworkChange = true;

	@Parameter(value = "BGATE_MONITORING_RECONNECT")
	private Boolean monitoringReconnect = true;

	@Parameter(value = "BGATE_MASTER_RETRY")
	private Integer masterRetryTime = 3;

	@Parameter(value = "BGATE_REDUNDANT_RETRY")
	private Integer redundantRetryTime = 5;

	@Parameter(value = "BGATE_SOCKET_TIMEOUT", configurable = false, unit = ParameterUnit.SECOND)
	private Integer socketTimeout = 5 * 1000;

	@Parameter(value = "BGATE_KEEPALIVE_INTERVAL", configurable = false, unit = ParameterUnit.SECOND)
	private Integer keepAliveInterval = 10 * 1000;

	@Parameter(value = "BGATE_KEEPALIVE_RESP_TIMEOUT", configurable = false, unit = ParameterUnit.SECOND)
	private Integer keepAliveResponseTimeout = 15 * 1000;

	@Parameter(value = "BGATE_RETRY_INTERVAL", unit = ParameterUnit.SECOND)
	private Integer retryInterval = 5 * 1000;

	/**
	 * Matched against this exact key text, so the properties file must use the same spelling for
	 * the override to apply.
	 */
	@Parameter(value = "BAGTE_COMPOSITE_REPORTING")
	private Boolean compositeReportingEnable = false;
	
	@Parameter(value = "BGATE_ACK_FORCE_ENABLE")
	private Boolean ackForceEnable = true;

	@Parameter(value = "BGATE_ACK_ENABLE")
	private Boolean ackEnable = false;
	
	/**
	 * Comma-separated list read by getAckEventSet. Entries are not trimmed, so write them without
	 * spaces after the commas.
	 */
	@Parameter(value = "BGATE_ACK_EVENTS")
	private String ackEvents = "0009,000A";
	
	@Parameter(value = "BGATE_ACK_TIMEOUT", unit = ParameterUnit.SECOND)
	private Integer ackTimeout = 12000;
	
	@Parameter(value = "BGATE_ACK_TIMEOUT_THRESHOLD")
	private Integer ackThreshold = 2;

	@Parameter(value = "BGATE_MSG_TIMEOUT", unit = ParameterUnit.SECOND)
	private Integer messageTimeout = 5000;

	@Parameter(value = "BGATE_MSG_RETRY")
	private Integer messageRetryTimes = 2;

	@Parameter(value = "BGATE_AUTO_REPORTING_ENABLE")
	private Boolean autoReportingEnable = false;

	@Parameter(value = "BGATE_SMS_ENABLE")
	private Boolean smsEnable = false;

	@Parameter(value = "BGATE_MSG_ID_RESET")
	private Boolean messageIdReset = true;

	@Parameter(value = "BGATE_OTA_PROCESS_NOTIFY")
	private Boolean otaProcessNotify = true;
	
	//Control whether broadcast location reporting enable or not while roam high
	@Parameter(value = "BGATE_ROAMING_HIGH_ENABLE")
	private Boolean roamingHighEnable = false;
	
	//Control whether broadcast location reporting enable or not while roam low
	@Parameter(value = "BGATE_ROAMING_LOW_ENABLE")
	private Boolean roamingLowEnable = false;
	
	//Control whether broadcast position reporting enable or not while roam
	@Parameter(value = "BGATE_ROAMING_POSITION_ENABLE")
	private Boolean roamingPositionEnable = false;

	public Integer getSocketTimeout() {
		return socketTimeout;
	}

	/**
	 * A zero or negative interval turns keep-alive off. The default 10 * 1000 = 10000 gives true.
	 */
	public Boolean isKeepAliveEnabled() {
		return keepAliveInterval > 0;
	}

	public Integer getKeepAliveInterval() {
		return keepAliveInterval;
	}

	public Integer getKeepAliveResponseTimeout() {
		return keepAliveResponseTimeout;
	}

	public String getHost() {
		return host;
	}

	public Integer getPort() {
		return port;
	}

	public String getBackupHost() {
		return backupHost;
	}

	public Integer getBackupPort() {
		return backupPort;
	}

	public String getRedundantHost() {
		return redundantHost;
	}

	public Integer getRedundantPort() {
		return redundantPort;
	}

	public Integer getRedundantBackupPort() {
		return redundantBackupPort;
	}

	/**
	 * An empty string counts as absent. "BGATE_BACKUP_HOST=" with no value is stored as "", which
	 * has length 0, so this returns false.
	 */
	public boolean isBackupServerExist() {
		return backupHost != null && backupHost.length() > 0;
	}

	public boolean isRedundantServerExist() {
		return redundantHost != null && redundantHost.length() > 0;
	}

	/**
	 * redundantBackupHost has no getter; this check is the only shown read of it.
	 */
	public boolean isRedundantBackupServerExist() {
		return redundantBackupHost != null && redundantBackupHost.length() > 0;
	}

	public Integer getMonitoringInterval() {
		return monitoringInterval;
	}

	public Integer getRedundantRetryTime() {
		return redundantRetryTime;
	}

	/**
	 * With the default interval of 0 this is false until a property sets a positive value.
	 */
	public boolean isMonitoringEnabled() {
		return monitoringInterval > 0;
	}

	public Integer getMasterRetryTime() {
		return masterRetryTime;
	}

	public Integer getRetryInterval() {
		return retryInterval;
	}

	public Integer getAckTimeout() {
		return ackTimeout;
	}

	public Integer getAckThreshold() {
		return ackThreshold;
	}

	public Boolean getAutoReportingEnable() {
		return autoReportingEnable;
	}

	public Boolean getAckEnable() {
		return ackEnable;
	}
	
	public Boolean getAckForceEnable() {
		return ackForceEnable;
	}
	
	public Boolean getMonitoringNetworkChange() {
		return monitoringNetworkChange;
	}
	
	/**
	 * Builds a fresh set on each call, so changing the result never touches the config.
	 * "0009,000a" yields {"0009", "000A"}. String.split drops trailing empty strings, so "0009,"
	 * yields just {"0009"}. An empty value yields a set holding one empty string.
	 */
	public Set<String> getAckEventSet() {
		Set<String> set = new HashSet<>();
		for (String s : ackEvents.split(",")) {
			set.add(s.toUpperCase());
		}
		return set;
	}

	public Boolean getBgateLogEnabled() {
		return bgateLogEnabled;
	}

	public Boolean getCompositeReportingEnable() {
		return compositeReportingEnable;
	}

	public Integer getMessageTimeout() {
		return messageTimeout;
	}

	public Boolean getMonitoringReconnect() {
		return monitoringReconnect;
	}

	public Boolean getMessageIdReset() {
		return messageIdReset;
	}

	public Integer getMessageRetryTimes() {
		return messageRetryTimes;
	}
}
