/*
 * Gson target for the OCR reply. The field names match the JSON keys, and only words_result is
 * read back: a list of line objects, each holding its text.
 */
package com.example.businessapplication.SQL;

import java.util.List;

/**
 * 文字识别结果（Gson 解析 OCR 返回的 JSON：{"log_id":..., "words_result_num":N, "words_result":[{"words":"..."}]}）
 */
public class CharactersBean {

    private long log_id;
    private int words_result_num;
    private List<WordsResultBean> words_result;

    public List<WordsResultBean> getWords_result() {
        return words_result;
    }

    public static class WordsResultBean {

        private String words;

        public String getWords() {
            return words;
        }
    }
}
