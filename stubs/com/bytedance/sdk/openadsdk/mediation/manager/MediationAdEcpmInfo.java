// Stand-in for the ad SDK (ads are not rebuilt here).
package com.bytedance.sdk.openadsdk.mediation.manager;

// Fixed values for the shown ad.
public class MediationAdEcpmInfo {
    private final String slotId;

    public MediationAdEcpmInfo(String slotId) { this.slotId = slotId; }

    public String getEcpm() { return "12.5"; }
    public String getSdkName() { return "pangle"; }
    public String getSlotId() { return slotId; }
}
