/*
 * Decodes and encodes the 26-byte value of a detailed GPS report. unpack lets the base class split
 * the raw input into msgLength and msgValue, checks the length, then reads ten fields at fixed
 * offsets. pack writes the same fields back into a fresh msgValue in the same order and then hands
 * it to the base class. Latitude, longitude and GPS time take four bytes each and the other seven
 * fields take two bytes each, so 3*4 + 7*2 = 26. GPS time and fix info are held in part objects
 * that convert their own raw value through setData and getData; the rest are plain ints whose
 * units are applied only in toString.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.a300tlv.part.A300TLVPartFixInfo;
import com.obmevia.bridetix.eseal.a300tlv.part.A300TLVPartGPSTime;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

/**
 * <h1>Detail GPS message - |MessageID,length,latitude,longitude,GPS time,altitude,fix info,horizontal velocity,
 * general direction,vertical velocity,GPIO,unit status|</h1>
 */
public class A300TLVDetailGPS extends A300TLVBase {

    private static final long serialVersionUID = 1L;

    /**
     * Value length in bytes, passed to the base constructor and compared with the received length
     * in unpack.
     */
    public static final byte LENGTH = 26;

    /**
     * <h3>1.1 Latitude</h3>
     * 4 bytes. Unit is 0.0000001 degree.
     */
    private int Latitude;

    /**
     * Raw signed value in 1e-7 degree steps, so 123456789 means 12.3456789 degrees, the scale
     * toString applies.
     */
    public int getLatitude() {
        return Latitude;
    }

    public void setLatitude(int latitude) {
        Latitude = latitude;
    }

    /**
     * <h3>1.2 Longitude</h3>
     * <p>
     * 4 bytes. Unit is 0.0000001 degree.
     * <p>
     * Latitude and longitude units are converted based on the following formula: valueDeg * 1e7 ;
     * 
     */
    private int Longitude;

    public int getLongitude() {
        return Longitude;
    }

    public void setLongitude(int longitude) {
        Longitude = longitude;
    }

    /**
     * <h3>1.3 GPS Time</h3>
     * 4 bytes, see {@link A300TLVPartGPSTime}.
     */
    private A300TLVPartGPSTime GPSTime = new A300TLVPartGPSTime();

    public A300TLVPartGPSTime getGPSTime() {
        return GPSTime;
    }

    public void setGPSTime(A300TLVPartGPSTime gPSTime) {
        GPSTime = gPSTime;
    }

    /**
     * <h3>1.4 Altitude</h3>
     * 2 bytes unsigned short, sent with an offset of 535 so that altitudes down to -535 can be represented.
     */
    private int Altitude;

    public int getAltitude() {
        return Altitude;
    }

    /**
     * Only -535 to 65000 is accepted so that the stored value plus the 535 offset added in pack
     * stays within 0 to 65535; -535 goes out as 0 and 65000 as 65535.
     */
    public void setAltitude(int altitude) {
        if (altitude < -535 || altitude > 65000)
            throw new IllegalArgumentException("the altitude must be between -535 and 65000");

        Altitude = altitude;
    }

    /**
     * <h3>1.5 Fix Info</h3>
     * 2 bytes, see {@link A300TLVPartFixInfo}.
     */
    private A300TLVPartFixInfo FixInfo = new A300TLVPartFixInfo();

    public A300TLVPartFixInfo getFixInfo() {
        return FixInfo;
    }

    public void setFixInfo(A300TLVPartFixInfo fixInfo) {
        FixInfo = fixInfo;
    }

    /**
     * <h3>1.6 Horizontal velocity</h3>
     * 2 bytes unsigned short. Unit is cm/s.
     */
    private int HorizVelocity;

    public int getHorizVelocity() {
        return HorizVelocity;
    }

    public void setHorizVelocity(int horizVelocity) {
        HorizVelocity = horizVelocity;
    }

    /**
     * <h3>1.7 General Direction</h3>
     * 2 bytes unsigned short.
     */
    private int GenDir;

    public int getGenDir() {
        return GenDir;
    }

    public void setGenDir(int genDir) {
        GenDir = genDir;
    }

    /**
     * <h3>1.8 Vertical Velocity</h3>
     * 2 bytes unsigned short. Unit is cm/s.
     */
    private int VerticalVelocity;

