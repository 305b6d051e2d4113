// Stand-in for the CC video SDK's local DRM server (it decrypts protected streams for the player): nothing to decrypt, it keeps a port and its state.
package com.bokecc.sdk.mobile.drm;

public class DRMServer {
    private boolean running;
    private int port;

    /**
     * The port stays 0 in this stub, while the SDK's server listens on a local port.
     */
    public void start() {
        running = true;
        port = 0;
    }

    public int getPort() {
        return port;
    }

    public void reset() {
    }

    public void disconnectCurrentStream() {
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
