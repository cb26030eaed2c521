package com.obvavan.video.utils

import com.bytedance.sdk.openadsdk.TTCustomController

/**
 * 隐私保护控制，使用默认设置
 */
class TTCustomControllerImpl : TTCustomController()
