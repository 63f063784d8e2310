package com.ralrerex.driver.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.lang.reflect.Field;

/**
 * Reads the QR code an ImageView shows; null while it shows none. Robolectric's plain graphics keep
 * no pixels through Glide's scaling, so the code is read from the picture Glide put in the view.
 */
final class QrCodes {
    private QrCodes() {
    }

    static String read(ImageView view) {
        try {
            Request request = new DrawableImageViewTarget(view).getRequest();
            if (request == null || !request.isComplete()) {
                return null;
            }
            Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            Bitmap b = (Bitmap) model.get(request);
            int[] pixels = new int[b.getWidth() * b.getHeight()];
            b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
