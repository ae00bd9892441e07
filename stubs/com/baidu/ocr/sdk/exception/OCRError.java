// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk); written for this app, not the SDK's code.
package com.baidu.ocr.sdk.exception;

/**
 * Why a recognition failed; getMessage() tells it.
 */
public class OCRError extends RuntimeException {
    public OCRError(String message) {
        super(message);
    }

    public OCRError(String message, Throwable cause) {
        super(message, cause);
    }
}
