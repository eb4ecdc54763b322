/*
 * Keeps one MINA TCP session to the server that BGateClientState selects, sends Packet objects
 * over it and routes the packets that come back. initialize builds the connector with a
 * length-prefixed codec and an optional keep-alive filter. triggerConnect starts a background
 * ConnectionTask that keeps calling connect until it returns true. Received frames are turned into
 * typed packets by their category byte. An auth request is answered on another task, an auth
 * result marks the link established, and OTA commands and acks go to the listener. Every failure,
 * close or session exception ends in disconnect, and the session and state fields are shared
 * between MINA threads and the AsyncTasks.
 */
package com.bridetix.a1000.services.bgate;

import android.os.AsyncTask;

import com.bridetix.dao.manager.MessageDataManager;
import com.obmevia.bridetix.a1000.services.cm.basic.BGateConfig;
import com.obmevia.bridetix.common.context.DeviceInfo;
import com.obmevia.bridetix.common.entity.message.MessageStatistics;
import com.obmevia.bridetix.common.logging.Logger;
import com.obmevia.bridetix.common.logging.LoggerManager;
import com.obmevia.bridetix.common.scheduler.ThreadNamingTools;
import com.obmevia.bridetix.eseal.exception.IPDXException;
import com.obmevia.bridetix.eseal.exception.IPDXUnpackingException;
import com.obmevia.bridetix.eseal.model.Packet;
import com.obmevia.bridetix.eseal.model.PacketImpl;
import com.obmevia.bridetix.eseal.model.events.AuthResultPacket;
import com.obmevia.bridetix.eseal.model.events.HeartBeatPacket;
import com.obmevia.bridetix.eseal.model.events.OtaCommandPacket;
import com.obmevia.bridetix.eseal.model.events.RawDataPacket;
import com.obmevia.bridetix.eseal.model.packets.OtaEventAcknowledgePacket;
import com.obmevia.bridetix.eseal.model.packets.auth.AuthRequestPacket;
import com.obmevia.bridetix.eseal.model.packets.auth.AuthResponsePacket;
import com.obmevia.bridetix.eseal.util.Codec;

import java.net.InetSocketAddress;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.future.WriteFuture;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.service.IoService;
import org.apache.mina.core.service.IoServiceListener;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;
import org.apache.mina.filter.keepalive.KeepAliveFilter;
import org.apache.mina.filter.keepalive.KeepAliveMessageFactory;
import org.apache.mina.filter.keepalive.KeepAliveRequestTimeoutHandler;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

/**
 * iPDX client that manages the connection to a BGate server.
 */
public class BGateClient {

	private Logger logger = LoggerManager.getLogger();
	private NioSocketConnector connector;
	private IoSession session;
	private MessageDataManager messageDataManager;
	/**
	 * Holds the server choice, retry counters and connection status, and nearly every public
	 * method checks it first.
	 */
	private transient BGateClientState clientState;
	private BGateConfig serverConfig;
	private BGateClientEventListener connectionEventListener;

	/**
	 * clientType goes with the config to setClientType, and the retry limits come from the master
	 * and redundant retry times.
	 */
	public BGateClient(BGateConfig config, boolean clientType, BGateClientEventListener connectionEventListener) {
		this.connectionEventListener = connectionEventListener;
		this.serverConfig = config;
		messageDataManager = new MessageDataManager();
		clientState = new BGateClientState();
		clientState.setClientType(serverConfig, clientType);
		clientState.setMaximumRetryTimes(serverConfig.getMasterRetryTime(), serverConfig.getRedundantRetryTime());
	}

