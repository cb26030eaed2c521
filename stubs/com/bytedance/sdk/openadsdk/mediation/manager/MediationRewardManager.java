// Stand-in for the ad SDK (ads are not rebuilt here).
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationRewardManager {
    MediationAdEcpmInfo getShowEcpm();
}