    public int getVerticalVelocity() {
        return VerticalVelocity;
    }

    public void setVerticalVelocity(int verticalVelocity) {
        VerticalVelocity = verticalVelocity;
    }

    /**
     * <h3>1.9 GPIO</h3>
     * 2 bytes unsigned short of GPIO bits.
     */
    private int GPIO;

    public int getGPIO() {
        return GPIO;
    }

    public void setGPIO(int gPIO) {
        GPIO = gPIO;
    }

    /**
     * <h3>1.10 UnitStatusBits</h3>
     * 2 bytes unsigned short of unit status bits.
     */
    private int UnitStatus;

    public int getUnitStatus() {
        return UnitStatus;
    }

    public void setUnitStatus(int unitStatus) {
        UnitStatus = unitStatus;
    }

    /**
     * Registers the message type and the fixed length 26 with the base class, and pack sizes
     * msgValue from that length.
     */
    public A300TLVDetailGPS() {
        super(A300TLVConstants.TYPE_A300TLVDetailGPS, LENGTH);
    }

    @Override
    public void unpack(byte[] input) throws TLVException {
        try {
            // super.unpack fills the msgLength and msgValue read below, and the length check runs
            // before any read so the fixed offsets 0 to 25 line up with a 26-byte value.
            super.unpack(input);
            if (msgLength != LENGTH)
                throw new IllegalFormatTLVException("You length setting is " + A300TLVDetailGPS.LENGTH
                        + ", but your input is " + msgLength);

            // Offsets are latitude 0-3, longitude 4-7, GPS time 8-11, altitude 12-13, fix info
            // 14-15, horizontal velocity 16-17, direction 18-19, vertical velocity 20-21, GPIO
            // 22-23 and unit status 24-25.
            Latitude = ConvertCodecExt.bytesToA300Int32(msgValue[0], msgValue[1], msgValue[2], msgValue[3]);
            Longitude = ConvertCodecExt.bytesToA300Int32(msgValue[0 + 4], msgValue[1 + 4], msgValue[2 + 4], msgValue[3 + 4]);

            int gpsTime = ConvertCodecExt.bytesToA300Int32(msgValue[0 + 8], msgValue[1 + 8], msgValue[2 + 8], msgValue[3 + 8]);
            GPSTime.setData(gpsTime);

            // Masking with 0xFFFF turns the signed short into its unsigned value before the 535
            // offset is removed: raw 0 gives -535, raw 1035 gives 500, and raw 0xFFFF gives 65535
            // and then 65000.
            int altitude = ConvertCodecExt.bytesToShort(msgValue[0 + 12], msgValue[1 + 12]) & 0xFFFF;
            Altitude = altitude - 535;

            // Fix info is passed to its part object as the signed short without masking, unlike
            // the two-byte fields below.
            short fixInfo_ = ConvertCodecExt.bytesToShort(msgValue[0 + 14], msgValue[1 + 14]);
            FixInfo.setData(fixInfo_);

            // Each two-byte field is masked so values above 32767 stay positive; bytes that read
            // as short -1 become 65535.
            HorizVelocity = ConvertCodecExt.bytesToShort(msgValue[0 + 16], msgValue[1 + 16]) & 0xFFFF;
            GenDir = ConvertCodecExt.bytesToShort(msgValue[0 + 18], msgValue[1 + 18]) & 0xFFFF;
            VerticalVelocity = ConvertCodecExt.bytesToShort(msgValue[0 + 20], msgValue[1 + 20]) & 0xFFFF;
            GPIO = ConvertCodecExt.bytesToShort(msgValue[0 + 22], msgValue[1 + 22]) & 0xFFFF;
            UnitStatus = ConvertCodecExt.bytesToShort(msgValue[0 + 24], msgValue[1 + 24]) & 0xFFFF;

        } catch (Exception e) {
            // Any failure, including a too-short array or an error from a part's setData, is
            // rethrown as a TLVException that carries the simple class name and only the original
            // message.
            throw new TLVException(this.getClass().getSimpleName() + " Unpacking Exception: " + e.getMessage());
        }

    }

