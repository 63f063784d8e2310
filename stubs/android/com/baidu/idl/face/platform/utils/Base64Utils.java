// Stand-in for Baidu face liveness (com.baidu.idl.face.platform.utils.Base64Utils): Base64 decoding,
// done by android.util.Base64 (same flags).
package com.baidu.idl.face.platform.utils;

import android.util.Base64;

public class Base64Utils {

    public static byte[] decode(String str, int flags) {
        return Base64.decode(str, flags);
    }
}
