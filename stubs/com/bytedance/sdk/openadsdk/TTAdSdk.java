// Stand-in for the ad SDK (ads are not rebuilt here).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    static TTAdConfig config;
    static boolean started;

    public interface Callback {
        void success();
        void fail(int code, String msg);
    }

    public static void init(Context ctx, TTAdConfig c) { config = c; }

    // Synchronous: success only after init.
    public static void start(Callback cb) {
        started = config != null;
        if (started) cb.success(); else cb.fail(-1, "sdk not init");
    }

    public static TTAdManager getAdManager() { return new TTAdManager(); }
}
