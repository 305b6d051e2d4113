package com.bokecc.stream.agora;

public final class R {
    private R() {
    }
}
