// Stand-in for the live SDK's HTTP/socket client settings (certificate check, ping interval).
package com.baijiahulian.common.networkv2;

public class BJNetworkClient {
    private final boolean unCheckCertificate;
    private final int pingIntervalSeconds;

    private BJNetworkClient(Builder builder) {
        unCheckCertificate = builder.unCheckCertificate;
        pingIntervalSeconds = builder.pingIntervalSeconds;
    }

    public static class Builder {
        private boolean unCheckCertificate;
        private int pingIntervalSeconds;

        public Builder setUnCheckCertificate(boolean unCheckCertificate) {
            this.unCheckCertificate = unCheckCertificate;
            return this;
        }

        public Builder pingIntervalAtSeconds(int seconds) {
            this.pingIntervalSeconds = seconds;
            return this;
        }

        public BJNetworkClient build() {
            return new BJNetworkClient(this);
        }
    }
}
