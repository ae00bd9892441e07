// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk); written for this app, not the SDK's code.
package com.baidu.ocr.sdk.model;

import java.io.File;

/**
 * What to recognise: the image file, and whether a turned image should be set upright first.
 */
public class GeneralBasicParams {
    private boolean mDetectDirection;
    private File mImageFile;

    public void setDetectDirection(boolean detectDirection) {
        mDetectDirection = detectDirection;
    }

    public boolean isDetectDirection() {
        return mDetectDirection;
    }

    public void setImageFile(File imageFile) {
        mImageFile = imageFile;
    }

    public File getImageFile() {
        return mImageFile;
    }
}
