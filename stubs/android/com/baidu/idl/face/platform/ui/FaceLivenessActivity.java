// Stand-in for Baidu face liveness (com.baidu.idl.face.platform.ui.FaceLivenessActivity): the screen
// that films the face and checks it is a live person. There is no camera or detector on this host,
// so the check answers at once in onCreate: the picture is the file the system property
// "face.image" names, else a plain placeholder (a small one-colour JPEG), handed to
// onLivenessCompletion as base64 under "bestImage0" with status OK. A file that cannot be read ends
// the check with Error_Timeout.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.idl.face.platform.FaceStatusEnum;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class FaceLivenessActivity extends Activity {
    /** Set when the check has ended with OK. */
    protected boolean mIsCompletion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        byte[] picture;
        try {
            picture = readPicture();
        } catch (IOException e) {
            onLivenessCompletion(FaceStatusEnum.Error_Timeout, "人脸图像读取失败", new HashMap<String, String>());
            return;
        }
        HashMap<String, String> images = new HashMap<>();
        images.put("bestImage0", Base64.encodeToString(picture, Base64.NO_WRAP));
        onLivenessCompletion(FaceStatusEnum.OK, "", images);
    }

    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        if (status == FaceStatusEnum.OK) {
            mIsCompletion = true;
        }
    }

    private byte[] readPicture() throws IOException {
        String path = System.getProperty("face.image");
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            byte[] bytes = new byte[(int) file.length()];
            InputStream in = new FileInputStream(file);
            try {
                int read = 0;
                while (read < bytes.length) {
                    int n = in.read(bytes, read, bytes.length - read);
                    if (n < 0) {
                        throw new IOException("short read: " + path);
                    }
                    read += n;
                }
            } finally {
                in.close();
            }
            return bytes;
        }
        Bitmap placeholder = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        placeholder.eraseColor(Color.LTGRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        placeholder.compress(Bitmap.CompressFormat.JPEG, 90, out);
        placeholder.recycle();
        return out.toByteArray();
    }
}
