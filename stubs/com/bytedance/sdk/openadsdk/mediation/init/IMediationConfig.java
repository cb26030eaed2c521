// Stand-in for the ad SDK (ads are not rebuilt here).
package com.bytedance.sdk.openadsdk.mediation.init;

import java.util.Map;
import org.json.JSONObject;

public interface IMediationConfig {
    boolean isSupportH265();
    boolean isWxInstalled();
    String wxAppId();
    String getOpensdkVer();
    JSONObject getCustomLocalConfig();
    boolean isSupportSplashZoomout();
    boolean getHttps();
    Map<String, Object> getLocalExtra();
    MediationConfigUserInfoForSegment getMediationConfigUserInfoForSegment();
    boolean isOpenAdnTest();
    String getPublisherDid();
}
