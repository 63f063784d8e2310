/*
 * Pairs an image URL with an OCRDetailBean result. The SerializedName annotations fix the Gson
 * keys imgUrl and ocr, so renaming the Java fields keeps the mapping intact.
 */
package com.ralrerex.driver.bean;

import com.google.gson.annotations.SerializedName;

public class OCRBean {

    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("ocr")
    private OCRDetailBean ocr;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public OCRDetailBean getOcr() {
        return ocr;
    }

    public void setOcr(OCRDetailBean ocr) {
        this.ocr = ocr;
    }
}
