/*
 * Callback from OCRUtil carrying the parsed OCR data and the compressed file that was uploaded.
 */
package com.ralrerex.driver.utils;

import com.ralrerex.driver.bean.OCRBean;

import java.io.File;

public interface OnOCRListener {
    void onSuccess(OCRBean bean, File file);
}
