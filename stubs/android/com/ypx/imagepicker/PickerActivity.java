// Stand-in for ypx ImagePicker: the picker's own screen (the original has one too), a see-through
// proxy that ImagePicker starts. It opens the system picker (ACTION_GET_CONTENT, image/*, the offered
// types in EXTRA_MIME_TYPES) and, on RESULT_OK, copies the picked content into the app's cache dir,
// leaves out a type that was not offered, for crop() centre-crops it to a square JPEG, finishes and
// hands the path to the listener. A cancel finishes it without a call. The system picker's result
// comes back to this screen alone, so the calling activity's onActivityResult never sees it.
package com.ypx.imagepicker;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PickerActivity extends Activity {
    private static final String TAG = "ImagePicker";
    private static final int REQUEST_PICK = 1;
    private static final String EXTRA_OFFERED = "offered";
    private static final String EXTRA_CROP = "crop";

    /** The listener of the pick in progress (a listener cannot travel in an Intent). */
    private static OnImagePickCompleteListener listener;

    static void start(Activity activity, ArrayList<String> offered, boolean crop, OnImagePickCompleteListener listener) {
        PickerActivity.listener = listener;
        activity.startActivity(new Intent(activity, PickerActivity.class)
                .putStringArrayListExtra(EXTRA_OFFERED, offered)
                .putExtra(EXTRA_CROP, crop));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("image/*")
                    .putExtra(Intent.EXTRA_MIME_TYPES, offered().toArray(new String[0]));
            startActivityForResult(intent, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        ImageItem item = null;
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                item = take(data.getData());
            } catch (IOException e) {
                Log.e(TAG, "cannot read " + data.getData(), e);
            }
        }
        OnImagePickCompleteListener told = listener;
        listener = null;
        finish();
        if (item != null && told != null) {
            ArrayList<ImageItem> items = new ArrayList<>();
            items.add(item);
            told.onImagePickComplete(items);
        }
    }

    private ArrayList<String> offered() {
        ArrayList<String> offered = getIntent().getStringArrayListExtra(EXTRA_OFFERED);
        return offered == null ? new ArrayList<String>() : offered;
    }

    /** Copies the picture into the cache dir (and crops it); null when it is not an offered type. */
    private ImageItem take(Uri uri) throws IOException {
        ContentResolver resolver = getContentResolver();
        File dir = getCacheDir();
        long now = System.currentTimeMillis();
        File copy = new File(dir, "pick_" + now + ".tmp");
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new IOException("no stream");
        }
        OutputStream out = new FileOutputStream(copy);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }

        String type = resolver.getType(uri);
        if (type == null) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(copy.getPath(), bounds);
            type = bounds.outMimeType;
        }
        if (type != null && !offered().contains(type)) {
            copy.delete();
            return null;
        }
        String extension = type == null || type.equals("image/jpeg") ? "jpg" : type.substring(type.indexOf('/') + 1);
        File picked = new File(dir, "pick_" + now + "." + extension);
        if (!copy.renameTo(picked)) {
            throw new IOException("cannot rename " + copy);
        }
        if (!getIntent().getBooleanExtra(EXTRA_CROP, false)) {
            return new ImageItem(picked.getPath(), null);
        }

        Bitmap source = BitmapFactory.decodeFile(picked.getPath());
        if (source == null) {
            throw new IOException("not a picture");
        }
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                (source.getHeight() - side) / 2, side, side);
        File cropped = new File(dir, "crop_" + now + ".jpg");
        OutputStream cropOut = new FileOutputStream(cropped);
        try {
            square.compress(Bitmap.CompressFormat.JPEG, 90, cropOut);
        } finally {
            cropOut.close();
        }
        return new ImageItem(picked.getPath(), cropped.getPath());
    }
}
