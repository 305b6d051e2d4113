// Stand-in for the real-time media SDK's error code table: the engine's table is not here, so a failure code is reported as it comes.
package org.jaltavia.sdk.utils;

public class TransErrorCode {
    public static int TranErrorCodeFromFailedCode(int failedCode) {
        return failedCode;
    }
}
