// Stand-in for Baidu face liveness (com.baidu.idl.face.platform.FaceSDKManager): keeps the licence
// names and the FaceConfig. There is no licensed detector here; see ui.FaceLivenessActivity.
package com.baidu.idl.face.platform;

import android.content.Context;

public class FaceSDKManager {
    private static final FaceSDKManager instance = new FaceSDKManager();

    private String licenseId;
    private String licenseFile;
    private FaceConfig faceConfig = new FaceConfig();

    public static FaceSDKManager getInstance() {
        return instance;
    }

    public void initialize(Context context, String licenseId, String licenseFile) {
        this.licenseId = licenseId;
        this.licenseFile = licenseFile;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }
}
