/*
 * Converts between Date values and 10-digit yyMMddHHmm text. Parsing adds a century before reading
 * the text as yyyyMMddHHmm, and formatting writes that pattern and then drops the century digits.
 * All three methods share one SimpleDateFormat, which holds mutable state, so they are
 * synchronized.
 */
package com.obmevia.bridetix.eseal.a300tlv.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class A500DateTimeUtil {
    public static final String LEN10_DATETIME_FORMAT = "yyMMddHHmm";
    
    private final static String LEN10_DATETIME_FORMAT_IMPROVED = "yyyyMMddHHmm";

    private final static SimpleDateFormat LEN10_DATEFORMAT = new SimpleDateFormat(LEN10_DATETIME_FORMAT_IMPROVED);
    
    public static synchronized Date formatLen10StringToDate(String len10String) {
        Date date = null;
        
        // A null input throws NullPointerException here. A 7-character input gets 3 leading zeros
        // to reach 10 digits.
        int extraByteNum = 10 - len10String.length();
        if(extraByteNum < 0) {
            throw new IllegalArgumentException("Your input should be no " +
                    "longer than " + 10 + " digits!");
        }
        
        StringBuffer sb = new StringBuffer();
        if(extraByteNum > 0) {
            for (int i = 0; i < extraByteNum; i++) {
                sb.append("0");
            }
        }
        
        sb.append(len10String);
        
        try {
        	Calendar cal = Calendar.getInstance();
        	// Any current year after 2000 gives the prefix "20", and a current year of 2000 or
        	// earlier gives "19". SimpleDateFormat is lenient by default, so a month of 13 rolls
        	// over instead of throwing.
        	if (cal.get(Calendar.YEAR) > 2000) {
        		date = LEN10_DATEFORMAT.parse("20" + sb.toString());
        	} else {
        		date = LEN10_DATEFORMAT.parse("19" + sb.toString());
        	}
        }catch (ParseException e) {
            throw new IllegalArgumentException("Your input should be like " +
                    "yyMMddHHmm!");
        }
        
        return date;
    }
    
    public static synchronized String formatLen10DateToString(Date d) {
        String str = LEN10_DATEFORMAT.format(d);
        // Drops the first two characters of the 12-character text, leaving 10 characters in
        // yyMMddHHmm order.
        return str.substring(2);
    }
    
    public static synchronized long formatLen10DateToLong(Date d) {
        String str = LEN10_DATEFORMAT.format(d);
        // Leading zeros are lost in the number, so a two-digit year below 10 gives fewer than 10
        // digits.
        return Long.parseLong(str.substring(2));
    }
}
