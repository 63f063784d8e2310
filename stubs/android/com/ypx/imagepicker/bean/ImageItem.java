// Stand-in for ypx ImagePicker (com.ypx.imagepicker.bean.ImageItem): a picked picture, as real file
// paths in the app's cache dir.
package com.ypx.imagepicker.bean;

public class ImageItem {
    private final String path;
    private final String cropUrl;

    public ImageItem(String path, String cropUrl) {
        this.path = path;
        this.cropUrl = cropUrl;
    }

    /** The picked picture, copied to a file. */
    public String getPath() {
        return path;
    }

    /** The square crop (crop() only), a JPEG file; null after pick(). */
    public String getCropUrl() {
        return cropUrl;
    }
}
