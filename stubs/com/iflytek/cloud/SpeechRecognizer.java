// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, dictation); written for this app, not the SDK's code.
package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Dictation without a dialog. It keeps its parameters, but there is no microphone or
 * recogniser here, so startListening always fails with {@link ErrorCode#ERROR_AUDIO_RECORD}.
 */
public class SpeechRecognizer {
    private static final String TAG = "SpeechRecognizer";
    private final Map<String, String> mParameters = new HashMap<>();

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            listener.onInit(ErrorCode.SUCCESS);
        }
        return recognizer;
    }

    /**
     * A null value removes the key; a null value for {@link SpeechConstant#PARAMS} removes all.
     */
    public boolean setParameter(String key, String value) {
        if (value == null) {
            if (SpeechConstant.PARAMS.equals(key)) {
                mParameters.clear();
            } else {
                mParameters.remove(key);
            }
        } else {
            mParameters.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return mParameters.get(key);
    }

    public int startListening(RecognizerListener listener) {
        Log.w(TAG, "no recogniser available, cannot listen");
        return ErrorCode.ERROR_AUDIO_RECORD;
    }
}
