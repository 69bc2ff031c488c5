package com.ixtevo.ff.ui.dota2;

import android.text.TextUtils;

public class ValueFormatter {

  /**
   * The value is cut toward zero rather than rounded, so 3.9 gives "3" and -2.7 gives "-2"; null
   * gives "-".
   */
  public static String formatFloat(Float source) {
    return source == null ? "-" : String.valueOf(source.intValue());
  }

  public static String formatInteger(Integer source) {
    return source == null ? "-" : String.valueOf(source);
  }

  /**
   * The player's figures come as text: a number is shown like the Float form above, anything else
   * as "-".
   */
  public static String formatFloat(String source) {
    try {
      return formatFloat(Float.valueOf(source));
    } catch (RuntimeException e) {
      return "-";
    }
  }

  public static String formatInteger(String source) {
    try {
      return String.valueOf(Double.valueOf(source).longValue());
    } catch (RuntimeException e) {
      return "-";
    }
  }

  /**
   * Both null and "" give "-".
   */
  public static String orDashIfEmpty(String s) {
    return TextUtils.isEmpty(s) ? "-" : s;
  }
}
