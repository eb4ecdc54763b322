/*
 * Describes one message to send: one or more message IDs, an event ID, a payload, and flags for
 * acknowledgement and for composite messages, all held as plain values without checks.
 */
package com.obmevia.bridetix.common.entity.message;

import java.util.ArrayList;
import java.util.List;

public class OutboundMessage {
	
	private List<Integer> messageIds = new ArrayList<Integer>();
	private String eventId;
	private String payload;
	private boolean ackEnable;
	private boolean composite;
	
	public void setComposite(boolean composite) {
		this.composite = composite;
	}
	
	public boolean isComposite() {
		return this.composite;
	}
	
	public boolean isAckEnable() {
		return this.ackEnable;
	}
	
	public void setAckEnable(boolean ackEnable) {
		this.ackEnable = ackEnable;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}
	
	/**
	 * Appends just like addMessageId rather than replacing, so two calls leave two IDs in the
	 * list.
	 */
	public void setMessageId(Integer messageId) {
		this.messageIds.add(messageId);
	}
	
	public void setPayload(String payload) {
		this.payload = payload;
	}
	
	public String getEventId() {
		return this.eventId;
	}
	
	public String getPayload() {
		return this.payload;
	}
	
	public void addMessageId(Integer messageId) {
		this.messageIds.add(messageId);
	}
	
	public List<Integer> getMessageIds() {
		return this.messageIds;
	}
	
	@Override
	public String toString() {
		// A single ID prints bare and any other count prints in list form; e.g. IDs 3 and 7, event
		// E and acknowledgement on give "[3, 7], E, CON". The payload is never printed.
		StringBuffer sb = new StringBuffer();
		
		// append messageId
		if(this.messageIds != null && this.messageIds.size() == 1) {
			sb.append(this.messageIds.get(0));
		}
		else {
			sb.append(this.messageIds);
		}
		
		sb.append(", ").
			append(this.eventId).
			append(", ").
			append(this.ackEnable ? "CON" : "NON-CON");
		
		return sb.toString();
	}

}