    @Override
    public byte[] pack() throws TLVException {
        try {
            // A new array of msgLength bytes is filled on every pack, and pos advances by each
            // encoded array's length, so the fields land at the offsets unpack reads when the
            // codec returns four bytes per int and two per short.
            msgValue = new byte[msgLength];

            int pos = 0;

            byte[] latitude_ = ConvertCodecExt.int32ToA300Bytes(Latitude);
            for (int i = 0; i < latitude_.length; i++) {
                msgValue[pos] = latitude_[i];
                pos++;
            }

            byte[] longitude_ = ConvertCodecExt.int32ToA300Bytes(Longitude);
            for (int i = 0; i < longitude_.length; i++) {
                msgValue[pos] = longitude_[i];
                pos++;
            }

            byte[] gpsTime_ = ConvertCodecExt.int32ToA300Bytes(GPSTime.getData());
            for (int i = 0; i < gpsTime_.length; i++) {
                msgValue[pos] = gpsTime_[i];
                pos++;
            }

            // Adding 535 undoes the subtraction in unpack, so altitude 500 is sent as 1035; the
            // short cast keeps the low 16 bits, so 65535 goes out as short -1 with the same bits.
            int temp = Altitude + 535;
            short altitude_ = (short) temp;
            byte[] altitudeByte_ = ConvertCodecExt.shortToBytes(altitude_);
            for (int i = 0; i < altitudeByte_.length; i++) {
                msgValue[pos] = altitudeByte_[i];
                pos++;
            }

            byte[] fixInfo_ = ConvertCodecExt.shortToBytes(FixInfo.getData());
            for (int i = 0; i < fixInfo_.length; i++) {
                msgValue[pos] = fixInfo_[i];
                pos++;
            }

            // The (short) casts keep only the low 16 bits, so a stored 70000 would be written as
            // 4464.
            byte[] horizVelocity_ = ConvertCodecExt.shortToBytes((short) HorizVelocity);
            for (int i = 0; i < horizVelocity_.length; i++) {
                msgValue[pos] = horizVelocity_[i];
                pos++;
            }

            byte GenDir_[] = ConvertCodecExt.shortToBytes((short) GenDir);
            for (int i = 0; i < GenDir_.length; i++) {
                msgValue[pos] = GenDir_[i];
                pos++;
            }

            byte[] vertVelocity_ = ConvertCodecExt.shortToBytes((short) VerticalVelocity);
            for (int i = 0; i < vertVelocity_.length; i++) {
                msgValue[pos] = vertVelocity_[i];
                pos++;
            }

            byte[] GPIO_ = ConvertCodecExt.shortToBytes((short) GPIO);
            for (int i = 0; i < GPIO_.length; i++) {
                msgValue[pos] = GPIO_[i];
                pos++;
            }

            byte[] unitStatus_ = ConvertCodecExt.shortToBytes((short) UnitStatus);
            for (int i = 0; i < unitStatus_.length; i++) {
                msgValue[pos] = unitStatus_[i];
                pos++;
            }

            // With msgValue filled, the base class produces the returned bytes.
            return super.pack();
        } catch (Exception e) {
            throw new TLVException(this.getClass().getSimpleName() + " Packing Exception: " + e.getMessage());
        }
    }

    @Override
    public String toString() {
        // Values are scaled for display only: latitude and longitude by 1e-7 to degrees,
        // velocities by 0.01 so 150 cm/s prints as 1.5, and GPIO and unit status in hex.
        return new StringBuffer().append("\n" + this.getClass().getName()).append(super.toString())
                .append("\nLatitude:\t\t\t").append(String.valueOf(Latitude * 0.0000001d)).append("\nLongitude:\t\t\t")
                .append(String.valueOf(Longitude * 0.0000001d)).append("\nGPSTime:").append(GPSTime.toString())
                .append("\nAltitude:\t\t\t").append(String.valueOf(Altitude)).append("\nFixInfo:")
                .append(FixInfo.toString()).append("\nHorizVelocity:\t\t").append(String.valueOf(HorizVelocity * 0.01d))
                .append("\nGenDir:\t\t\t").append(String.valueOf(GenDir)).append("\nVerticalVelocity:\t\t")
                .append(String.valueOf(VerticalVelocity * 0.01d)).append("\nGPIO:\t\t\t\t")
                .append("0x" + Integer.toHexString(GPIO)).append("\nUnitStatus:\t\t\t")
                .append("0x" + Integer.toHexString(UnitStatus)).toString();
    }
}
