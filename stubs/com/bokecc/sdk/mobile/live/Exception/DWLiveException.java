// Stand-in for the CC live SDK's error: what a live or replay login answers when it fails.
package com.bokecc.sdk.mobile.live.Exception;

public class DWLiveException extends Exception {
    public DWLiveException(String message) {
        super(message);
    }
}
