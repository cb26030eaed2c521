package com.obvavan.video.utils

import android.util.Log
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 日志工具
 */
object LogUtils {
    private const val TAG = "XBV"

    fun d(msg: String, tag: String = TAG) {
        Log.d(tag, msg)
    }

    fun e(msg: String, tag: String = TAG) {
        Log.e(tag, msg)
    }

    /** 格式化输出 JSON，非 JSON 原样输出 */
    fun json(json: String, tag: String = TAG) {
        val text = try {
            val trimmed = json.trim()
            if (trimmed.startsWith("[")) JSONArray(trimmed).toString(2) else JSONObject(trimmed).toString(2)
        } catch (e: JSONException) {
            json
        }
        d(text, tag)
    }
}
