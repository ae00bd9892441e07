// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, dictation); written for this app, not the SDK's code.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** No microphone or recogniser can be had: listening cannot start. */
    public static final int ERROR_AUDIO_RECORD = 20006;
}
