/*
 * Decodes a Base64 string and writes the resulting bytes to filePath, replacing any existing file
 * there. It returns true on success, or logs the message and returns false if decoding or writing
 * throws.
 */
package com.ralrerex.driver.utils;

import com.baidu.idl.face.platform.utils.Base64Utils;
import com.dalriza.common.utils.LogUtil;

import java.io.FileOutputStream;
import java.io.OutputStream;

public class ImageUtil {
    public static boolean base64ToFile(String data, String filePath) {
        try {
            byte[] bytes = Base64Utils.decode(data, 0);
            for (int i = 0; i < bytes.length; i++) {
                if (bytes[i] < 0) {
                    bytes[i] += 256;
                }
            }
            // try-with-resources closes the stream even when write throws; the exception then
            // reaches the outer catch and the method returns false.
            try (OutputStream outputStream = new FileOutputStream(filePath)) {
                outputStream.write(bytes);
                outputStream.flush();
            }
            return true;
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return false;
        }
    }
}
