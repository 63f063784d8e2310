// Stand-in for the Tencent map SDK's privacy switch
// (com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer): keeps the user's answer.
package com.tencent.tencentmap.mapsdk.maps;

public class TencentMapInitializer {
    private static boolean agreePrivacy;

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }
}