	/**
	 * Builds a fresh connector on each call, and connect calls it again whenever the connector is
	 * null or disposed, so a disconnect is followed by a rebuild. Any Throwable is only logged,
	 * which can leave a partly built connector.
	 */
	public void initialize() {

		if (!clientState.isValidServer()) {

			return;

		}
		try {
			// create the connector
			connector = new NioSocketConnector();
			// setConnectTimeoutMillis takes milliseconds, so the configured socket timeout is read
			// as milliseconds.
			connector.setConnectTimeoutMillis(serverConfig.getSocketTimeout().intValue());

			// handler
			connector.setHandler(new InternalClientSessionHandler());

			connector.addListener(new InternalIoServiceListener());
			// codec filter
			ProtocolCodecFilter ipdxCodecFilter = new ProtocolCodecFilter(new EventCodecFactory());
			// The codec is added before keepAlive, so the keep-alive filter sees decoded objects
			// and its heartbeat request is encoded on the way out.
			connector.getFilterChain().addLast("codec", ipdxCodecFilter);

			// The filter sends a request after the reader has been idle for the interval, and
			// DEAF_SPEAKER makes it send requests without waiting for a response.
			if (serverConfig.isKeepAliveEnabled()) {
				KeepAliveFilter keepAliveFilter = new KeepAliveFilter( // keep-alive
						new ConnectionKeepAliveFactory(), // message factory
						IdleStatus.READER_IDLE, // IDLE status
						KeepAliveRequestTimeoutHandler.DEAF_SPEAKER, // handler
						serverConfig.getKeepAliveInterval().intValue(), // request interval
						serverConfig.getKeepAliveResponseTimeout().intValue()); // response
																		// timeout

				connector.getFilterChain().addLast("keepAlive", keepAliveFilter);

			}

			// Runs only after the whole filter chain is in place, so an exception above leaves the
			// state unchanged.
			clientState.setInitialState();

			logger.debug("Srv_BGate", "<initialize> " + clientState.getConnectionStatus(session));
		} catch (Throwable t) {
			logger.error("Srv_BGate", "<initialize> failed, " + t.getLocalizedMessage(), t);
		}
	}

	/**
	 * The message prefixes the log text and is passed to isConnectAllowed. ConnectionTask checks
	 * permission again on its own thread before connecting.
	 */
	public void triggerConnect(String message) {

		if (!clientState.isValidServer()) {

			return;

		}
		if (clientState.isConnectAllowed(message)) {
			new ConnectionTask().execute();
		} else {

			StringBuffer sb = new StringBuffer();
			sb.append("<connect> ");
			sb.append(message);
			sb.append(clientState.getServerAddress());
			sb.append(", ");
			sb.append(clientState.getConnectionStatus(session));

			logger.debug("Srv_BGate", sb.toString());
		}
	}

	public void triggerDisconnect() {

		if (!clientState.isValidServer()) {

			return;

		}

		disconnect();
	}

	/**
	 * Returns true, not false, when the server is not valid.
	 */
	public boolean isConnected() {

		if (!clientState.isValidServer()) {

			return true;

		}

		return clientState.isConnected();
	}

	/**
	 * Blocks the caller for at least 300 ms plus the write, so it should run off the main thread,
	 * as SendAuthenticationTask does. Each failed check goes through handleFailedPacketDelivery,
	 * which also disconnects, while a thrown exception is only logged and does not disconnect.
	 */
	public void sendPacket(Packet p) {

		if (!clientState.isValidServer()) {

			return;

		}
		try {
			if (session == null) {

				handleFailedPacketDelivery("failed, session is null.", p);

				return;
			}

			if (!session.isConnected()) {

				handleFailedPacketDelivery("failed, session is disconnected.", p);

				return;
			}

			WriteFuture writeFuture = session.write(p);

			if (writeFuture == null) {

				handleFailedPacketDelivery("failed, write is null.", p);

				return;

			}

			try {
				// The fixed pause comes before the wait. An interrupt is logged and swallowed, and
				// the send carries on.
				Thread.sleep(300);
			} catch (InterruptedException e) {
				logger.error("Srv_BGate", "warning, invalid interrupt.", e);

			}

			// Returns once the write has either completed or failed, and isWritten tells the two
			// apart.
			writeFuture.awaitUninterruptibly();

			if (!writeFuture.isWritten()) {

				handleFailedPacketDelivery("failed, write is failed.", p);

				return;
			}

		} catch (Throwable t) {

			logger.error("Srv_BGate", "Sending packet failed,", t);

		}

	}

