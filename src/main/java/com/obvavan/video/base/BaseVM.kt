package com.obvavan.video.base

import androidx.lifecycle.ViewModel

/**
 * ViewModel 基类
 */
open class BaseVM : ViewModel()
