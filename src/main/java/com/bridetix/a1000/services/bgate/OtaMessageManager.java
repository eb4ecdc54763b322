/*
 * Queues outgoing OTA reporting messages in the message data manager and delivers them over two
 * BGate connections, a primary and a redundant one, sending each packet to both. saveMessage
 * stamps a message with a fresh ID and stores it; delivery then comes either from a timer job that
 * start() launches when auto reporting is on, or on demand from sendPendingMessagesAsync, which
 * runs an AsyncTask that drains the queue until it is empty or a timeout passes. A single listener
 * shared by both clients turns send, failure and ack events into status updates in the data
 * manager and asks both clients to reconnect after a disconnect. The timer and async paths send
 * only while the primary reports connected, and start() initializes the clients before any
 * connecting or sending.
 */
package com.bridetix.a1000.services.bgate;

import android.os.AsyncTask;

import com.bridetix.dao.manager.MessageDataManager;
import com.obmevia.bridetix.a1000.services.cm.ConfigurationService;
import com.obmevia.bridetix.a1000.services.cm.basic.BGateConfig;
import com.obmevia.bridetix.common.constants.CommonConstants;
import com.obmevia.bridetix.common.entity.message.OutboundMessage;
import com.obmevia.bridetix.common.logging.Logger;
import com.obmevia.bridetix.common.logging.LoggerManager;
import com.obmevia.bridetix.common.scheduler.ScheduledExecutionTask;
import com.obmevia.bridetix.common.scheduler.ThreadNamingTools;
import com.obmevia.bridetix.eseal.model.Packet;
import com.obmevia.bridetix.eseal.model.events.RawDataPacket;
import com.obmevia.bridetix.eseal.util.A300TLVBase;

