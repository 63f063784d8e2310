// Stand-in for ypx ImagePicker (com.ypx.imagepicker.ImagePicker): picking a picture. The stand-in
// hands the pick to the system picker (ACTION_GET_CONTENT for image/*) through its own see-through
// screen (PickerActivity, declared in the app's manifest), so the calling activity's
// onActivityResult never sees the system picker's result. On RESULT_OK the
// picked picture is copied into the app's cache dir (crop(): also centre-cropped to a square JPEG)
// and the listener gets its path; a cancel tells the listener nothing. The gallery styling, camera
// item, preview and counts of the original picker have no place in the system picker and are taken
// but not kept.
package com.ypx.imagepicker;

import android.app.Activity;

import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Set;

public class ImagePicker {

    public static Builder withMulti(IPickerPresenter presenter) {
        return new Builder();
    }

    public static class Builder {
        private final Set<MimeType> mimeTypes = MimeType.ofImage();
        private final Set<MimeType> filterMimeTypes = EnumSet.noneOf(MimeType.class);

        Builder() {
        }

        public Builder setMaxCount(int maxCount) {
            return this;
        }

        public Builder mimeTypes(Set<MimeType> mimeTypes) {
            this.mimeTypes.clear();
            this.mimeTypes.addAll(mimeTypes);
            return this;
        }

        public Builder filterMimeTypes(MimeType... mimeTypes) {
            for (MimeType type : mimeTypes) {
                filterMimeTypes.add(type);
            }
            return this;
        }

        public Builder showCamera(boolean showCamera) {
            return this;
        }

        public Builder setPreview(boolean preview) {
            return this;
        }

        /** 0: single pick. */
        public Builder setSelectMode(int selectMode) {
            return this;
        }

        public Builder setSinglePickWithAutoComplete(boolean autoComplete) {
            return this;
        }

        /** The crop always goes to the app's cache dir here. */
        public Builder cropSaveInDCIM(boolean inDCIM) {
            return this;
        }

        /** The crop is always square here (the app asks 1:1). */
        public Builder setCropRatio(int x, int y) {
            return this;
        }

        public Builder cropStyle(int style) {
            return this;
        }

        public Builder cropGapBackgroundColor(int color) {
            return this;
        }

        public void pick(Activity activity, OnImagePickCompleteListener listener) {
            start(activity, false, listener);
        }

        public void crop(Activity activity, OnImagePickCompleteListener listener) {
            start(activity, true, listener);
        }

        private void start(Activity activity, boolean crop, OnImagePickCompleteListener listener) {
            ArrayList<String> offered = new ArrayList<>();
            for (MimeType type : mimeTypes) {
                if (!filterMimeTypes.contains(type)) {
                    offered.add(type.getMimeType());
                }
            }
            PickerActivity.start(activity, offered, crop, listener);
        }
    }
}
