/*
 * Stand-in for the UTDID device-id library's string helper com.ta.utdid2.b.a.h, as called by
 * com.ta.utdid2.device.b: a(s) tells whether a string is null or empty.
 */
package com.ta.utdid2.b.a;

public class h {

    public static boolean a(String s) {
        return s == null || s.length() == 0;
    }
}
