// Stand-in for the ad SDK (ads are not rebuilt here).
package com.bytedance.sdk.openadsdk;

// Settings are accepted but not used.
public class TTAdConfig {
    public static class Builder {
        public Builder appId(String s) { return this; }
        public Builder appName(String s) { return this; }
        public Builder debug(boolean b) { return this; }
        public Builder supportMultiProcess(boolean b) { return this; }
        public Builder customController(TTCustomController c) { return this; }
        public Builder useMediation(boolean b) { return this; }
        public TTAdConfig build() { return new TTAdConfig(); }
    }
}
