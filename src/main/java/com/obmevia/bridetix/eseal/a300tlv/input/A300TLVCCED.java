/*
 * Decodes and encodes a CCED value of 0x74 (116) bytes. The value holds a two-byte item count, a
 * 26-byte main cell, zero to six 14-byte cells, a two-byte timing value and a trailing reserved
 * run. After super.unpack, unpack reads msgLength and msgValue, rejects any other length, then
 * walks one offset through msgValue in field order; pack writes the same fields in the same order
 * into a new msgValue and returns super.pack. The item count picks how many cells exist: reaching
 * 21, 28, 35, 42 and 49 each adds one cell, and only exactly 56 adds the sixth. The constructor
 * creates the cell objects once and reuses them, so cells left out by the count keep their earlier
 * data.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.a300tlv.part.A300TLVPartCCEDCell;
import com.obmevia.bridetix.eseal.a300tlv.part.A300TLVPartCCEDMainCell;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.Codec;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

/**
 * CCED TLV: a main cell followed by up to six cells, depending on the total
 * item count.
 */
public class A300TLVCCED extends A300TLVBase {

    private static final long serialVersionUID = 1L;

    /**
     * Fixed size of the value; unpack throws when the decoded length differs, so a body with fewer
     * cells is padded out by the reserved bytes.
     */
    public static final byte LENGTH = 0x74;

    /**
     * Unsigned 16-bit count, 0 to 65535 after the mask in unpack; it is the only input that
     * decides which cells unpack reads and pack writes.
     */
    private int totalItems;// 2

    private A300TLVPartCCEDMainCell mainCell;// 26

    private A300TLVPartCCEDCell firstCell;// 14

    private A300TLVPartCCEDCell secondCell;// 14

    private A300TLVPartCCEDCell thirdCell;// 14

    private A300TLVPartCCEDCell fourthCell;// 14

    private A300TLVPartCCEDCell fifthCell;// 14

    /**
     * optional, only present when totalItems is 56
     */
    private A300TLVPartCCEDCell sixthCell;// 14

    /**
     * Unsigned 16-bit value read right after the last present cell, so its position moves with
     * totalItems.
     */
    private int timingAdvace;// 2

    /**
     * Whatever bytes remain after the timing value up to LENGTH; its size depends on how many
     * cells were present.
     */
    private byte[] reserved;

    /**
     * Every part is created here so unpack can call setData and toString can print all cells
     * without null checks.
     */
    public A300TLVCCED() {
        super(A300TLVConstants.TYPE_A300TLVCCED, LENGTH);
        mainCell = new A300TLVPartCCEDMainCell();
        firstCell = new A300TLVPartCCEDCell();
        secondCell = new A300TLVPartCCEDCell();
        thirdCell = new A300TLVPartCCEDCell();
        fourthCell = new A300TLVPartCCEDCell();
        fifthCell = new A300TLVPartCCEDCell();
        sixthCell = new A300TLVPartCCEDCell();
    }

    public A300TLVPartCCEDCell getFifthCell() {
        return fifthCell;
    }

    public void setFifthCell(A300TLVPartCCEDCell fifthCell) {
        this.fifthCell = fifthCell;
    }

    public A300TLVPartCCEDCell getFirstCell() {
        return firstCell;
    }

    public void setFirstCell(A300TLVPartCCEDCell firstCell) {
        this.firstCell = firstCell;
    }

    public A300TLVPartCCEDCell getFourthCell() {
        return fourthCell;
    }

    public void setFourthCell(A300TLVPartCCEDCell fourthCell) {
        this.fourthCell = fourthCell;
    }

    public A300TLVPartCCEDMainCell getMainCell() {
        return mainCell;
    }

    public void setMainCell(A300TLVPartCCEDMainCell mainCell) {
        this.mainCell = mainCell;
    }

    public byte[] getReserved() {
        return reserved;
    }

    public void setReserved(byte[] reserved) {
        this.reserved = reserved;
    }

    public A300TLVPartCCEDCell getSecondCell() {
        return secondCell;
    }

    public void setSecondCell(A300TLVPartCCEDCell secondCell) {
        this.secondCell = secondCell;
    }

    public A300TLVPartCCEDCell getThirdCell() {
        return thirdCell;
    }

    public void setThirdCell(A300TLVPartCCEDCell thirdCell) {
        this.thirdCell = thirdCell;
    }

    public int getTimingAdvace() {
        return timingAdvace;
    }

    public void setTimingAdvace(int timingAdvace) {
        this.timingAdvace = timingAdvace;
    }

    public int getTotalItems() {
        return totalItems;
    }

    /**
     * @return the sixthCell
     */
    public A300TLVPartCCEDCell getSixthCell() {
        return sixthCell;
    }

