/*
 * Finishes a face liveness check. On success it returns one captured image to the caller; on a
 * timeout it shows the message and closes.
 */
package com.ralrerex.driver.activity;

import android.content.Intent;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.dalriza.common.utils.LogUtil;
import com.dalriza.common.utils.ToastUtil;

import java.util.HashMap;

//人脸识别
public class FaceLiveActivity extends FaceLivenessActivity {
    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        super.onLivenessCompletion(status, message, base64ImageMap);
        LogUtil.d("status: " + status + "\nmessage: " + message);
        // The parent handler runs first. Both OK and mIsCompletion must hold before the
        // "bestImage0" entry is put on the launching intent and returned with RESULT_OK.
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            Intent intent = getIntent();
            intent.putExtra("image", base64ImageMap.get("bestImage0"));
            setResult(RESULT_OK, intent);
            finish();
        } else if (status == FaceStatusEnum.Error_DetectTimeout ||
                status == FaceStatusEnum.Error_LivenessTimeout ||
                status == FaceStatusEnum.Error_Timeout) {
            // Timeouts close the screen without setting a result; any other status leaves the
            // screen open.
            ToastUtil.show(message);
            finish();
        }
    }
}
