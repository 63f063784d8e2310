// Stand-in for ypx ImagePicker (com.ypx.imagepicker.data.OnImagePickCompleteListener): told the
// picked pictures; not told when the user cancels.
package com.ypx.imagepicker.data;

import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public interface OnImagePickCompleteListener {
    void onImagePickComplete(ArrayList<ImageItem> items);
}
