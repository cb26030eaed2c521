// Stand-in for the ad SDK (ads are not rebuilt here).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

public class TTNativeExpressAd {
    private final TextView view;
    private final String slotId;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context ctx, String slotId) {
        // The ad view is a plain text label reading 广告, not a rendered ad.
        view = new TextView(ctx);
        view.setText("广告");
        this.slotId = slotId;
    }

    public View getExpressAdView() { return view; }

    public void setExpressInteractionListener(ExpressAdInteractionListener l) { listener = l; }

    // Kept, never shown.
    public void setDislikeCallback(Activity a, TTAdDislike.DislikeInteractionCallback cb) { dislike = cb; }

    // Synchronous: render success, then show.
    public void render() {
        if (listener == null) return;
        // Width and height are reported as 0, whereas the SDK reports the rendered ad's size.
        listener.onRenderSuccess(view, 0, 0);
        listener.onAdShow(view, 0);
    }

    public MediationNativeManager getMediationManager() { return () -> new MediationAdEcpmInfo(slotId); }
}
