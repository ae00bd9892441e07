// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk); written for this app, not the SDK's code.
package com.baidu.ocr.sdk.model;

/**
 * One recognised line of text.
 */
public class WordSimple {
    private final String mWords;

    public WordSimple(String words) {
        mWords = words;
    }

    public String getWords() {
        return mWords;
    }
}
