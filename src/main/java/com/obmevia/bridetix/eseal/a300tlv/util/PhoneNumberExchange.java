/*
 * Swaps phone-number symbols with letters by position in two parallel arrays. Input is upper-cased
 * first, so lowercase a to d are treated like A to D.
 */
package com.obmevia.bridetix.eseal.a300tlv.util;

public class PhoneNumberExchange {
    /**
     * Entries pair by index: '#' with 'A', '*' with 'B', '+' with 'C' and ',' with 'D'.
     */
    private static char[] internalChars = {'A', 'B', 'C', 'D'};
    private static char[] externalChars = {'#', '*', '+', ','};
    
    public static String replaceExternalChars(String str) {
        if(str == null)  return null;
        str = str.toUpperCase();
        for(int i = 0; i < internalChars.length; i++) {
            // Letters A to D already in the input stay as they are, so replaceInternalChars
            // afterwards turns them into symbols too.
            str = str.replace(externalChars[i], internalChars[i]);
        }
        return str;
    }
    
    public static String replaceInternalChars(String str) {
        if(str == null)  return null;
        str = str.toUpperCase();
        for(int i = 0; i < externalChars.length; i++) {
            str = str.replace(internalChars[i], externalChars[i]);
        }
        return str;
    }

    /**
     * Prints a sample string and both conversions of it.
     */
    public static void main(String[] args) {
       System.out.println("ABCD#*+,90!@#$%^&*(ASCFGH,");
       System.out.println(replaceExternalChars("ABCD#*+,90!@#$%^&*(ASCFGH,"));
       System.out.println(replaceInternalChars("ABCD#*+,90!@#$%^&*(ASCFGH,"));
    }
    
    
    
}
