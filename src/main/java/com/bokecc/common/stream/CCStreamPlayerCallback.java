package com.bokecc.common.stream;

/**
 * Listener of a stream that an engine plays from a URL (startPlay); the Agora engine reports none.
 */
public interface CCStreamPlayerCallback {
}
