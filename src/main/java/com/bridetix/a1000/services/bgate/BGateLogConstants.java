/*
 * Holds the shared log tags and message fragments that the gateway classes concatenate into their
 * log lines. Most values end with a space or ", " so that they can be joined directly.
 */
package com.bridetix.a1000.services.bgate;

public interface BGateLogConstants {
    /**
     * Action tags that prefix log lines; ACTION_CONNECT_TIMEOUT is passed as the prefix to
     * resetInitialState when a connect deadline expires.
     */
    String ACTION_INIT = "<initialize> ";
    String ACTION_AUTH = "<auth> ";
    String ACTION_CONNECT = "<connect> ";
    String ACTION_CONNECT_TIMEOUT = "<connect-timeout> ";
    String ACTION_DISCONNECT = "<disconnect> ";
    String ACTION_NETWORK_DEACTIVATED = "<deactivated> ";
    
    String LOG_EVENT_CREATE = "<create>";
    String LOG_EVENT_START = "<start> ";
    
    /**
     * Direction markers for incoming and outgoing traffic, with incoming prefixes built from
     * LOG_IN so that all of them share the same marker.
     */
    String LOG_IN = "<<< ";
    String LOG_OUT = ">>> ";
    String LOG_IN_AT_CMD = LOG_IN + "AT ";
    String LOG_IN_SMS = LOG_IN + "SMS ";
    String LOG_IN_RAW = LOG_IN + "RAW ";
    String LOG_IN_OTA = LOG_IN + "OTA ";
    String LOG_IN_ACK = LOG_IN + "ACK ";

    /**
     * Names under which entries are registered in a filter chain; the same string has to be used
     * for any later lookup or removal.
     */
    String FILTER_CHAIN_NAME_CODEC = "codec";
    String FILTER_CHAIN_NAME_KEEP_ALIVE = "keepAlive";

    String LOG_EVENT_SESSION = "<session> ";
    String LOG_EVENT_SEND_NEXT = "<send-next> ";
    String LOG_EVENT_SEND_ASYNC = "<send-async> ";
    String LOG_EVENT_RECEIVER = "<receive> ";
    String ENTITY_IDLE = "IDLE";
    String ENTITY_ACTIVATED = "ACTIVATED";
    String ENTITY_DEACTIVATED = "DEACTIVATED";
    String ENTITY_CLOSED = "CLOSED";
    String ENTITY_DESTROYED = "DESTROYED";
    String LOG_EVENT_SEND_SMS = "<sms-sender> ";
    String LOG_EVENT_CONNECTED = "<connected> ";
    String LOG_EVENT_DISCONNECTED = "<disconnected> ";

    /**
     * Failure reasons appended to send log lines, each already beginning with its severity word.
     */
    String FAILED_REASON_NOT_WRITTEN = "failed, write is failed.";
    String FAILED_REASON_SESSION = "failed, session is null.";
    String FAILED_REASON_WRITE_NULL = "failed, write is null.";
    String FAILED_REASON_DISCONNECT = "failed, session is disconnected.";
    String FAILED_REASON_THREAD = "warning, invalid interrupt.";

    String ENTITY_BGATE_CONNECTION = "CONN";
    String ENTITY_BGATE_SESSION = "SESSION";
    String ENTITY_CREATED = "CREATED";
    String ENTITY_ESTABLISHED = "ESTABLISHED";
    String ENTITY_DISCONNECT = "DISCONNECT";
    
    /**
     * Outcomes of the isConnectAllowed check, each appended after the connect tag and the caller's
     * prefix.
     */
    String LOG_MONITOR_IS_ALLOWED = "connection is allowed";
    String LOG_MONITOR_IS_CONNECTED = "connected, skipped";
    String LOG_MONITOR_IS_CONNECT_TIMEOUT = "connection timeout, now is allowed";
    String LOG_MONITOR_IS_CONNECTING = "connecting, skipped";
    
    /**
     * Describes what triggered a connection attempt, suitable as the prefix argument to
     * isConnectAllowed or resetInitialState.
     */
    String TRIGGER_SOURCE_CONNECTOR = "connection processor, ";
    String TRIGGER_SOURCE_PENDING_MSG = "trigger by pending messages, ";
    String TRIGGER_SOURCE_MONITOR = "trigger by monitoring, ";
    String TRIGGER_SOURCE_NETWORK_CHANGED = "trigger by network changed, ";
    String TRIGGER_SOURCE_DEACTIVATED = "trigger by deactivated connection, ";

}
