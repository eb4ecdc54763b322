/*
 * Base implementation of the packet wire format: a two-byte little-endian length, one category
 * byte, then the user data, where the length counts the category byte plus the data. pack writes
 * the size, category and data fields into that layout and unpack fills those same fields back from
 * it. Subclasses either set size and data before calling the inherited pack or post-process data
 * after the inherited unpack. setUserData keeps size equal to the data length plus one, and pack
 * refuses a packet whose data does not match it.
 */
package com.obmevia.bridetix.eseal.model;

import com.obmevia.bridetix.eseal.exception.IPDXPackingException;
import com.obmevia.bridetix.eseal.exception.IPDXUnpackingException;
import com.obmevia.bridetix.eseal.util.Codec;

public abstract class PacketImpl implements Packet {

    /**
     * Category codes carried in the third byte of every packed packet; subclasses pick one in
     * their constructors.
     */
    public static final byte CATEGORY_AUTH_REQUEST = 0x01;

    public static final byte CATEGORY_AUTH_RESULT = 0x02;

    public static final byte CATEGORY_OTACMD_BAT = 0x03;

    public static final byte CATEGORY_OTACMD_RESPONSE = (byte) 0x83;

    public static final byte CATEGORY_HEARTBEAT = (byte) 0x84;

    public static final byte CATEGORY_HEARTBEAT_RESPONSE = 0x04;

    public static final byte CATEGORY_OTAEVENT = (byte) 0x82;

    public static final byte CATEGORY_OTAEVENT_ACK = 0x08;

    public static final byte CATEGORY_AUTH_RESPONSE = (byte) 0x81;

    public static final byte CATEGORY_OTACMD_TAXI_BDT_V1 = 0x05;

    public static final int SIZE_OF_CHALLENGE = 8;

    public static final int SIZE_OF_IMEI = 15;

    public static final int SIZE_OF_UTCTIME = 6;

    protected static final int SIZE_OF_UNITID = 4;

    public static final int SIZE_OF_SHA1HASH = 20;

    public static final int SIZE_OF_V2PACKETCATEGORY = 1;

    // It included the category byte.
    public static final int SIZE_OF_V2PACKETLEN = 2;

    /**
     * Trailing byte that RawDataPacket appends after its raw payload.
     */
    protected static final byte TERMINATOR = 0;

    /**
     * Value of the length field: category byte plus data bytes, so 1 means a packet with no data.
     */
    protected int size;

    protected byte category;

    protected byte[] data;

    /**
     * Protocol bytes that RawDataPacket puts before its payload: this one when ack is off,
     * PROTOCOL_ACK when it is on.
     */
    protected static final byte PROTOCOL_NON_ACK = (byte) '/';

    protected static final byte PROTOCOL_ACK = (byte) 'P';

    public PacketImpl() {
    }

    /**
     * A constructor of a packet implementation.
     * 
     * @param category Category byte.
     */
    public PacketImpl(byte category) {
        this.category = category;
    }

    /**
     * Parses right away through unpack, which a subclass may override; a null or short array fails
     * here with IPDXUnpackingException.
     */
    public PacketImpl(byte[] data) throws IPDXUnpackingException {
        unpack(data);
    }

    public byte getCategory() {
        return category;
    }

    /**
     * Set the user data of the packet.
     * 
     * @param data The binary array.
     */
    public void setUserData(byte[] data) {
        this.data = data;
        // The extra one accounts for the category byte: a 4-byte array gives size 5, null gives
        // size 1.
        if (this.data == null) {
            size = 1;
        } else {
            size = this.data.length + 1;
        }
    }

    @Override
    public byte[] getData() {
        return data;
    }

    @Override
    public void unpack(byte[] packet) throws IPDXUnpackingException {
        if (packet == null) {
            throw new IPDXUnpackingException("You cannot input null here!");
        }

        try {
            int i;
            int len = 0;
            // Bytes 0 and 1 hold the length low byte first, byte 2 the category, and the next len
            // minus one bytes the data; 05 00 84 A1 B2 C3 D4 gives size 5, category 0x84 and four
            // data bytes. Bytes past the length are ignored.
            int pos = SIZE_OF_V2PACKETLEN;

            // Packet len
            len 
                = ((packet[1] & 0xFF) << 8) | (packet[0] & 0xFF);
            size = len;

            // Category
            pos = 2;
            category = packet[pos++];

            // A length of 0 makes a negative array size and a length longer than the input runs
            // off the end; both land in the catch below and surface as IPDXUnpackingException.
            data = new byte[len - SIZE_OF_V2PACKETCATEGORY];
            for (i = 0; i < data.length; i++) {
                data[i] = packet[pos++];
            }
        } catch (Throwable t) {
            throw new IPDXUnpackingException(t);
        }

    }

    @Override
    public byte[] pack() throws IPDXPackingException {
        int pos = 0;
        int i;
        byte[] packet = null;
        // size must count at least the category byte.
        if (size <= 0) {
            throw new IPDXPackingException("The packet size should be larger than 0!");
        }
        // A null data array passes this check and the data area stays zero, so size 5 with no data
        // packs as 05 00, the category, then four zero bytes.
        if (data != null && data.length != size - 1) {
            throw new IPDXPackingException("The packet data is not fit for the definition of packet size!");
        }
    
        // Packet len(2) + Category(1) + Datas(sizeof(data))
        packet = new byte[size + 2];

        // Packet Len
        packet[pos++] = (byte) (size & 0x00FF);
        // High byte of the length; any bits of size above 16 are not written.
        packet[pos++] = (byte) ((size & 0xFF00) >> 8);

        packet[pos++] = category;
        if (data != null) {
            for (i = 0; i < data.length; i++)
                packet[pos++] = data[i];
        }

        return packet;
    }

    /**
     * Shows the data as hex, or EMPTY, followed by size, which includes the category byte.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();

        buf.append(" - ");
        if (getData() != null) {
            buf.append(Codec.bytesToHexString(getData()));
        } else {
            buf.append("EMPTY");
        }

        buf.append(", ").append(size).append(" bytes");
        return buf.toString();
    }
}
