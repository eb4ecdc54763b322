/*
 * Tracks the connection lifecycle of one gateway client, either the active or the standby one, by
 * keeping the server address, connected and connecting flags, a retry counter and a deadline for
 * connect attempts. setClientType fills in the address and validity from configuration, and
 * setMaximumRetryTimes sets the threshold that the retry logic compares against. A connect cycle
 * calls isConnectAllowed, setConnectingState, and then either setConnectionEstablished or
 * setConnectionFailed. resetInitialState or setInitialState returns the client to idle. The retry
 * counter is shared by increaseRetryTime, getServerAddress and the status text, so each of them
 * sees the others' changes.
 */
package com.bridetix.a1000.services.bgate;

import com.obmevia.bridetix.a1000.services.cm.basic.BGateConfig;
import com.obmevia.bridetix.common.constants.CommonConstants;
import com.obmevia.bridetix.common.constants.FormatConstants;
import com.obmevia.bridetix.common.logging.Logger;
import com.obmevia.bridetix.common.logging.LoggerManager;

import java.net.InetSocketAddress;
import java.util.Date;

import org.apache.mina.core.session.IoSession;

public class BGateClientState {

	private static final String LOG_TAG = "Srv_BGate";

	/**
	 * False until setClientType finds a server to use, and every query below treats an invalid
	 * server as never connected and never allowed to connect.
	 */
	private boolean validServer = false;
	private boolean hasRedundant = false;
	/**
	 * Set only by setMaximumRetryTimes; until then it is 0, so the first increaseRetryTime call
	 * already reports the threshold as reached.
	 */
	private int masterRetryThreshold;
	private String name;
	private transient boolean isConnected = false;
	private transient boolean isConnecting = false;
	private transient boolean isConnectingMaster = true;
	private InetSocketAddress masterServerAddress;
	private int retryTimes = 0;
	/**
	 * Stays -1 until the first setConnectingState, which is why getConnectionStatus prints an
	 * expiration time only when it is positive.
	 */
	private long connectingExpiration = -1;
	private Logger logger = LoggerManager.getLogger();
	
	/**
	 * The standby client becomes valid only if the configuration has a backup server, so without
	 * one it has a name but no address. The active client is always valid and uses the primary
	 * host and port.
	 */
	void setClientType(BGateConfig bGateConfig, boolean isBackupClient) {
		if (isBackupClient) {
			if (bGateConfig.isBackupServerExist()) {
				validServer = true;
				this.masterServerAddress = new InetSocketAddress(bGateConfig.getBackupHost(), 
						bGateConfig.getBackupPort());
			}
			this.name = "{standby server}";
		} else {
			validServer = true;
			this.masterServerAddress = new InetSocketAddress(bGateConfig.getHost(),
					bGateConfig.getPort());
			this.name = "{active server}";
		}
	}
	
	void resetRetryTime() {
		this.retryTimes = 0;
	}

	/**
	 * Returns true once the incremented count reaches the threshold, for example with threshold 3
	 * the calls return false, false, true.
	 */
	boolean	increaseRetryTime() {
		this.retryTimes++;
		return this.retryTimes >= masterRetryThreshold;
	}

	// reset to the initial state if currently connected or connecting.
	void resetInitialState(String prefix) {
		if (isConnected || isConnecting)  {
			logger.debug(LOG_TAG, prefix+"reset state, previous state: " + getConnectionStatus(null));
			setInitialState();
		} 
	}
	
	// set initial state
	void setInitialState() {
		this.isConnected = false;
		this.isConnecting = false;
		this.isConnectingMaster = true;
		this.retryTimes = 0;
	}
	
	void setConnectingState() {
		this.isConnected = false;
		this.isConnecting = true;
		// The deadline is 90 times CommonConstants.SECOND past the current millisecond clock;
		// isConnectAllowed compares against it to recover from a connect attempt that never
		// finishes.
		this.connectingExpiration = System.currentTimeMillis() + CommonConstants.SECOND * 90;
	}
	
	void setConnectionEstablished() {
		this.isConnected = true;
		this.isConnecting = false;
	}
	
	private void setConnectionFailed() {
		this.isConnected = false;
		this.isConnecting = false;
	}
	
