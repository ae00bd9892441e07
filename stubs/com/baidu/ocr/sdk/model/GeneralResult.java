// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk); written for this app, not the SDK's code.
package com.baidu.ocr.sdk.model;

import java.util.List;

/**
 * The recognised lines, both as a list and as the service's JSON text
 * ({"log_id":..,"words_result_num":N,"words_result":[{"words":".."},..]}).
 */
public class GeneralResult {
    private final List<WordSimple> mWordList;
    private final String mJsonRes;

    public GeneralResult(List<WordSimple> wordList, String jsonRes) {
        mWordList = wordList;
        mJsonRes = jsonRes;
    }

    public List<WordSimple> getWordList() {
        return mWordList;
    }

    public String getJsonRes() {
        return mJsonRes;
    }
}
