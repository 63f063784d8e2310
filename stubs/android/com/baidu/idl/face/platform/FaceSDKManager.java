// Stand-in for Baidu face liveness (com.baidu.idl.face.platform.FaceSDKManager): keeps the
// FaceConfig; the licence names are taken but not kept. There is no licensed detector here; see
// ui.FaceLivenessActivity.
package com.baidu.idl.face.platform;

import android.content.Context;

public class FaceSDKManager {
    private static final FaceSDKManager instance = new FaceSDKManager();

    private FaceConfig faceConfig = new FaceConfig();

    public static FaceSDKManager getInstance() {
        return instance;
    }

    public void initialize(Context context, String licenseId, String licenseFile) {
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }
}
