// Stand-in for the ad SDK (ads are not rebuilt here).
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationConfigUserInfoForSegment {
}
