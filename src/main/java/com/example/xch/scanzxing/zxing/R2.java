/*
 * Defines seven distinct int constants, 0 to 6, inside the nested id class, so code comparing
 * against them can tell each one apart by value.
 */
package com.example.xch.scanzxing.zxing;

public class R2 {
       public static final class  id {
           public final static int decode = 0;
           public final static int decode_failed = 1;
           public final static int decode_succeeded = 2;
           public final static int launch_product_query = 3;
           public final static int quit = 4;
           public final static int restart_preview = 5;
           public final static int return_scan_result = 6;
      }
}