	/**
	 * Can be reached from handleFailedPacketDelivery, sessionClosed and exceptionCaught, and
	 * closeNow can itself fire sessionClosed, so one lost link may run this more than once. The
	 * finally block resets the state and calls onDisconnect on every run, even when closing
	 * throws. The session field is not cleared.
	 */
	private void disconnect() {

		try {

			if (session != null) {

				session.closeNow();

			}

			if (connector != null) {

				connector.dispose();

			}

		} catch (Exception e) {

			logger.error("Srv_BGate", "Disconnect BGate server failed.", e);

		} finally {
			clientState.resetInitialState("<disconnect> ");

			saveConnectionStatus("CONN", "DISCONNECT");

			connectionEventListener.onDisconnect(clientState.getName());
		}
	}

	/**
	 * Only an object whose class is exactly RawDataPacket is reported, and every other packet type
	 * fails silently. The client disconnects in every case.
	 */
	private void handleFailedPacketDelivery(String message, Packet p) {

		if (p != null && p.getClass().equals(RawDataPacket.class)) {

			RawDataPacket rw = (RawDataPacket) p;

			connectionEventListener.onMessageDeliveryFailed(message, rw);
		}
		disconnect();
	}

	/**
	 * Nothing is stored or logged unless BGate logging is enabled.
	 */
	private void saveConnectionStatus(String status, String type) {

		if (serverConfig.getBgateLogEnabled()) {

			messageDataManager.saveConnectionStatus(status, type);

			logger.debug("Srv_BGate", "<connect> " + clientState.getName() + " - " + status + " - " + type);

		}
	}

	// ioservice listener
	private class InternalIoServiceListener implements IoServiceListener {

		@Override
		public void serviceActivated(IoService service) {

			saveConnectionStatus("CONN", "ACTIVATED");

		}

		@Override
		public void serviceDeactivated(IoService service) {
			// Resets the state and notifies the listener the same way disconnect does, so a
			// deactivation seen by the service also leaves the client in its initial state.
			clientState.resetInitialState("<deactivated> ");

			saveConnectionStatus("CONN", "DEACTIVATED");

			connectionEventListener.onDisconnect(clientState.getName());
		}

		@Override
		public void serviceIdle(IoService service, IdleStatus status) {

			saveConnectionStatus("CONN", "IDLE");

		}

		@Override
		public void sessionClosed(IoSession session) {
			// Currently, we don't need to handle this event.

		}

		@Override
		public void sessionCreated(IoSession session) {

			saveConnectionStatus("SESSION", "CREATED");

			if (serverConfig.getBgateLogEnabled()) {
				// Records the session's local address and id.
				messageDataManager.saveConnectionActivated(session.getLocalAddress().toString(), session.getId());

				logger.debug("Srv_BGate", "<connect> " + clientState.getName() + ", created, session: " + session.getId() + ", peer: " + session.getLocalAddress());

			}
		}

		@Override
		public void sessionDestroyed(IoSession session) {

			saveConnectionStatus("SESSION", "DESTROYED");

			if (serverConfig.getBgateLogEnabled()) {

				// Copies the session's byte and message counters and last-activity times while the
				// destroyed session can still be read.
				MessageStatistics statistic = new MessageStatistics();
				statistic.setReadBytes(session.getReadBytes());
				statistic.setWrittenBytes(session.getWrittenBytes());
				statistic.setReadMessages(session.getReadMessages());
				statistic.setWrittenMessages(session.getWrittenMessages());
				statistic.setLastReadTime(session.getLastReadTime());
				statistic.setLastWriteTime(session.getLastWriteTime());
				statistic.setLastBothIdleTime(session.getLastBothIdleTime());

				messageDataManager.saveConnectionDestroyed(statistic);

				logger.debug("Srv_BGate", "<connect> destroyed, session: " + session.getId() + ", peer: " + session.getLocalAddress());

			}

		}

	}

