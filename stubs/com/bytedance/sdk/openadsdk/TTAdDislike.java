// Stand-in for the ad SDK (ads are not rebuilt here).
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();
        void onSelected(int index, String value, boolean isSelected);
        void onCancel();
    }
}
