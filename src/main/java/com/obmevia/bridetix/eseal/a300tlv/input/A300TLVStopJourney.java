/*
 * Converts a twelve-byte journey summary: drive time and distance as unsigned 32-bit values at
 * offsets 0 and 4, then maximum and average speed as unsigned 16-bit values at offsets 8 and 10.
 * Per the setter docs, time is in seconds, distance in metres and speeds in hundredths of a metre
 * per second. unpack has the base class parse the frame, checks the length is 12 and decodes each
 * field. pack fills a new array in the same order and passes it to the base class for framing.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

/*
 * 
 * Stop Journey Message (TLV-CMD = 0x12 || 0x000C) from brideTix to PC
 * Type: 0x12, 
 * Length:0x0C(12 bytes)
 * Type-Length: 0x120C
 */
public class A300TLVStopJourney extends A300TLVBase {

	private static final long serialVersionUID = 1L;
	public static final byte LENGTH = (byte) (12);

	/**
	 * The two 32-bit fields are longs so they can hold 0..4294967295 without going negative. The
	 * speeds fit in int as 0..65535.
	 */
	private long DriveTime;
	private long DistanceTravel;
	private int MaxSpeed;
	private int AvgSpeed;

	public int getAvgSpeed() {
		return AvgSpeed;
	}

	/**
	 * 
	 * @param avgSpeed
	 *            (100*m/s)
	 */
	public void setAvgSpeed(int avgSpeed) {
		AvgSpeed = avgSpeed;
	}

	public long getDistanceTravel() {
		return DistanceTravel;
	}

	/**
	 * 
	 * @param distanceTravel
	 *            (m)
	 */
	public void setDistanceTravel(long distanceTravel) {
		DistanceTravel = distanceTravel;
	}

	public long getDriveTime() {
		return DriveTime;
	}

	/**
	 * 
	 * @param driveTime
	 *            (s)
	 */
	public void setDriveTime(long driveTime) {
		DriveTime = driveTime;
	}

	public int getMaxSpeed() {
		return MaxSpeed;
	}

	/**
	 * 
	 * @param maxSpeed
	 *            (100*m/s)
	 */
	public void setMaxSpeed(int maxSpeed) {
		MaxSpeed = maxSpeed;
	}

	public A300TLVStopJourney() {
		super(A300TLVConstants.TYPE_A300TLVStopJourney, LENGTH);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obmevia.bridetix.eseal.util.A300TLVBase#unpack(byte[])
	 */
	@Override
	public void unpack(byte[] data) throws TLVException {
		try {
			super.unpack(data);
			if (msgLength != LENGTH) {
				throw new IllegalFormatTLVException(
						"You length setting is 12, but your input is "
								+ msgLength);
			}
			// unpack 32bit = 4 bytes length
			DriveTime = ConvertCodecExt.bytesToA300Int32(msgValue[0],
					msgValue[1], msgValue[2], msgValue[3]);
			// Without this mask, a decoded int of -1 would stay -1 as a long instead of
			// 4294967295.
			DriveTime = DriveTime & 0xFFFFFFFFL;

			DistanceTravel = ConvertCodecExt.bytesToA300Int32(msgValue[4],
					msgValue[5], msgValue[6], msgValue[7]);
			DistanceTravel = DistanceTravel & 0xFFFFFFFFL;

			// unpack 1*16bit = 2 bytes length
			MaxSpeed = ConvertCodecExt.bytesToShort(msgValue[8], msgValue[9]) & 0xFFFF;

			AvgSpeed = ConvertCodecExt.bytesToShort(msgValue[10], msgValue[11]) & 0xFFFF;

		} catch (Exception e) {
			throw new TLVException(getClass().getSimpleName()
					+ " Unpacking Exception: " + e.getMessage());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obmevia.bridetix.eseal.util.A300TLVBase#pack()
	 */
	@Override
	public byte[] pack() throws TLVException {
		try {
			// i is the shared write offset: 4 after drive time, 8 after distance, 10 after maximum
			// speed and 12 at the end, matching the offsets unpack reads.
			int i = 0;
			int p = 0;
			msgValue = new byte[msgLength];
			// pack 32bit = 4 bytes length
			byte[] temp = ConvertCodecExt.int32ToA300Bytes((int) (DriveTime & 0xFFFFFFFFL));
			for (; p < temp.length; p++, i++) {
				msgValue[p + 0] = temp[p];
			}

			p = 0;// reset counter
			temp = ConvertCodecExt.int32ToA300Bytes((int) (DistanceTravel & 0xFFFFFFFFL));
			for (; p < temp.length; p++, i++) {
				msgValue[i] = temp[p];
			}

			p = 0;// reset counter
			// pack 1*16bit = 2 bytes length
			temp = ConvertCodecExt.shortToBytes((short) (MaxSpeed & 0xFFFF));
			for (; p < temp.length; p++, i++) {
				msgValue[i] = temp[p];
			}

			p = 0;// reset counter
			temp = ConvertCodecExt.shortToBytes((short) (AvgSpeed & 0xFFFF));
			for (; p < temp.length; p++, i++) {
				msgValue[i] = temp[p];
			}

			return super.pack();
		} catch (Exception e) {
			throw new TLVException(getClass().getSimpleName()
					+ " Packing Exception: " + e.getMessage());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obmevia.bridetix.eseal.util.A300TLVBase#toString()
	 */
	@Override
	public String toString() {
		// Speeds are scaled by 0.01 for display, so a stored 1234 prints as about 12.34 m/s. The
		// stored value is not changed.
		return new StringBuffer()
				.append("\n" + getClass().getName())
				.append(super.toString())
				.append("\nDriveTime:(s)\t\t")
				.append(String.valueOf(DriveTime))
				.append("\nDistanceTravel:(m)\t")
				.append(String.valueOf(DistanceTravel))
				.append("\nMaxSpeed:(m/s)\t\t")
				.append(String.valueOf(MaxSpeed * 0.01))
				.append("\nAvgSpeed:(m/s)\t\t")
				.append(String.valueOf(AvgSpeed * 0.01)).toString();
	}
}
