// Stand-in for the ad SDK (ads are not rebuilt here).
package com.bytedance.sdk.openadsdk;

// Privacy controller; nothing is read from it here.
public abstract class TTCustomController {
}
