/*
 * Holds one polygon vertex as an index plus latitude and longitude scaled by 10^7 to integers, and
 * returns them as elements for a caller to pack.
 */
package com.obmevia.bridetix.eseal.model.packets;

import com.obmevia.bridetix.eseal.objects.BaseElement;
import com.obmevia.bridetix.eseal.objects.basic.INT32;
import com.obmevia.bridetix.eseal.objects.basic.WORD;

public class PolygonBoundary  {
    private WORD index;
    private INT32 Lon;
    private INT32 Lat;

    private final  int FACTOR = 10000000;


    public PolygonBoundary(short index, double latitude, double longitude) {

        this.index = new WORD(index);

        this.Lat = new INT32((int)( (double)FACTOR * latitude));
        this.Lon = new INT32((int)( (double)FACTOR * longitude));
    }

    public BaseElement[] getElements(){
        // Returns latitude before longitude, which is the reverse of the order the fields are
        // declared in.
        BaseElement[] objects = new BaseElement[]{
                index,
                Lat,
                Lon
        };
        return objects;
    }
}
