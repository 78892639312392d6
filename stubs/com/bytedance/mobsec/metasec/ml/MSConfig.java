// Stand-in for ByteDance MetaSec's MSConfig (the MetaSec SDK is not served here).
package com.bytedance.mobsec.metasec.ml;

public class MSConfig {
    final String appId;
    final String deviceId;
    final String installId;
    final String channel;
    final int clientType;

    private MSConfig(Builder b) {
        appId = b.appId;
        deviceId = b.deviceId;
        installId = b.installId;
        channel = b.channel;
        clientType = b.clientType;
    }

    public static class Builder {
        private final String appId;
        private final String secret;
        private String deviceId;
        private String installId;
        private String channel;
        private int clientType;

        public Builder(String appId, String secret) {
            this.appId = appId;
            this.secret = secret;
        }

        public Builder setBDDeviceID(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setInstallID(String installId) {
            this.installId = installId;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setClientType(int clientType) {
            this.clientType = clientType;
            return this;
        }

        public MSConfig build() {
            return new MSConfig(this);
        }
    }
}