	/**
	 * When address is non-null, ex must also be non-null because its message is logged; the retry
	 * counter is not changed here.
	 */
	void setConnectionFailed(InetSocketAddress address, Exception ex) {
		if (address != null) {
			String msg = BGateLogConstants.ACTION_CONNECT + " failed, " + address.getAddress() + ":" + address.getPort()
				+ ", reason: " + ex.getLocalizedMessage() + ", retry:" + retryTimes;
			logger.debug(LOG_TAG, msg);
		} 
		setConnectionFailed();
	}

	/**
	 * Without redundancy, it returns the configured address and changes no state. With redundancy,
	 * a retry count strictly above the threshold clears the count and flips isConnectingMaster.
	 * For example, with threshold 3 and retryTimes 4, the count goes to 0 and the flag toggles.
	 * Every branch returns masterServerAddress.
	 */
	InetSocketAddress getServerAddress() {
		if (!hasRedundant) {
			return this.masterServerAddress;
		}
		
		int masterThreshold = this.masterRetryThreshold;
		InetSocketAddress master = this.masterServerAddress;
		
		if (this.retryTimes > masterThreshold) {
			this.retryTimes = 0;
			if (isConnectingMaster) {
				isConnectingMaster = false;
				return master;
			}
			else {
				isConnectingMaster = true;
				return master;
			}
		}
		
		return master;
	}
	
	boolean isValidServer() {
		return validServer;
	}
	
	boolean isConnected() {
		if (!validServer) {
			return false;
		}
		
		return isConnected;
	}
	
	/**
	 * Checks the conditions in order: invalid server, already connected, connecting but not yet
	 * expired, each returning false. An attempt whose deadline has passed is reset and allowed
	 * again, as is an idle client. Each outcome is logged with prefix.
	 */
	boolean isConnectAllowed(String prefix) {
		if (!validServer) {
			return false;
		}

		if (isConnected) {
			logger.debug(LOG_TAG, BGateLogConstants.ACTION_CONNECT + prefix + BGateLogConstants.LOG_MONITOR_IS_CONNECTED);
			return false;
		}
		
		if (isConnecting) {
			long now = System.currentTimeMillis();
			if (now > this.connectingExpiration) {
				resetInitialState(BGateLogConstants.ACTION_CONNECT_TIMEOUT);
				logger.debug(LOG_TAG, BGateLogConstants.ACTION_CONNECT + prefix + BGateLogConstants.LOG_MONITOR_IS_CONNECT_TIMEOUT);
				return true;
			}
			logger.debug(LOG_TAG, BGateLogConstants.ACTION_CONNECT + prefix + BGateLogConstants.LOG_MONITOR_IS_CONNECTING);
			return false;
		}
		logger.debug(LOG_TAG, BGateLogConstants.ACTION_CONNECT + prefix + BGateLogConstants.LOG_MONITOR_IS_ALLOWED);
		return true;
	}

	/**
	 * Only the first argument is stored, and an Integer that is null would throw
	 * NullPointerException when it is unboxed.
	 */
	void setMaximumRetryTimes(Integer masterRetryThreshold, Integer backupRetryThreshold) {
		this.masterRetryThreshold = masterRetryThreshold;
	}
	
	/**
	 * Produces one of three mutually exclusive summaries; connecting is checked before connected,
	 * and the peer address is added only when a session is given.
	 */
	String getConnectionStatus(IoSession session) {
		StringBuffer status = new StringBuffer();
		if (isConnecting) {
			status.append("connecting, ");
			if (connectingExpiration > 0) {
				status.append(" expiration time: ").
					append(FormatConstants.DEFAULT_DATETIME_FORMAT.format(new Date(connectingExpiration))).
					append(", ");	
			}
			status.append("retry: ").append(retryTimes);
		}
		else if(isConnected){
			status.append("connected, ");
			if (session != null) {
				status.append("peer: ").
					append(session.getRemoteAddress());
			}
		}
		else {
			status.append("disconnected, ");
			status.append("retry: ").
				append(retryTimes);
		}

		return status.toString();
	}

	public String getName() {
		return name;
	}
	
}
