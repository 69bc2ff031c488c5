package com.ixtevo.ff.auth;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks the shape of phone and password input on the client before any request is sent.
 */
public class InputValidator {

    private static Pattern shortPasswordPattern = Pattern.compile("[A-Za-z0-9]{6,20}");
    private static Pattern longPasswordPattern = Pattern.compile("[A-Za-z0-9]{6,30}");

    /**
     * The phone must not be null. It passes only when it has exactly 11 characters and the first
     * is '1'.
     */
    public static boolean isValidPhone(String phone) {
        return phone.length() == 11 && phone.charAt(0) == '1';
    }

    /**
     * Letters and digits only, 6 to 20 in total. Null input throws, since the matcher needs a non-null
     * string.
     */
    public static boolean isValidPassword(String password) {
        Matcher matcher = shortPasswordPattern.matcher(password);
        return matcher.matches();
    }

    /**
     * A run of 6 to 30 letters and digits anywhere in the password, so a password set before the
     * stricter isValidPassword still passes.
     */
    public static boolean isValidLongPassword(String password) {
        Matcher matcher = longPasswordPattern.matcher(password);
        return matcher.find();
    }
}