    /**
     * @param sixthCell the sixthCell to set
     */
    public void setSixthCell(A300TLVPartCCEDCell sixthCell) {
        this.sixthCell = sixthCell;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    /**
     * unpack byte data array to TLV
     * 
     * @param receiveData
     * @throws TLVException
     */
    public void unpack(byte[] receiveData) throws TLVException {
        // Any failure inside, including a short msgValue that runs the offset past its end,
        // surfaces as a TLVException carrying only the original message.
        try {
            super.unpack(receiveData);
            // value check
            if (msgLength != LENGTH) {
                throw new IllegalFormatTLVException("You length setting is " + LENGTH
                        + ", but your input is " + msgLength);
            }
            // Java evaluates the two offset++ arguments left to right, so the count comes from
            // msgValue[0] then msgValue[1] and offset ends at 2.
            int offset = 0;

            // total item
            totalItems = ConvertCodecExt.bytesToShort(msgValue[offset++], msgValue[offset++]) & 0x0FFFF;

            // main cell
            byte[] mainCellData = new byte[26];
            // Copies bytes 2 to 27, leaving offset at 28 for the first optional cell.
            for (int i = 0; i < mainCellData.length; i++) {
                mainCellData[i] = msgValue[offset];
                offset++;
            }
            mainCell.setData(mainCellData);

            // first cell
            if (totalItems >= 21) {
                // Each present cell takes the next 14 bytes; with totalItems 35 the first, second
                // and third cells are read and offset reaches 2 + 26 + 3*14 = 70.
                byte[] firstCellData = new byte[14];
                for (int i = 0; i < firstCellData.length; i++) {
                    firstCellData[i] = msgValue[offset];
                    offset++;
                }
                firstCell.setData(firstCellData);
            }

            // second cell
            if (totalItems >= 28) {
                byte[] secondCellData = new byte[14];
                for (int i = 0; i < secondCellData.length; i++) {
                    secondCellData[i] = msgValue[offset];
                    offset++;
                }
                secondCell.setData(secondCellData);
            }

            // third cell
            if (totalItems >= 35) {
                byte[] thirdCellData = new byte[14];
                for (int i = 0; i < thirdCellData.length; i++) {
                    thirdCellData[i] = msgValue[offset];
                    offset++;
                }
                thirdCell.setData(thirdCellData);
            }

            // fourth cell
            if (totalItems >= 42) {
                byte[] fourthCellData = new byte[14];
                for (int i = 0; i < fourthCellData.length; i++) {
                    fourthCellData[i] = msgValue[offset];
                    offset++;
                }
                fourthCell.setData(fourthCellData);
            }

            // fifth cell
            if (totalItems >= 49) {
                byte[] fifthCellData = new byte[14];
                for (int i = 0; i < fifthCellData.length; i++) {
                    fifthCellData[i] = msgValue[offset];
                    offset++;
                }
                fifthCell.setData(fifthCellData);
            }

            // sixth cell
            if (totalItems == 56) {
                // Only an exact count of 56 reads this cell; a count of 57 or more still reads
                // five cells.
                byte[] sixthCellData = new byte[14];
                for (int i = 0; i < sixthCellData.length; i++) {
                    sixthCellData[i] = msgValue[offset];
                    offset++;
                }
                sixthCell.setData(sixthCellData);
            }

            // time advance
            timingAdvace = ConvertCodecExt.bytesToShort(msgValue[offset++], msgValue[offset++]) & 0x0FFFF;

            // reserved
            byte[] reservedData = new byte[msgLength - offset];
            // The reserved length is msgLength minus the bytes already used: with totalItems 56
            // that is 116 - (2 + 26 + 6*14 + 2) = 2, and with a count under 21 it is 116 - 30 =
            // 86.
            for (int i = 0; i < reservedData.length; i++) {
                reservedData[i] = msgValue[i + offset];
            }
            reserved = reservedData;
        } catch (Exception ex) {
            // The original exception is not passed on, so callers see only its message text.
            throw new TLVException(this.getClass().getSimpleName() + " Unpacking Exception: "
                    + ex.getMessage());
        }
    }

    public byte[] pack() throws TLVException {
        try {
            // Write position in msgValue, advanced by each field in the same order unpack reads
            // them.
            int offset = 0;

            // value
            msgValue = new byte[msgLength];

            // total items
            byte[] buffer = ConvertCodecExt.shortToBytes((short) totalItems);
            // The (short) cast keeps the low 16 bits, so any count from 0 to 65535 round-trips
            // through the unsigned mask in unpack.
            for (int i = 0; i < buffer.length; i++) {
                msgValue[offset] = buffer[i];
                offset++;
            }
            // main cell
            buffer = mainCell.getData();
            // The main cell's getData array is copied at whatever length it has; any length other
            // than 26 shifts every later field.
            for (int i = 0; i < buffer.length; i++) {
                msgValue[offset] = buffer[i];
                offset++;
            }

            // first cell
            if (totalItems >= 21) {
                // The same thresholds as unpack decide which cells are written, so a cell set on
                // the object but not covered by totalItems is left out of the output.
                buffer = firstCell.getData();
                for (int i = 0; i < buffer.length; i++) {
                    msgValue[offset] = buffer[i];
                    offset++;
                }
            }

            // second cell
            if (totalItems >= 28) {
                buffer = secondCell.getData();
                for (int i = 0; i < buffer.length; i++) {
                    msgValue[offset] = buffer[i];
                    offset++;
                }
            }

            // third cell
            if (totalItems >= 35) {
                buffer = thirdCell.getData();
                for (int i = 0; i < buffer.length; i++) {
                    msgValue[offset] = buffer[i];
                    offset++;
                }
            }

            // fourth cell
            if (totalItems >= 42) {
                buffer = fourthCell.getData();
                for (int i = 0; i < buffer.length; i++) {
                    msgValue[offset] = buffer[i];
                    offset++;
                }
            }

            // fifth cell
            if (totalItems >= 49) {
                buffer = fifthCell.getData();
                for (int i = 0; i < buffer.length; i++) {
                    msgValue[offset] = buffer[i];
                    offset++;
                }
            }

            // six cell
            if (totalItems == 56) {
                // Written only when totalItems is exactly 56, matching the read in unpack.
                buffer = sixthCell.getData();
                for (int i = 0; i < buffer.length; i++) {
                    msgValue[offset] = buffer[i];
                    offset++;
                }
            }

            // time advance
            buffer = ConvertCodecExt.shortToBytes((short) timingAdvace);
            // The timing value lands directly after the last written cell, for example at offset
            // 112 when all six cells are present.
            for (int i = 0; i < buffer.length; i++) {
                msgValue[offset] = buffer[i];
                offset++;
            }
            // reserved
            for (int i = 0; i < reserved.length; i++) {
                // Reserved fills the space after the timing value; a null array, or one longer
                // than the space left in msgLength, throws and is rewrapped as a TLVException.
                msgValue[i + offset] = reserved[i];
            }
            // Returns whatever super.pack builds from the filled msgValue.
            return super.pack();
        } catch (Exception ex) {
            throw new TLVException(this.getClass().getSimpleName() + " Packing Exception: "
                    + ex.getMessage());
        }
    }

    @Override
    public String toString() {
        // The first to fifth cells are always printed whatever totalItems is, so they may show
        // data unpack never read; the sixth is printed only when the count is 56.
        StringBuffer sb = new StringBuffer();
        sb.append("\n" + this.getClass().getName());
        sb.append(super.toString());
        sb.append("\ntotalItems:\t\t\t");
        sb.append(totalItems);
        sb.append("\nmainCell:\t\t\t");
        sb.append(mainCell.toString());
        sb.append("\nfirstCell:\t\t\t");
        sb.append(firstCell.toString());
        sb.append("\nsecondCell:\t\t\t");
        sb.append(secondCell.toString());
        sb.append("\nthirdCell:\t\t\t");
        sb.append(thirdCell.toString());
        sb.append("\nfourthCell:\t\t\t");
        sb.append(fourthCell.toString());
        sb.append("\nfifthCell:\t\t\t");
        sb.append(fifthCell.toString());
        if (totalItems == 56) {
            sb.append("\nsixthCell:\t\t\t");
            sb.append(sixthCell.toString());
        }
        sb.append("\ntimingAdvace:\t\t");
        sb.append(timingAdvace);
        sb.append("\nreserved:\t\t\t");
        sb.append(Codec.bytesToHexString(reserved));
        return sb.toString();
    }

    /**
     * Prints the short decoded from two sample bytes and an overflowing short
     * cast, to check the byte order of the codec.
     * 
     * @param args
     */
    public static void main(String[] args) {
        // Decodes the pair 0x00, 0xff with the same call unpack uses, so the printed number shows
        // which byte the codec treats as high.
        byte[] data = new byte[] { 0x00, (byte) 0xff };
        short n = ConvertCodecExt.bytesToShort(data[0], data[1]);
        System.out.println(n);

        // Casting 0x8000 to short wraps to the smallest short, the same sign wrap that the 0x0FFFF
        // masks in unpack undo.
        short tmp = (short) 0x8000; // -32768
        System.out.println(tmp);
    }

}
