/*
 * Callbacks BGateClient uses to report a link established or lost, RawDataPackets sent or failed,
 * OTA acknowledgements, and commands received.
 */
package com.bridetix.a1000.services.bgate;

import com.obmevia.bridetix.eseal.model.events.RawDataPacket;
import com.obmevia.bridetix.eseal.util.A300TLVBase;

public interface BGateClientEventListener {

	void onEstablished(String clientName);

	void onMessageSent(RawDataPacket packet);

	void onMessageDeliveryFailed(String message, RawDataPacket packet);
	
	void onMessageAckReceived();

	void onCommandReceived(String commandId, A300TLVBase commandPacket);

	void onDisconnect(String clientName);

}