	// Accept connection command.
	private class ConnectionTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Marks the state as connecting, then loops with a pause of the retry interval between
		 * attempts. The finally block resets the retry count however the loop ends.
		 */
		@Override
		protected Void doInBackground(Void... params) {

			try {
				ThreadNamingTools.givenThreadName("Task_Conn");

				if (clientState.isConnectAllowed("connection processor, ")) {

					clientState.setConnectingState();

					// The loop ends only when connect returns true. If the connector cannot be
					// built, connect returns false every time and the loop keeps going.
					while (!connect()) {

						try {

							logger.debug("Srv_BGate", "<connect> failed, retry after: " + serverConfig.getRetryInterval());

							Thread.sleep(serverConfig.getRetryInterval().intValue());

						} catch (InterruptedException e) {

							logger.error("Srv_BGate", "warning, invalid interrupt.", e);

						}

					}

				}

			} catch (Exception e) {

				logger.error("Srv_BGate", "<connect> " + e.getLocalizedMessage(), e);

			} finally {

				clientState.resetRetryTime();

			}

			return null;
		}

		/**
		 * Returns true after a successful connect. On an exception it bumps the retry count,
		 * records the failure and returns increaseRetryTime's result, and a false result makes the
		 * task sleep and try again.
		 */
		boolean connect() {

			InetSocketAddress serverAddress = null;

			try {

				if (connector == null || connector.isDisposed()) {
					initialize();
				}

				if (connector != null && !connector.isDisposed()) {
					serverAddress = clientState.getServerAddress();

					ConnectFuture future = connector.connect(serverAddress);

					future.awaitUninterruptibly();

					// MINA's getSession throws if the connect failed, so a refused connection
					// lands in the catch below instead of setting session.
					session = future.getSession();

					clientState.resetRetryTime();

					return true;

				} else {

					return false;
				}

			} catch (Exception e) {

				boolean retryLimitReached = clientState.increaseRetryTime();

				clientState.setConnectionFailed(serverAddress, e);

				return retryLimitReached;

			}
		}
	}

	// Accept Decoder protocol
	private class EventCodecFactory implements ProtocolCodecFactory {

		/**
		 * One encoder and one decoder serve every session, and CumulativeProtocolDecoder keeps
		 * each session's leftover bytes in that session's attributes.
		 */
		private Logger logger;
		private ProtocolEncoder encoder;
		private ProtocolDecoder decoder;

		public EventCodecFactory() {
			logger = LoggerManager.getLogger();
			this.encoder = new IPDXProtocolEncoder();
			this.decoder = new IPDXProtocolDecoder();
		}

		@Override
		public ProtocolDecoder getDecoder(IoSession session) throws Exception {
			return decoder;
		}

		@Override
		public ProtocolEncoder getEncoder(IoSession session) throws Exception {
			return encoder;
		}

		private class IPDXProtocolEncoder implements ProtocolEncoder {

			@Override
			public void dispose(IoSession session) throws Exception {

			}

			/**
			 * Only Packet messages produce output, and anything else is dropped without a write.
			 */
			@Override
			public void encode(IoSession session, Object message, ProtocolEncoderOutput output) throws Exception {

				if (message != null && message instanceof Packet) {
					Packet packet = (Packet) message;
					byte[] data = packet.pack();
					StringBuffer sb = new StringBuffer();
					sb.append(">>> ");
					sb.append(Codec.bytesToHexString(data));

					logger.debug("Srv_BGate", sb.toString() + ", " + data.length + " bytes");

					IoBuffer buf = IoBuffer.allocate(data.length);
					buf.put(data);
					// flip sets the limit to the packed length and the position to 0, so the whole
					// packet is readable downstream.
					buf.flip();

					output.write(buf);
				}

			}

		}

		private class IPDXProtocolDecoder extends CumulativeProtocolDecoder {

			@Override
			protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput output) {

				if (null == in || !in.hasRemaining()) {
					return false;
				}

				if (in.remaining() < 2) {
					/*
					 * The two SIZE bytes are needed first.
					 */

					logger.debug("Srv_BGate", "No enough bytes for decoding ...");

					return false;
				}

				in.mark();

				// Low byte first: bytes 05 00 give 5, so the frame is 7 bytes, and 00 01 give 256.
				int b1 = in.get() & 0xFF; // Get to counter as SIZE
				int b2 = (in.get() & 0xFF) << 8; // Get to counter as SIZE

				in.reset(); // Back to the mark, the SIZE bytes stay part of the packet

				int size = b1 | b2; // full SIZE bytes

				// The total length includes the two SIZE bytes.
				// When original size counter is 0, SIZE is 2
				size = size + 2;

				// The unsigned field plus 2 can be 2 or less only when the field is 0. Such data
				// clears the buffer and closes the session.
				if (size <= 2) {

					/*
					 * Wrong data, close the session.
					 */

					logger.debug("Srv_BGate", "Illegal data coming back, session[" + session + "] will be closed!");

					in.clear();
					session.close(true);

					return false;
				}

				// The position is back at the mark, so the base class keeps every byte, including
				// the length, until the frame is complete. For example, a field of 5 with 6 bytes
				// buffered waits here.
				if (in.remaining() < size) {

					// not ready for the whole packet yet.
					return false;
				} else {

					// Take exactly one packet of the announced size.
					byte buffer[] = new byte[size];
					in.get(buffer, 0, size);

					// A frame that will not decode is still consumed and true is returned, so the
					// next frame is tried and the session stays open.
					try {
						Packet iIPDXPacket = generateIncomingPacket(buffer);

						if (iIPDXPacket != null) {
							output.write(iIPDXPacket);
						}

					} catch (IPDXException e) {

						logger.debug("Srv_BGate", "Cannot decode raw data to IPDX v2 packet: " + Codec.bytesToHexString(buffer));
						logger.debug("Srv_BGate", "Session[" + session + "] continued!");

					}

					return true;
				}
			}

			/**
			 * Byte 2, the first byte after the length, chooses the packet type. An unknown
			 * category returns null, so doDecode writes nothing. doDecode only passes frames of 3
			 * or more bytes.
			 */
			private Packet generateIncomingPacket(byte[] bytIpdxData) throws IPDXUnpackingException {

				Packet iIPDXPacket = null;

				if (bytIpdxData == null || bytIpdxData.length == 0) {

					return null;

				}

				// According to the iPDX protocol structure, it should have
				// three bytes at least.
				if (bytIpdxData.length < 3) {

					logger.debug("Srv_BGate", "<<< " + Codec.bytesToHexString(bytIpdxData));

					throw new IPDXUnpackingException("Raw data should at least contain SIZE and CATEGORY!");

				} else {

					byte category = bytIpdxData[2];

					StringBuffer sb = new StringBuffer();
					sb.append("<<< ");

					switch (category) {

					case 0x01:
						// auth
						sb.append("authReq - ");
						iIPDXPacket = new AuthRequestPacket();
						break;

					case 0x02:
						// auth result
						sb.append("authResult - ");
						iIPDXPacket = new AuthResultPacket();
						break;

					// The cast is needed because 0x84 is outside the byte range, and the case
					// matches the signed value -124.
					case (byte) 0x84:
						// heartbeat
						sb.append("heartbeat - ");
						iIPDXPacket = new HeartBeatPacket();
						break;

					case 0x03:
						// ota command
						sb.append("ota - ");
						iIPDXPacket = new OtaCommandPacket(bytIpdxData);
						break;

					case 0x08:
						sb.append("ack - ");
						iIPDXPacket = new OtaEventAcknowledgePacket(bytIpdxData);
						break;

					default: // Don't support now.
						break;

					}

					sb.append(Codec.bytesToHexString(bytIpdxData));

					// Each known type is filled from the whole frame, including the two length
					// bytes.
					if (iIPDXPacket != null) {
						iIPDXPacket.unpack(bytIpdxData);
					}

					logger.debug("Srv_BGate", sb.toString());
				}

				return iIPDXPacket;

			}
		}
	}

	// Send response packet to remote endpoint.
	private class SendAuthenticationTask extends AsyncTask<AuthResponsePacket, Void, Void> {

		/**
		 * Keeps the wait inside sendPacket off the thread that delivers the received auth request.
		 */
		@Override
		protected Void doInBackground(AuthResponsePacket... params) {

			try {
				ThreadNamingTools.givenThreadName("Task_Auth");
				for (Packet p : params) {

					sendPacket(p);

				}
			} catch (Exception e) {

				logger.error("Srv_BGate", "<auth> failed, " + e.getLocalizedMessage(), e);

			}

			return null;
		}
	}

	// keep alive message sender.
	private class ConnectionKeepAliveFactory implements KeepAliveMessageFactory {

		private static final String PING_MESSAGE = "ping";
		private static final String PONG_MESSAGE = "pong";

		/**
		 * The codec writes packets only, so the ping goes out as the heartbeat packet that carries
		 * this unit's id.
		 */
		@Override
		public Object getRequest(IoSession session) {
			// The heartbeat's user data is the device's BAT_ID converted from hex to bytes.
			HeartBeatPacket ping = new HeartBeatPacket();
			ping.setUserData(Codec.hexStringToBytes(DeviceInfo.BAT_ID));
			return ping;
		}

		@Override
		public Object getResponse(IoSession session, Object message) {

			return null;
		}

		@Override
		public boolean isRequest(IoSession session, Object message) {

			return (message instanceof String) && message.equals(PING_MESSAGE);
		}

		@Override
		public boolean isResponse(IoSession session, Object message) {
			return (message instanceof String) && message.equals(PONG_MESSAGE);
		}
	}

	private class InternalClientSessionHandler extends IoHandlerAdapter {

		@Override
		public void messageSent(IoSession session, Object message) {

			// messageSent fires once MINA has written the message, and only the exact
			// RawDataPacket class is passed on.
			if (message != null && message.getClass().equals(RawDataPacket.class)) {

				RawDataPacket rw = (RawDataPacket) message;

				connectionEventListener.onMessageSent(rw);
			}
		}

		@Override
		public void messageReceived(IoSession session, Object message) {

			// Objects that are not PacketImpl are ignored.
			if (message instanceof PacketImpl) {

				receivePacket((PacketImpl) message);

			}
		}

		@Override
		public void sessionClosed(IoSession session) {

			saveConnectionStatus("SESSION", "CLOSED");

			disconnect();
		}

		@Override
		public void exceptionCaught(IoSession session, Throwable cause) {

			logger.error("Srv_BGate", "<session> " + cause.getLocalizedMessage(), cause);

			disconnect();
		}

		/**
		 * Any AuthResultPacket marks the connection established, and its contents are only logged.
		 * Any exception in the dispatch is logged and the session stays open.
		 */
		private void receivePacket(PacketImpl packet) {

			try {

				if (packet instanceof AuthRequestPacket) {

					AuthRequestPacket authRequest = (AuthRequestPacket) packet;

					logger.debug("Srv_BGate", "<auth> challenge: " + authRequest.getChallengeHex());

					AuthResponsePacket rep = new AuthResponsePacket(authRequest.getChallenge());

					new SendAuthenticationTask().execute(rep);

				} else if (packet instanceof AuthResultPacket) {

					AuthResultPacket result = (AuthResultPacket) packet;

					logger.debug("Srv_BGate", "<auth> result: " + result.toString());

					clientState.setConnectionEstablished();

					saveConnectionStatus("CONN", "ESTABLISHED");

					connectionEventListener.onEstablished(clientState.getName());

				} else if (packet instanceof OtaCommandPacket) {

					// Only commands that pass isValid reach the listener, but every command is
					// logged.
					OtaCommand command = new OtaCommand(packet.getData());

					if (command.isValid()) {

						connectionEventListener.onCommandReceived(command.getCommandId(), command.getPacket());
					}

					logger.debug("Srv_BGate", "<<< " + command.getCommand());

				} else if (packet instanceof OtaEventAcknowledgePacket) {

					connectionEventListener.onMessageAckReceived();

				} else {

					logger.error("Srv_BGate", "<receive> unknown: " + Codec.bytesToHexString(packet.getData()));

				}

			} catch (Exception e) {

				logger.error("Srv_BGate", "<receive> failed, " + e.getLocalizedMessage(), e);
			}

		}
	}
}
