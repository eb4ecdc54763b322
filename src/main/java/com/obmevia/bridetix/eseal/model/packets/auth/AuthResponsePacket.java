/*
 * Builds the authentication response from the unit ID decoded from hex, the IMEI as one byte per
 * character, and a SHA-1 digest of the received request data followed by a shared key. The
 * constructor computes all three and fixes the packet size at 40. pack then copies them, in that
 * order, into the inherited data buffer and defers to the superclass. The one-argument constructor
 * takes the unit ID and IMEI from DeviceInfo.
 */
package com.obmevia.bridetix.eseal.model.packets.auth;

import com.obmevia.bridetix.common.context.DeviceInfo;
import com.obmevia.bridetix.eseal.exception.IPDXPackingException;
import com.obmevia.bridetix.eseal.exception.IPDXUnpackingException;
import com.obmevia.bridetix.eseal.model.PacketImpl;
import com.obmevia.bridetix.eseal.util.Codec;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AuthResponsePacket extends PacketImpl {
    public final static String SECRET_KEY = "<IPDX_SECRET_KEY>";

    private byte[] unitID;
    private byte[] imei;            //15
    private byte[] sha1Hash;        //20

    public AuthResponsePacket(byte[] data) throws IPDXUnpackingException {
        this(DeviceInfo.BAT_ID, DeviceInfo.IMEI, data);
    }

    public AuthResponsePacket(String unitID, String IMEI, byte[] data) throws IPDXUnpackingException {
        super(CATEGORY_AUTH_RESPONSE);

        // With size 40, the buffer in pack is 39 bytes. A 15-byte IMEI and the 20-byte digest
        // leave 4 bytes, so the unit ID must decode to at most 4 bytes for the copy to fit.
        this.size = 40;

        this.unitID = Codec.hexStringToBytes(unitID);

        imei = new byte[IMEI.length()];
        char[] chIMEI = new char[IMEI.length()];
        IMEI.getChars(0, IMEI.length(), chIMEI, 0);
        // Each char keeps only its low 8 bits, which is exact for the digits of an IMEI.
        for(int i=0; i<imei.length; i++){
            imei[i] = (byte) chIMEI[i];
        }

        try {
            sha1Hash = computeHashBySHA1(data, SECRET_KEY);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    public byte[] getSha1Hash() {
        return sha1Hash;
    }

    @Override
    public byte[] pack() throws IPDXPackingException {

        data = new byte[size-1];

        int c = 0;
        for(int i=0; i<unitID.length; i++)
            data[c++] = unitID[i];

        for(int i=0; i<imei.length; i++)
            data[c++] = imei[i];

        for(int i=0; i<sha1Hash.length; i++)
            data[c++] = sha1Hash[i];

        return super.pack();
    }

    public String toString(){
        StringBuffer b = new StringBuffer();
        b.append("authRes");
        b.append(super.toString());
        return b.toString();
    }

    /**
     * Hashes the data with the key bytes appended. For example, data {0x01} with key "ab" digests
     * {0x01, 0x61, 0x62}. SHA-1 always yields 20 bytes.
     */
    private byte[] computeHashBySHA1(byte[] data, String key) throws NoSuchAlgorithmException {
        byte[] secretKey = new byte[key.length()];
        for(int i=0; i<key.length(); i++)
            secretKey[i] = (byte)key.charAt(i);

        //コンテンツ全体のダイジェスト値を生成する。
        // コンテンツにシークレキーを連結して、それについてSHA-1ハッシュ処理を行う
        byte[] dataAndSecretKey = new byte[data.length + secretKey.length];
        int c=0;
        for(int i=0; i<data.length; i++)
            dataAndSecretKey[c++] = data[i];

        for(int i=0; i< secretKey.length; i++)
            dataAndSecretKey[c++] = secretKey[i];

        MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
        messageDigest.update(dataAndSecretKey);
        return messageDigest.digest();
    }

    public String getUnitID(){
        return Codec.bytesToHexString(unitID);
    }

    public String getImei(){
        StringBuffer b = new StringBuffer();
        int c = 0;
        // Reads SIZE_OF_IMEI bytes, so imei must hold at least that many.
        for(int i=0; i<SIZE_OF_IMEI; i++){
           b.append((char)this.imei[c++]);
        }
        return b.toString();
    }
}
