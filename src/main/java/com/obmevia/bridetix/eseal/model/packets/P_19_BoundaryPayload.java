/*
 * Builds a boundary payload from an index, position and radius, using the same layout as
 * P_13_BoundaryPayload but under the packet id PACKET_ID_CC_BOUNDARY. The values are packed
 * through Codec as the BaseData payload.
 */
package com.obmevia.bridetix.eseal.model.packets;

import com.obmevia.bridetix.eseal.consts.PacketIdConstant;
import com.obmevia.bridetix.eseal.exception.IPDXPackingException;
import com.obmevia.bridetix.eseal.objects.BaseElement;
import com.obmevia.bridetix.eseal.objects.basic.INT32;
import com.obmevia.bridetix.eseal.objects.basic.WORD;
import com.obmevia.bridetix.eseal.util.Codec;

/**
 * P_19 Data (1 Byte): Boundary payload
 * This payload contains the index, position and radius of a boundary
 *
 */
public class P_19_BoundaryPayload extends BaseData {

    private WORD index;
    private INT32 latitude;
    private INT32 longitude;
    private WORD radius;

    private final  int FACTOR = 10000000;


    public P_19_BoundaryPayload(short index, double latitude, double longitude, short radius) {
        super(PacketIdConstant.PACKET_ID_CC_BOUNDARY);

        this.index = new WORD(index);
        this.radius = new WORD(radius);
        this.latitude = new INT32((int)( (double)FACTOR * latitude));
        // The cast truncates toward zero after scaling by 10^7. For example, -0.12345678 gives
        // -1234567.8, which is stored as -1234567.
        this.longitude = new INT32((int)( (double)FACTOR * longitude));
    }

    @Override
    public byte[] pack() throws IPDXPackingException {
        // The byte order on the wire is index, latitude, longitude, radius.
        BaseElement[] objects = new BaseElement[]{
                index,
                latitude,
                longitude,
                radius
        };
        int totalLength = Codec.getByteLengthFromPrimitives(objects);
        super.userData = Codec.packData(objects, totalLength);
        // Each call overwrites userData with a fresh encoding before framing, so getLength also
        // rebuilds the payload every time it is called.
        return super.pack();
    }
}
