/*
 * Classifies short keys by checking them against two static sets. A static block fills the INT16
 * set with six keys, and the INT32 set starts empty. Both sets are public and mutable, so other
 * code can add keys at any time.
 */
package com.obmevia.bridetix.eseal.a300tlv.util;

import java.util.HashSet;
import java.util.Set;

public class UserParamTypeUtil {
    public static Set<Short> int16ParamList = new HashSet<Short>();
    public static Set<Short> int32ParamList = new HashSet<Short>();
    
    static {
        // Short.valueOf parses decimal text, and each value must fit in -32768 to 32767.
        int16ParamList.add(Short.valueOf("7168"));
        int16ParamList.add(Short.valueOf("7169"));
        int16ParamList.add(Short.valueOf("7443"));
        int16ParamList.add(Short.valueOf("7444"));
        int16ParamList.add(Short.valueOf("7448"));
        int16ParamList.add(Short.valueOf("7449"));  
    }
    
    /**
     * The INT16 set is checked first, so a key in both sets is reported as INT16. A null key is
     * found in neither HashSet and gives UNKNOWN.
     */
    public static UserParamType getTypeByKey(Short key) {
        if(int16ParamList.contains(key)) {
            return UserParamType.INT16;
        }else if(int32ParamList.contains(key)) {
            return UserParamType.INT32;
        }else {
            return UserParamType.UNKNOWN;
        }
    }
   
}
