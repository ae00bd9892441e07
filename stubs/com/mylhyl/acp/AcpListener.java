// Stand-in for the Acp runtime-permission library (com.mylhyl.acp); written for this app, not the library's code.
package com.mylhyl.acp;

import java.util.List;

/**
 * Answer to {@link Acp#request}: either every permission asked is granted, or the list of those
 * that are not.
 */
public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
