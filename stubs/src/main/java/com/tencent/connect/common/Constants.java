/*
 * Stand-in for the QQ open SDK's request codes: the codes of the result a login or share returns
 * through onActivityResult.
 */
package com.tencent.connect.common;

public class Constants {
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;
    public static final String KEY_RESPONSE = "key_response";
}
