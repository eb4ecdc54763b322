package com.obmevia.bridetix.eseal.model;

import com.obmevia.bridetix.eseal.exception.IPDXPackingException;
import com.obmevia.bridetix.eseal.exception.IPDXUnpackingException;

/**
 * This defines the interface of any IPDX packet.
 */

public interface Packet {
	/**
	 * Get the binary data representation of the packet.
	 * 
	 * @return The binary array of the data of the packet.
	 */
	public byte[] getData();

	/***
	 * Pack the packet in binary format of the packet.
	 * 
	 * @return The binary array of the packet.
	 * @throws IPDXPackingException Packing exception.
	 */
	public byte[] pack() throws IPDXPackingException;

	/***
	 * Unpack the packet from the binary format of the packet.
	 * 
	 * @param data Byte array input.
	 * @throws IPDXUnpackingException Unpacking exception.
	 */
	public void unpack(byte[] data) throws IPDXUnpackingException;
}
