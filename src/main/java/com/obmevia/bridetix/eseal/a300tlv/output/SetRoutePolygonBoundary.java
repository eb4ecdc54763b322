/*
 * Builds the outgoing route polygon boundary message: a header of five short values (route,
 * boundary, point count, start point, end point) followed by latitude/longitude points, each
 * stored as an int scaled by 10^7. Callers set the header through its setters and fill points
 * through the numbered latitude and longitude setters, which grow the shared latLonList on demand
 * through getFromList. pack then sizes msgValue from the list length, writes the header and each
 * point's bytes in list order, and calls the base pack. unpack only delegates to the base class,
 * and toString undoes the scaling for display.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.objects.basic.DWORD;
import com.obmevia.bridetix.eseal.util.TLVException;
import com.obmevia.bridetix.eseal.util.TLVPackingException;

import java.util.LinkedList;

public class SetRoutePolygonBoundary extends A300TLVBase {

    private static final long serialVersionUID = 5534855029445225554L;

    /**
     * Bytes reserved per list entry when pack sizes msgValue; pack still copies whatever
     * LatLon.pack returns, so this must stay equal to LatLon.SIZE.
     */
    public static final int SIZE_OF_ONE = 8;
    
    private short boundaryID;
    /**
     * Written to the header exactly as the caller set it; latLonList.size() alone decides how many
     * points pack and toString emit.
     */
    private short totalPoint;
    private short startPoint;
    private short endPoint;
    
    /**
     * Degrees per stored unit: the setters divide by it and toString multiplies by it, so 22.5
     * degrees is stored as roughly 225000000; an int reaches 2147483647, about 214.7 degrees,
     * which covers ±180.
     */
    public static final double MULTIPLE_FOR_LAT = 0.0000001;
    public static final double MULTIPLE_FOR_LON = 0.0000001;
    
    public LinkedList<LatLon> latLonList = new LinkedList<LatLon>();
    public LinkedList<LatLon> getLatLon(){
        return latLonList;
    }

    private short routeID;
    
    /**
     * Non-static inner class, so each point is created through an enclosing message; it holds the
     * scaled ints, not degrees.
     */
    public class LatLon {
    
        public static final int SIZE = 8;
        private DWORD lat = new DWORD();
        private DWORD lon = new DWORD();
        
        public long getLat(){
            return lat.getValue();
        }
        public void setLat(int s){
            lat.setValue(s);
        }
        public long getLon(){
            return lon.getValue();
        }
        public void setLon(int s){
            lon.setValue(s);
        }
        /**
         * Latitude bytes come first, then longitude, copied with one running index j into a fresh
         * SIZE-byte array on every call.
         */
        public byte[] pack() throws TLVPackingException{
            
            byte[] ret = new byte[SIZE];
            
            int j = 0;
            byte[] padByte;
            padByte = ConvertCodecExt.int32ToA300Bytes(lat.getValue());
            for (int i = 0; i < padByte.length; i++, j++) {
                ret[j] = padByte[i];
            }
            padByte = ConvertCodecExt.int32ToA300Bytes(lon.getValue());
            for (int i = 0; i < padByte.length; i++, j++) {
                ret[j] = padByte[i];
            }
            
            return ret;
        }
    };
    
    public short getBoundaryID() {
        return boundaryID;
    }

    public void setBoundaryID(short boundaryID) {
        this.boundaryID = boundaryID;
    }
    
    public short getRouteID() {
        return this.routeID;
    }

    public void setRouteID(short routeID) {
        this.routeID = routeID;
    }
    

    public short getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(short totalPoint) {
        this.totalPoint = totalPoint;
    }

    public short getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(short startPoint) {
        this.startPoint = startPoint;
    }

    public short getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(short endPoint) {
        this.endPoint = endPoint;
    }
    
    // grows the list with empty points until index exists
    private LatLon getFromList(int index){
        // Appends only the points still missing: with size 2 and index 4, diff is 3, so three new
        // points are added and index 4 exists; a smaller index leaves the list unchanged, and a
        // negative index still fails in get.
        synchronized(latLonList){
            int diff = index + 1 - latLonList.size();
            if ( diff > 0 ){
                for ( int i = 0 ; i < diff ; i++ )
                    latLonList.add(new LatLon());
            }
            LatLon ll = latLonList.get(index);
            if ( ll == null ){
                ll = new LatLon();
                latLonList.add(index,ll);
            }
            return ll;
        }
    }
    
    /**
     * Numbered setters 1 to 14 map to list indices 0 to 13, and setting point 5 first creates
     * empty points 1 to 4. The int cast truncates toward zero, so floating-point error can cost
     * the last unit, and values past about ±214.7 degrees clamp to the int limits.
     */
    public void setLatitude1(double lat) {
        getFromList(0).setLat( (int)(lat/MULTIPLE_FOR_LAT) );
    }

    public void setLatitude2(double lat) {
        getFromList(1).setLat((int)(lat/MULTIPLE_FOR_LAT));
    }

    public void setLatitude3(double lat) {
        getFromList(2).setLat((int)(lat/MULTIPLE_FOR_LAT));
    }

    public void setLatitude4(double lat) {
        getFromList(3).setLat((int)(lat/MULTIPLE_FOR_LAT));
    }

    public void setLatitude5(double lat) {
        getFromList(4).setLat((int)(lat/MULTIPLE_FOR_LAT));
    }

    public void setLatitude6(double lat) {
        getFromList(5).setLat((int)(lat/MULTIPLE_FOR_LAT));
    }

    public void setLatitude7(double lat) {
        getFromList(6).setLat((int)(lat/MULTIPLE_FOR_LAT));
    }

    public void setLatitude8(double lat) {
        getFromList(7).setLat((int)(lat/MULTIPLE_FOR_LAT));
    }

    public void setLatitude9(double lat) {
        getFromList(8).setLat((int)(lat/MULTIPLE_FOR_LAT));
    }

    public void setLatitude10(double lat) {
        getFromList(9).setLat((int)(lat/MULTIPLE_FOR_LAT));
    }

    public void setLatitude11(double lat) {
        getFromList(10).setLat((int)(lat/MULTIPLE_FOR_LAT));
    }

    public void setLatitude12(double lat) {
        getFromList(11).setLat((int)(lat/MULTIPLE_FOR_LAT));
    }

    public void setLatitude13(double lat) {
        getFromList(12).setLat((int)(lat/MULTIPLE_FOR_LAT));
    }

    public void setLatitude14(double lat) {
        getFromList(13).setLat((int)(lat/MULTIPLE_FOR_LAT));
    }
    
    /**
     * Same index mapping as the latitude setters; setting only one coordinate of a point leaves
     * the other as a new LatLon holds it.
     */
    public void setLongitude1(double lon) {
        getFromList(0).setLon((int)(lon/MULTIPLE_FOR_LON));
    }

    public void setLongitude2(double lon) {
        getFromList(1).setLon((int)(lon/MULTIPLE_FOR_LON));
    }

    public void setLongitude3(double lon) {
        getFromList(2).setLon((int)(lon/MULTIPLE_FOR_LON));
    }

    public void setLongitude4(double lon) {
        getFromList(3).setLon((int)(lon/MULTIPLE_FOR_LON));
    }

    public void setLongitude5(double lon) {
        getFromList(4).setLon((int)(lon/MULTIPLE_FOR_LON));
    }

    public void setLongitude6(double lon) {
        getFromList(5).setLon((int)(lon/MULTIPLE_FOR_LON));
    }

    public void setLongitude7(double lon) {
        getFromList(6).setLon((int)(lon/MULTIPLE_FOR_LON));
    }

    public void setLongitude8(double lon) {
        getFromList(7).setLon((int)(lon/MULTIPLE_FOR_LON));
    }

    public void setLongitude9(double lon) {
        getFromList(8).setLon((int)(lon/MULTIPLE_FOR_LON));
    }

    public void setLongitude10(double lon) {
        getFromList(9).setLon((int)(lon/MULTIPLE_FOR_LON));
    }

    public void setLongitude11(double lon) {
        getFromList(10).setLon((int)(lon/MULTIPLE_FOR_LON));
    }

    public void setLongitude12(double lon) {
        getFromList(11).setLon((int)(lon/MULTIPLE_FOR_LON));
    }

    public void setLongitude13(double lon) {
        getFromList(12).setLon((int)(lon/MULTIPLE_FOR_LON));
    }

    public void setLongitude14(double lon) {
        getFromList(13).setLon((int)(lon/MULTIPLE_FOR_LON));
    }
    
    @Override
    public void unpack(byte[] data) throws TLVException {
        // Parsing is left to the base class; any exception, checked or not, is rethrown as a
        // TLVException carrying only the class name and the original message.
        try {
            super.unpack(data);
        } catch (Exception e) {
            throw new TLVException(this.getClass().getSimpleName()
                    + " Unpacking Exception: " + e.getMessage());
        }
    }

    @Override
    public byte[] pack() throws TLVException {
        try {
            //总长度跟分点数有关
            int totalPoint = latLonList.size();
            // 10 bytes cover the five short header fields. The byte cast caps the list at 14
            // points: 14 gives 10 + 112 = 122, but 15 gives 130, which wraps to -126, and the
            // negative array size throws inside the try and reaches the caller as a TLVException.
            msgLength = (byte) (10 + SIZE_OF_ONE * totalPoint);

            msgValue = new byte[msgLength];

            int k = 0;
            byte[] padByte;
            
            // Header order is routeID, boundaryID, totalPoint, startPoint, endPoint;
            // getTotalPoint() reads the field, not the local list size above, and k keeps running
            // so each value follows the previous one.
            padByte = ConvertCodecExt.shortToBytes(this.getRouteID());
            for (int i = 0; i < padByte.length; i++, k++) {
                msgValue[k] = padByte[i];
            }
            
            padByte = ConvertCodecExt.shortToBytes(this.getBoundaryID());
            for (int i = 0; i < padByte.length; i++, k++) {
                msgValue[k] = padByte[i];
            }
            
            padByte = ConvertCodecExt.shortToBytes(this.getTotalPoint());
            for (int i = 0; i < padByte.length; i++, k++) {
                msgValue[k] = padByte[i];
            }

            padByte = ConvertCodecExt.shortToBytes(this.getStartPoint());
            for (int i = 0; i < padByte.length; i++, k++) {
                msgValue[k] = padByte[i];
            }

            padByte = ConvertCodecExt.shortToBytes(this.getEndPoint());
            for (int i = 0; i < padByte.length; i++, k++) {
                msgValue[k] = padByte[i];
            }
            
            // k ends at msgLength only when the header copies took 10 bytes and each point 8;
            // super.pack() below runs only once msgValue is filled.
            for (int i = 0 ; i < totalPoint ; i++){
                padByte = latLonList.get(i).pack();
                for (int j = 0; j < padByte.length; j++, k++) {
                    msgValue[k] = padByte[j];
                }
            }
            return super.pack();
        } catch (Exception e) {
            throw new TLVException(this.getClass().getSimpleName() + " Packing Exception: " + e.getMessage());
        }
    }

    /**
     * Reverses the scaling, e.g. 225000000 × 0.0000001 gives about 22.5; routeID is not printed,
     * and the point loop runs over the list size, not the totalPoint field.
     */
    public String toString() {
        int totalPoint = latLonList.size();
        StringBuffer sb = new StringBuffer();
        sb.append("\n" + this.getClass().getName());
        sb.append(super.toString());
        sb.append("\nboundaryID:\t\t\t");
        sb.append(String.valueOf(this.getBoundaryID()));
        sb.append("\ntotalPoint:\t\t\t");
        sb.append(String.valueOf(this.getTotalPoint()));
        sb.append("\nstartPoint:\t\t\t");
        sb.append(String.valueOf(this.getStartPoint()));
        sb.append("\nendPoint:\t\t\t");
        sb.append(String.valueOf(this.getEndPoint()));
        for (int i =0 ; i < totalPoint ; i++){
            LatLon ll = latLonList.get(i);
            sb.append("\nlatitude:\t\t\t");
            sb.append(String.valueOf(ll.getLat() * MULTIPLE_FOR_LAT));
            sb.append("\nlongitude:\t\t\t");
            sb.append(String.valueOf(ll.getLon() * MULTIPLE_FOR_LON));
        }
        return sb.toString();
    }

}
