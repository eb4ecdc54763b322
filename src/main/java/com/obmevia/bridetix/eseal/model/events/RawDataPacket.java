/*
 * Builds an outgoing event packet from an OutboundMessage: givenRawDataPacket decodes the hex
 * payload into rawData and copies the ack, composite and message ID settings. pack wraps rawData
 * in a body made of one protocol byte, the raw bytes and a zero terminator, stores that body as
 * user data and lets the inherited pack add the length and category. The composite flag and
 * message IDs ride along for callers and do not change the packed bytes.
 */
package com.obmevia.bridetix.eseal.model.events;

import com.obmevia.bridetix.common.entity.message.OutboundMessage;
import com.obmevia.bridetix.eseal.exception.IPDXPackingException;
import com.obmevia.bridetix.eseal.model.PacketImpl;
import com.obmevia.bridetix.eseal.util.Codec;

import java.util.ArrayList;
import java.util.List;

public class RawDataPacket extends PacketImpl {

    private boolean composite;

    private List<Integer> messageIds = new ArrayList<Integer>();

    private boolean ackEnable;

    /**
     * Set by setAckEnable, which givenRawDataPacket always calls with the message's flag.
     */
    private byte protocolId = PROTOCOL_ACK;

    private byte[] rawData;

    /**
     * Body from the last pack call; null before then, which toString shows as NULL.
     */
    private byte[] eventPacket;

    public static RawDataPacket givenRawDataPacket(OutboundMessage outboundMessage) {
        RawDataPacket rawDataPacket = new RawDataPacket();
        rawDataPacket.setRawData(Codec.hexStringToBytes(outboundMessage.getPayload()));
        rawDataPacket.setAckEnable(outboundMessage.isAckEnable());
        rawDataPacket.setComposite(outboundMessage.isComposite());
        rawDataPacket.setMessageIds(outboundMessage.getMessageIds());
        return rawDataPacket;
    }

    public boolean isComposite() {
        return composite;
    }

    public List<Integer> getMessageIds() {
        return messageIds;
    }

    public boolean isAckEnable() {
        return ackEnable;
    }

    /**
     * size stays 0 here and is only set by pack through setUserData.
     */
    public RawDataPacket() {
        category = CATEGORY_OTAEVENT;
    }

    @Override
    public byte[] pack() throws IPDXPackingException {
        int i, j;
        // rawData must already be set, as givenRawDataPacket does; the two extra slots hold the
        // protocol byte and the terminator.
        eventPacket = new byte[rawData.length + 2];

        j = 0;
        eventPacket[j++] = protocolId;
        for (i = 0; i < rawData.length; i++)
            eventPacket[j++] = rawData[i];
        eventPacket[j] = TERMINATOR;

        // Category & data
        setUserData(eventPacket);

        // setUserData makes size the rawData length plus 3, so raw AA BB with ack on packs as 05
        // 00 82 50 AA BB 00.
        return super.pack();
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        if (eventPacket != null) {
            buf.append(Codec.bytesToHexString(eventPacket));
        } else {
            buf.append("NULL");
        }
        return buf.toString();
    }

    private void setRawData(byte[] rawData) {
        this.rawData = rawData;
    }

    private void setMessageIds(List<Integer> messageIds) {
        this.messageIds = messageIds;
    }

    private void setAckEnable(boolean ackEnable) {
        this.ackEnable = ackEnable;
        if (ackEnable) {
            protocolId = PROTOCOL_ACK;
        } else {
            protocolId = PROTOCOL_NON_ACK;
        }
    }

    private void setComposite(boolean composite) {
        this.composite = composite;
    }
}
