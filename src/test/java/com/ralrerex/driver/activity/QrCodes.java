package com.ralrerex.driver.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Reads the QR code an ImageView shows; null while it shows none. Robolectric's plain graphics keep
 * no pixels through Glide's scaling, so the code is read from the picture Glide put in the view, or
 * from the picture at the URL that Glide loaded.
 */
final class QrCodes {
    /** Unhinted, the reader misses about one code in 25 of those the writer draws. */
    private static final Map<DecodeHintType, Object> PURE =
            Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE);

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
            Object picture = model.get(request);
            int width;
            int height;
            int[] pixels;
            if (picture instanceof String) {
                BufferedImage image = ImageIO.read(new URL((String) picture));
                width = image.getWidth();
                height = image.getHeight();
                pixels = image.getRGB(0, 0, width, height, null, 0, width);
            } else {
                Bitmap b = (Bitmap) picture;
                width = b.getWidth();
                height = b.getHeight();
                pixels = new int[width * height];
                b.getPixels(pixels, 0, width, 0, 0, width, height);
            }
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), PURE).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
