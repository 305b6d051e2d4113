// Stand-in for the Gensee live-broadcast SDK (a streaming service that cannot be had here): lets the app's code run.
package com.gensee.common;

public enum ServiceType {
    ST_CASTLINE, ST_TRAINING, WEBCAST, TRAINING
}
