/*
 * Builds a CELL_E packet. It holds a leading value of 49, the MainCell bytes, exactly five
 * neighbour cell slots, a value of 1 and eight zero words. ByteBuffer writes all of these
 * big-endian, and BaseData then frames the result.
 */
package com.obmevia.bridetix.eseal.model.packets;

import com.obmevia.bridetix.eseal.consts.PacketIdConstant;
import com.obmevia.bridetix.eseal.exception.IPDXPackingException;
import com.obmevia.bridetix.eseal.objects.basic.WORD;

import java.nio.ByteBuffer;

/**
 * P_1A Data (1 Byte): GSM MainCell and Neighbour Cells Data (CELL_E)
 *
 */
public class P_1A_GsmCced  extends BaseData{

    private WORD num; // = 49
    private MainCell main_cell;
    private NeighbourCell[] cells;
    private WORD reserved = new WORD((short) 0); //00
    private WORD timing_advance;

    public P_1A_GsmCced(MainCell main_cell, NeighbourCell[] cells){
        super(PacketIdConstant.PACKET_ID_CCED);
        this.main_cell = main_cell;
        this.cells = cells;
    }

    @Override
    public byte[] pack() throws IPDXPackingException {
        //fixed value, main cell, 5 neighbour cells of 14 bytes, marker word, 8 reserved words
        ByteBuffer buff = ByteBuffer.allocate(main_cell.convertToBytes().length + 2 + 70 + 2 + 16);
        buff.putShort((short)49); //the fixed value to specify cell_e
        buff.put(main_cell.convertToBytes());
        //add the cell info, missing cells are filled with zeros
        for (int i = 0; i < 5; i++) {
            // Cells beyond the fifth are ignored. A null cells array throws NullPointerException.
            if (i < cells.length)   {
                buff.put(cells[i].convertToBytes());
            }
            else {   buff.putShort((short)0);
                buff.putShort((short)0);
                buff.putShort((short)0);
                buff.putShort((short)0);
                buff.putShort((short)0);
                buff.putShort((short)0);
                buff.putShort((short)0);}
        }
        buff.putShort((short)1);

        buff.putShort(this.reserved.getValue());
        buff.putShort(this.reserved.getValue());
        buff.putShort(this.reserved.getValue());
        buff.putShort(this.reserved.getValue());
        buff.putShort(this.reserved.getValue());
        buff.putShort(this.reserved.getValue());
        buff.putShort(this.reserved.getValue());
        buff.putShort(this.reserved.getValue());

        super.userData = buff.array();

        return super.pack();
    }
}
