/*
 * Assembles an outgoing message from an ordered list of packets led by either an info packet or a
 * special info packet. buildPacket writes the sequence number into that leading header, packs
 * every packet in order and returns the result as one hex string. It also records the size and
 * per-packet hex for toString.
 */
package com.bridetix.a1000.services.bgate;

import com.obmevia.bridetix.eseal.exception.IPDXPackingException;
import com.obmevia.bridetix.eseal.model.packets.BaseData;
import com.obmevia.bridetix.eseal.model.packets.P_01_GPSDetailedData;
import com.obmevia.bridetix.eseal.model.packets.P_02_GPSSimplifiedData;
import com.obmevia.bridetix.eseal.model.packets.P_03_SpecialInfoData;
import com.obmevia.bridetix.eseal.model.packets.P_10_InfoData;
import com.obmevia.bridetix.eseal.model.packets.P_1A_GsmCced;
import com.obmevia.bridetix.eseal.util.Codec;

import java.util.ArrayList;
import java.util.List;

public class OtaMessage {
	
	// p_10 + p_01 [+ p_1A [+ p_02]] / p_10 + p_02 + p_1A
	// p_03 + p_1A
	private int packetDataSize = 0;
	/**
	 * The order of insertion is the order in which the packets are written onto the wire.
	 */
	private List<BaseData> packetData = new ArrayList<>();
	private StringBuffer packetBuffer = new StringBuffer();
	
	private P_03_SpecialInfoData specialInfoData = null;
	private P_10_InfoData info = null;
	/**
	 * Defaults to requiring acknowledgement; confirmable and non_confirmable switch it.
	 */
	private boolean acknowledge = true;
	
	public OtaMessage(P_03_SpecialInfoData alarmEventData, P_1A_GsmCced p_1A) {
		specialInfoData = alarmEventData;
		packetData.add(specialInfoData);
		packetData.add(p_1A);
	}
	
	public OtaMessage(P_10_InfoData infoData, P_01_GPSDetailedData p_01) {
		info = infoData;
		packetData.add(info);
		packetData.add(p_01);
	}

	public OtaMessage(P_10_InfoData infoData,
						P_01_GPSDetailedData p_01,
						BaseData p_1A) {
		info = infoData;
		packetData.add(infoData);
		packetData.add(p_01);
		packetData.add(p_1A);
	}

	public OtaMessage(P_10_InfoData infoData,
						P_01_GPSDetailedData p_01,
						BaseData p_1A,
						BaseData p_02) {
		info = infoData;
		packetData.add(infoData);
		packetData.add(p_01);
		packetData.add(p_1A);
		packetData.add(p_02);
	}
	
	public OtaMessage(P_10_InfoData infoData,
						P_02_GPSSimplifiedData p_02,
						BaseData p_1A) {
		info = infoData;
		packetData.add(infoData);
		packetData.add(p_02);
		packetData.add(p_1A);
	}
	
	public void confirmable() {
		this.acknowledge = true;
	}

	public void non_confirmable() {
		this.acknowledge = false;
	}
	
	/**
	 * Reads from whichever header packet this message was built with, so it needs one of the two
	 * header fields to be set.
	 */
	public String getEventId() {
		return (specialInfoData != null)
			? specialInfoData.getEventIdStr()
			: info.getEventIdStr();
	}

	/**
	 * The header has to be updated before packing so that the sequence number appears in the
	 * packed bytes. The lengths are summed first to size the buffer, for example 10 and 20 bytes
	 * give a 30-byte array and a 60-character hex string. This assumes each pack call returns
	 * exactly getLength bytes.
	 */
	public String buildPacket(short seq) throws IPDXPackingException {
		
		if (specialInfoData != null) {
			specialInfoData.setUnitId();
			specialInfoData.setMessageRefId(seq);
		}  else {
			info.setUnitId();
			info.setMessageRefId(seq);
		}
		for (BaseData packet : packetData) {
            packetDataSize += packet.getLength();
        }

        byte[] data = new byte[packetDataSize];
        int idx = 0;
        
        for (BaseData packet : packetData) {
        	byte[] buf = packet.pack();
        	for (byte b: buf) {
        		data[idx++] = b;
        	}
        	packetBuffer.append(Codec.bytesToHexString(buf));
        }
                
        return Codec.bytesToHexString(data);
	}
	
	/**
	 * The size and packet hex shown here are empty or 0 until buildPacket has run.
	 */
	@Override
	public String toString() {
		return "event - " + (specialInfoData != null 
					? (int)specialInfoData.getMessageRefIdShort()
					: info.getMessageRefId().intValue()) + ", "
				+ (specialInfoData != null 
					? specialInfoData.getEventIdStr() 
					: info.getEventIdStr()) + ", "
				+ packetBuffer + ", "
				+ packetDataSize + " bytes";
	}

}
