// Stand-in for the ad SDK (ads are not rebuilt here).
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class AdSlot {
    private String codeId;

    public String getCodeId() { return codeId; }

    public static class Builder {
        private final AdSlot s = new AdSlot();
        public Builder setCodeId(String id) { s.codeId = id; return this; }
        /**
         * Only the code id is stored. This setter and the following ones drop their arguments,
         * unlike the SDK's builder, which keeps them on the slot.
         */
        public Builder setImageAcceptedSize(int w, int h) { return this; }
        public Builder setExpressViewAcceptedSize(float w, float h) { return this; }
        public Builder setUserID(String id) { return this; }
        public Builder setAdLoadType(TTAdLoadType t) { return this; }
        public Builder setMediationAdSlot(MediationAdSlot m) { return this; }
        public AdSlot build() { return s; }
    }
}
