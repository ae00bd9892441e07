// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, dictation); written for this app, not the SDK's code.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
