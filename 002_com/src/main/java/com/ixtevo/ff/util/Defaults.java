/*
 * Null-safe unwrapping of boxed numbers and strings to a given default, plus a percentage helper.
 */
package com.ixtevo.ff.util;

public class Defaults {

    public static double percentOf(double a, double b) {
        // Any b below 0.000001, including zero and negatives, gives 0 instead of dividing; e.g.
        // percentOf(1, 4) is 25.
        if (b < 0.000001) {
            return 0;
        } else {
            return a / b * 100;
        }
    }

    public static double doubleOrZero(Double c) {
        return doubleOrDefault(c, 0);
    }

    public static double doubleOrDefault(Double c, double def) {
        if (c != null) {
            // Unboxing happens only after the null check, so a null never reaches it.
            return c;
        }
        return def;
    }

    public static int intOrZero(Integer c) {
        return intOrDefault(c, 0);
    }

    public static int intOrDefault(Integer c, int def) {
        if (c != null) {
            return c;
        }
        return def;
    }

    public static long longOrZero(Long c) {
        return longOrDefault(c, 0);
    }

    public static long longOrDefault(Long c, long def) {
        if (c != null) {
            return c;
        }
        return def;
    }

    public static String stringOrEmpty(String c) {
        return stringOrDefault(c, "");
    }

    public static String stringOrDefault(String s, String def) {
        if (s == null) {
            return def;
        } else {
            return s;
        }
    }
}
