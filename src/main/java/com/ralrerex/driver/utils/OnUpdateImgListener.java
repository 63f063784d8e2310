/*
 * Single-method callback that receives a file path string and the matching File.
 */
package com.ralrerex.driver.utils;

import java.io.File;

public interface OnUpdateImgListener {
    void onSuccess(String filepath, File file);
}
