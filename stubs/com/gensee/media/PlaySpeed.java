// Stand-in for the Gensee live-broadcast SDK (a streaming service that cannot be had here): lets the app's code run.
package com.gensee.media;

public enum PlaySpeed {
    SPEED_NORMAL, SPEED_125, SPEED_150, SPEED_175, SPEED_200
}