import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class OtaMessageManager {

    private static final String TAG = "Srv_BGate";
    private static final String CONST_TIMER_SENDER = "Timer_Sender";
    private static final String CONST_SEND_THREAD = "Task_Async";

    /**
     * Set when an async send is requested while the primary is not connected; the next
     * onEstablished with the primary connected consumes it and starts the stored sender.
     */
    private transient boolean needAsyncDataReporting = false;

    /**
     * Guards needAsyncDataReporting and asyncDataReporting, which sendPendingMessagesAsync writes
     * and which onEstablished and the deadline timer read on other threads.
     */
    private final Object asyncReportingLock = new Object();

    private Logger logger;

    private BGateConfig bGateConfig;

    private Set<String> ackEvents;

    private MessageDataManager messageDataManager;

    private OtaMessageIdGenerator messageSequenceGenerator;

    private ScheduledExecutionTask realtimeDataReportingTask;

    private BGateClient primaryClient;
    private BGateClient redundantClient;

    /**
     * One instance is shared by both clients, so its state and debounce cover events from either
     * connection.
     */
    private class DefaultConnectionStateListener implements BGateClientEventListener {

        /**
         * Starts at creation time, so a disconnect within CommonConstants.SECOND milliseconds of
         * construction is also skipped.
         */
        private transient long lastDisconnectTimestamp = System.currentTimeMillis();

        @Override
        public synchronized void onDisconnect(String clientName) {
            // The window is shared by both clients: if the primary drops and the redundant one
            // follows inside it, only the first triggers a reconnect, which reconnects both
            // clients anyway.
            if (System.currentTimeMillis() - lastDisconnectTimestamp < CommonConstants.SECOND.intValue()) {
                logger.debug(TAG, "<disconnected> " + clientName + ", skipped");
                return;
            }

            lastDisconnectTimestamp = System.currentTimeMillis();

            logger.debug(TAG, "<disconnected> " + clientName);
            if (bGateConfig.getMonitoringReconnect()) {
                triggerReconnect();
            }
        }

        @Override
        public void onEstablished(String clientName) {
            synchronized (asyncReportingLock) {
                // Only a connection event while the primary is up releases the deferred sender, so
                // a redundant connection alone leaves it waiting; clearing the flag here stops the
                // deadline timer from also calling onFinish.
                if (needAsyncDataReporting && primaryClient.isConnected()) {
                    logger.debug(TAG, "<connected> " + clientName + ", has asynchronous data needs to reporting");
                    needAsyncDataReporting = false;
                    // The deadline restarts now, so a sender made with a 5000 ms timeout that
                    // waited 3000 ms for the connection still gets the full 5000 ms to drain.
                    asyncDataReporting.updateExitTimestamp();
                    asyncDataReporting.execute();
                }
            }
        }

        @Override
        public void onCommandReceived(String commandName, A300TLVBase commandEntity) {
        }

        @Override
        public void onMessageSent(RawDataPacket messages) {
            // Confirmable messages are only marked sent here and wait for an ack; non-confirmable
            // ones count as delivered as soon as they are sent.
            if (messages.isAckEnable()) {
                logger.debug(TAG, ">>> CON sent, MID: " + messages.getMessageIds());
                messageDataManager.updateMessageSent(messages.getMessageIds());
            } else {
                logger.debug(TAG, ">>> NON-CON delivered, MID: " + messages.getMessageIds());
                messageDataManager.updateMessageDelivered(messages.getMessageIds());
            }
        }

        @Override
        public void onMessageDeliveryFailed(String reason, RawDataPacket deliveryMessages) {
            logger.error(TAG, ">>> " + reason + ", MID: " + deliveryMessages.getMessageIds());
            messageDataManager.updateMessageFailed(deliveryMessages.getMessageIds());
        }

        @Override
        public void onMessageAckReceived() {
            // The ack event carries no message IDs; the data manager decides which messages it
            // settles and returns their IDs, which are used here only for logging.
            List<?> messageIds = messageDataManager.updateAckMessageDelivered();
            logger.debug(TAG, "<<< ACK , MID: " + messageIds);
        }
    }

    /**
     * Both clients share the config and the listener and differ only in the redundant flag; the
     * ack and retry settings are copied to the data manager once, here.
     */
    public OtaMessageManager() {
        logger = LoggerManager.getLogger();
        bGateConfig = ConfigurationService.getInstance().getBGateConfig();
        ackEvents = bGateConfig.getAckEventSet();

        DefaultConnectionStateListener listener = new DefaultConnectionStateListener();

        primaryClient = new BGateClient(bGateConfig, false, listener);
        redundantClient = new BGateClient(bGateConfig, true, listener);

        messageDataManager = new MessageDataManager();
        messageDataManager.setCompositeEnable(bGateConfig.getCompositeReportingEnable());
        messageDataManager.setAckTimeout(bGateConfig.getAckTimeout());
        messageDataManager.setAckThreshold(bGateConfig.getAckThreshold());
        messageDataManager.setMessageTimeout(bGateConfig.getMessageTimeout());
        messageDataManager.setMessageRetryTimes(bGateConfig.getMessageRetryTimes());

        // With message ID reset on, numbering starts from 0; otherwise it continues from the
        // highest ID already stored, so new messages follow the existing ones.
        int messageIdBase = 0;
        if (!bGateConfig.getMessageIdReset()) {
            messageIdBase = messageDataManager.getMaxMessageId();
        }

        messageSequenceGenerator = new OtaMessageIdGenerator(messageIdBase);

        // Each run of the job sends at most one message, with CommonConstants.SECOND passed as the
        // task's interval.
        realtimeDataReportingTask = new ScheduledExecutionTask(new ScheduledExecutionTask.Job() {
            @Override
            public void perform() {
                sendNextPendingMessage();
            }
        }, CONST_TIMER_SENDER, CommonConstants.SECOND);
    }

    public void triggerMonitor() {
        primaryClient.triggerConnect("trigger by monitoring, ");
        redundantClient.triggerConnect("trigger by monitoring, ");
    }

    public void triggerNetworkChanged() {
        primaryClient.triggerConnect("trigger by network changed, ");
        redundantClient.triggerConnect("trigger by network changed, ");
    }

    /**
     * Used when a deferred async send needs the primary up; both clients are asked to connect.
     */
    private void triggerConnectFirst() {
        primaryClient.triggerConnect("trigger by pending messages, ");
        redundantClient.triggerConnect("trigger by pending messages, ");
    }

    /**
     * Re-checks the same flag as onDisconnect, so a direct call still respects the reconnect
     * setting.
     */
    private void triggerReconnect() {
        if (bGateConfig.getMonitoringReconnect()) {
            primaryClient.triggerConnect("trigger by deactivated connection, ");
            redundantClient.triggerConnect("trigger by deactivated connection, ");
        } else {
            logger.debug(TAG, "reconnect is disabled.");
        }
    }

    /**
     * The timer job starts only when auto reporting is on; otherwise delivery depends on callers
     * using sendPendingMessagesAsync.
     */
    public void start() {
        primaryClient.initialize();
        redundantClient.initialize();

        if (bGateConfig.getAutoReportingEnable()) {
            logger.debug(TAG, "auto reporting enabled, and start to reporting");
            realtimeDataReportingTask.start();
        }
    }

    public void release() {
        if (primaryClient != null) {
            primaryClient.triggerDisconnect();
        }
        if (redundantClient != null) {
            redundantClient.triggerDisconnect();
        }
    }

    /**
     * Reflects only the primary connection; the redundant client's state does not affect the
     * result.
     */
    public boolean getStatus(){
        if (primaryClient != null) {
            return primaryClient.isConnected();
        }
        return false;
    }

    /**
     * Synchronized so packets go out one at a time; an exception from the primary send skips the
     * redundant send and is only logged, so the caller never sees it.
     */
    public synchronized void sendMessagePacket(Packet packet) {
        try {
            primaryClient.sendPacket(packet);
            redundantClient.sendPacket(packet);
        } catch (Exception e) {
            logger.error(TAG, "Send packet failed, ", e);
        }
    }


    public void saveMessage(OtaMessage otaMessage) {
        try {
            String eventId = otaMessage.getEventId();

            // Example: with force off, acks on and ackEvents holding only "A", event "A" becomes
            // confirmable and event "B" non-confirmable; with force on, every event is
            // confirmable.
            boolean ackEnable = bGateConfig.getAckForceEnable() ||
                    (bGateConfig.getAckEnable() && ackEvents.contains(eventId));

            if (ackEnable) {
                otaMessage.confirmable();
            } else {
                otaMessage.non_confirmable();
            }

            // The same ID goes into the packet and the stored record, so later sent, failed and
            // ack updates, which report message IDs, refer back to this record.
            short messageId = messageSequenceGenerator.nextValue();
            String packet = otaMessage.buildPacket(messageId);
            logger.debug(TAG, "<save-reporting-msg> " + otaMessage.toString());

            messageDataManager.saveReportingMessage(eventId, packet, (int) messageId, ackEnable);
        } catch (Exception e) {
            // Failures are logged and swallowed, so a caller cannot tell whether the message was
            // stored.
            logger.error(TAG, "Save deliver message failed, " + e.getLocalizedMessage(), e);
        }
    }

    private synchronized void sendNextPendingMessage() {
        // While the primary is down, the message is never fetched, so it stays queued for the next
        // timer run.
        if (!primaryClient.isConnected()) {
            logger.debug(TAG, "<send-next>  primary connection lost");
            return;
        }

        OutboundMessage message = messageDataManager.getNextMessage();
        if (message == null) {
            return;
        }

        logger.debug(TAG, "<send-next> " + message);
        RawDataPacket deliveryMessages = RawDataPacket.givenRawDataPacket(message);
        sendMessagePacket(deliveryMessages);
    }

    private synchronized void sendMessage(OutboundMessage message) {
        if (message == null) {
            logger.debug(TAG, "<send-async> empty message");
            return;
        }

        // Unlike the timer path, this message was already taken from the queue, so it is set back
        // to pending before returning.
        if (!primaryClient.isConnected()) {
            logger.debug(TAG, "<send-async>  primary connection lost");
            messageDataManager.updateMessagePending(message.getMessageIds());
            return;
        }

        logger.debug(TAG, "<send-async> " + message);
        RawDataPacket deliveryMessages = RawDataPacket.givenRawDataPacket(message);
        sendMessagePacket(deliveryMessages);
    }

    /**
     * onFinish runs on the caller's thread for the early exits, but on the background thread once
     * a sender runs. If the primary has not connected by the timeout, it runs on a timer thread.
     */
    public void sendPendingMessagesAsync(Integer timeout, OtaMessageDeliverCallback callback) {
        // if turn on auto-delivery, no need to using this interface
        if (bGateConfig.getAutoReportingEnable()) {
            // While the timer job delivers messages the async drain is not used, and the callback
            // fires at once on the caller's thread.
            callback.onFinish();
            return;
        }

        if (!messageDataManager.hasPendingMessage()) {
            callback.onFinish();
            return;
        }

        if (primaryClient.isConnected()) {
            logger.debug(TAG, "<send-async> execute");
            new AsyncMessageSender(OtaMessageManager.this, messageDataManager, timeout, callback).execute();
        } else {
            logger.debug(TAG, "<send-async> connect, then execute ");
            final AsyncMessageSender sender = new AsyncMessageSender(OtaMessageManager.this, messageDataManager, timeout, callback);
            synchronized (asyncReportingLock) {
                // Only the latest deferred sender is kept; setting both values under the lock
                // stops onEstablished from seeing the flag without its sender.
                asyncDataReporting = sender;
                needAsyncDataReporting = true;
            }
            triggerConnectFirst();
            // With a timeout of 0 or less, no timer is set and the sender waits for the primary
            // with no limit.
            if (timeout > 0) {
                // The sender checks its deadline only once it runs, so this timer finishes it when
                // the primary has not connected by then.
                final Timer deadline = new Timer(CONST_SEND_THREAD, true);
                deadline.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Cancelling its own Timer lets the timer's thread end after this single
                        // run.
                        deadline.cancel();
                        synchronized (asyncReportingLock) {
                            // Returns if onEstablished has already started this sender or a later
                            // call replaced it, so this timer and a started sender never both call
                            // onFinish.
                            if (!needAsyncDataReporting || asyncDataReporting != sender) {
                                return;
                            }
                            needAsyncDataReporting = false;
                        }
                        logger.debug(TAG, "<send-async> timeout, primary not connected");
                        callback.onFinish();
                    }
                }, timeout);
            }
        }
    }


    /**
     * The deferred sender that waits for a primary connection; it is read and written only under
     * asyncReportingLock.
     */
    private AsyncMessageSender asyncDataReporting;

    /**
     * Static, so it reaches the manager only through the explicit reference; as an AsyncTask, each
     * instance can be executed only once.
     */
    private static class AsyncMessageSender extends AsyncTask<Void, Void, Void> {

        private Logger logger = LoggerManager.getLogger();
        private int timeout;
        private long exitTimestamp;
        private OtaMessageManager otaMessageManager;
        private MessageDataManager messageDataManager;
        private OtaMessageDeliverCallback callback;

        private AsyncMessageSender(OtaMessageManager otaMessageManager, MessageDataManager messageDataManager,
                                   Integer timeout, OtaMessageDeliverCallback callback) {
            this.otaMessageManager = otaMessageManager;
            this.timeout = timeout;
            // The deadline counts from construction; a timeout of 0 or less disables it in
            // doInBackground.
            this.exitTimestamp = System.currentTimeMillis() + timeout;
            this.messageDataManager = messageDataManager;
            this.callback = callback;
        }

        private void updateExitTimestamp() {
            this.exitTimestamp = System.currentTimeMillis() + timeout;
        }

        @Override
        protected Void doInBackground(Void... params) {

            ThreadNamingTools.givenThreadName(CONST_SEND_THREAD);

            while (true) {

                if (timeout > 0 && System.currentTimeMillis() > exitTimestamp) {
                    logger.debug(TAG, "<send-async> timeout");
                    break;
                }

                OutboundMessage message = messageDataManager.getNextMessage();
                if (message == null) {
                    // An empty queue ends the run only when the data manager reports no
                    // confirmable message still delivering; otherwise the loop keeps polling so
                    // messages that become ready again can still be sent.
                    if (messageDataManager.noConfirmMessageDelivering()) {
                        logger.debug(TAG, "<send-async> no pending messages");
                        break;
                    }

                    if (timeout > 0) {
                        try {
                            // Waits 300 ms between polls while confirmable messages are
                            // outstanding and a deadline bounds the wait.
                            Thread.sleep(300);
                            continue;
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                }

                // Goes through the manager's synchronized sendMessage, which is serialized with
                // the timer path and returns the message to pending if the primary has dropped.
                otaMessageManager.sendMessage(message);

            }

            logger.debug(TAG, "<send-async> finish");
            // Called from doInBackground, so it runs on the background thread, not the UI thread.
            callback.onFinish();

            return null;
        }
    }
}
