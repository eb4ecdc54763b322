/*
 * Builds a boundary payload packet from an index, a centre latitude and longitude scaled to
 * integers, and a radius. These are packed through Codec as the BaseData payload.
 */
package com.obmevia.bridetix.eseal.model.packets;

import com.obmevia.bridetix.eseal.consts.PacketIdConstant;
import com.obmevia.bridetix.eseal.exception.IPDXPackingException;
import com.obmevia.bridetix.eseal.objects.BaseElement;
import com.obmevia.bridetix.eseal.objects.basic.INT32;
import com.obmevia.bridetix.eseal.objects.basic.WORD;
import com.obmevia.bridetix.eseal.util.Codec;

/**
 * P_13 Data (1 Byte): Boundary payload
 *
 */

public class P_13_BoundaryPayload extends BaseData{

    private WORD index;
    private INT32 latitude;
    private INT32 longitude;
    private WORD radius;

    private final  int FACTOR = 10000000;


    public P_13_BoundaryPayload(short index, double latitude, double longitude, short radius) {
        super(PacketIdConstant.PACKET_ID_BOUNDARY);

        this.index = new WORD(index);
        this.radius = new WORD(radius);
        // Multiplying by FACTOR gives units of 10^-7 degree, and the cast then truncates toward
        // zero. For example, 51.5 becomes 515000000. Results beyond the int range clamp to
        // Integer.MAX_VALUE or MIN_VALUE.
        this.latitude = new INT32((int)( (double)FACTOR * latitude));
        this.longitude = new INT32((int)( (double)FACTOR * longitude));
    }

    @Override
    public byte[] pack() throws IPDXPackingException {
        // The wire order is index, latitude, longitude, radius, which differs from the order the
        // constructor assigns them.
        BaseElement[] objects = new BaseElement[]{
                index,
                latitude,
                longitude,
                radius
        };
        int totalLength = Codec.getByteLengthFromPrimitives(objects);
        super.userData = Codec.packData(objects, totalLength);
        // Each call rebuilds userData from the current fields, and super.pack then adds the id
        // byte and the length byte.
        return super.pack();
    }
}
