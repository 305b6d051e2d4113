package com.vivo.unionsdk.open;

/**
 * The result of a real-name authentication.
 */
public interface AuthenticCallback {
    void verifyOk();

    /**
     * errCode says why verification failed. verifyOk carries no data.
     */
    void verifyFailed(int errCode);
}
