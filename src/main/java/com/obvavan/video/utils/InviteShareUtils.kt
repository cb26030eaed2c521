package com.obvavan.video.utils

import android.content.Context
import android.content.Intent
import com.obvavan.video.R

/**
 * 邀请分享：系统分享面板
 */
object InviteShareUtils {
    fun shareInvite(context: Context, inviteCode: String) {
        val text = "我在${context.getString(R.string.app_name)}看视频赚金币，邀请码：$inviteCode"
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(intent, "邀请好友"))
    }
}
