/*
 * Decodes an incoming command from raw bytes into a command id and a TLV packet, or wraps an
 * already parsed TLV. The caller checks isValid before using the id or packet.
 */
package com.bridetix.a1000.services.bgate;

import com.obmevia.bridetix.common.logging.Logger;
import com.obmevia.bridetix.common.logging.LoggerManager;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.A300TLVSettings;
import com.obmevia.bridetix.eseal.util.Codec;

import java.util.Iterator;
import java.util.List;

public class OtaCommand {
	
	private static final String LOG_TAG = "Srv_BGate";

    private boolean valid = false;
	private Logger logger = LoggerManager.getLogger();

	private String commandId;
	private A300TLVBase packet;
	private String command;

	public OtaCommand(String id, A300TLVBase msgTLV) {
		this.valid = true;
		this.commandId = id;
		this.packet = msgTLV;
	}
	
	/**
	 * A null array leaves the command invalid and its hex text null. On a parse error the fields
	 * keep whatever was set before the exception, and the error is only logged.
	 */
	public OtaCommand(byte[] raw) {
		if (raw == null)
			return;
		try {
			command = Codec.bytesToHexString(raw);
			A300TLVBase msgTLV;
	
			List<A300TLVBase> tlvs = A300TLVSettings.unpackByteArrayToTlvList(raw);
			Iterator<A300TLVBase> iterator = tlvs.iterator();
			
			// If several TLVs remain after skipping, each one overwrites the id and packet, so the
			// last one wins.
			while (iterator.hasNext()) {
				msgTLV = iterator.next();
				// The id is the message type byte as two hex characters.
				String id = Codec.bytesToHexString(new byte[]{msgTLV.getMsgType()});
				// "09" entries are skipped
				if (id.equals("09"))
					continue;
				logger.debug(LOG_TAG, BGateLogConstants.LOG_IN_OTA + "commandID: " + id + ", " + msgTLV.getClass().getSimpleName());
				this.commandId = id;
				this.packet = msgTLV;
				this.valid = true;
			}
		} catch (Exception ex) {
			logger.error(LOG_TAG, BGateLogConstants.LOG_IN + ex.getLocalizedMessage());
		}
	}

	public boolean isValid() {
		return valid;
	}

	public A300TLVBase getPacket() {
		return packet;
	}

	public String getCommandId() {
		return commandId;
	}

	public String getCommand() {
		return command;
	}
	
}
