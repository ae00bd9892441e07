// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, dictation); written for this app, not the SDK's code.
package com.iflytek.cloud;

/**
 * A failed dictation. This stand-in never reports one.
 */
public class SpeechError extends Exception {
}
