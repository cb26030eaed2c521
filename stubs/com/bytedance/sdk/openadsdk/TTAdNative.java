// Stand-in for the ad SDK (ads are not rebuilt here).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.Collections;
import java.util.List;

// Loads answer on the main looper; they fail unless TTAdSdk was inited and started.
public class TTAdNative {
    private final Context ctx;

    TTAdNative(Context ctx) { this.ctx = ctx; }

    public interface NativeExpressAdListener {
        void onError(int code, String msg);
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener l) {
        boolean ok = TTAdSdk.started;
        post(() -> {
            // Each successful load yields exactly one ad built locally, without any ad request,
            // unlike the SDK, which fetches ads from its servers.
            if (ok) l.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(ctx, slot.getCodeId())));
            else l.onError(-1, "sdk not init");
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener l) {
        boolean ok = TTAdSdk.started;
        post(() -> {
            if (ok) l.onRewardVideoAdLoad(new TTRewardVideoAd(slot.getCodeId()));
            else l.onError(-1, "sdk not init");
        });
    }

    private static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}
