// Stand-in for the Tencent map SDK's privacy switch
// (com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer): takes the user's answer but does not
// keep it.
package com.tencent.tencentmap.mapsdk.maps;

public class TencentMapInitializer {
    public static void setAgreePrivacy(boolean agree) {
    }
}
