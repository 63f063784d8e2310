// Stand-in for ypx ImagePicker: the headless fragment ImagePicker adds to the calling activity. It
// opens the system picker (ACTION_GET_CONTENT, image/*, the offered types in EXTRA_MIME_TYPES) and,
// on RESULT_OK, copies the picked content into the app's cache dir, leaves out a type that was not
// offered, for crop() centre-crops it to a square JPEG, hands the paths to the listener and removes
// itself. A cancel removes it without a call.
package com.ypx.imagepicker;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PickerFragment extends Fragment {
    private static final String TAG = "ImagePicker";
    private static final int REQUEST_PICK = 0x1e1;

    private ArrayList<String> offered;
    private boolean crop;
    private OnImagePickCompleteListener listener;

    static void start(FragmentActivity activity, ArrayList<String> offered, boolean crop, OnImagePickCompleteListener listener) {
        PickerFragment fragment = new PickerFragment();
        fragment.offered = offered;
        fragment.crop = crop;
        fragment.listener = listener;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("image/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, offered.toArray(new String[0]));
        fragment.startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        ImageItem item = null;
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            try {
                item = take(data.getData());
            } catch (IOException e) {
                Log.e(TAG, "cannot read " + data.getData(), e);
            }
        }
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (item != null && listener != null) {
            ArrayList<ImageItem> items = new ArrayList<>();
            items.add(item);
            listener.onImagePickComplete(items);
        }
    }

    /** Copies the picture into the cache dir (and crops it); null when it is not an offered type. */
    private ImageItem take(Uri uri) throws IOException {
        ContentResolver resolver = requireContext().getContentResolver();
        File dir = requireContext().getCacheDir();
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
        if (type != null && !offered.contains(type)) {
            copy.delete();
            return null;
        }
        String extension = type == null || type.equals("image/jpeg") ? "jpg" : type.substring(type.indexOf('/') + 1);
        File picked = new File(dir, "pick_" + now + "." + extension);
        if (!copy.renameTo(picked)) {
            throw new IOException("cannot rename " + copy);
        }
        if (!crop) {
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
