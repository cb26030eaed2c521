// Stand-in for the ad SDK (ads are not rebuilt here).
package com.bytedance.sdk.djx.model;

public class DJXUser {
}
