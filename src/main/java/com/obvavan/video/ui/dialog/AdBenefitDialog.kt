package com.obvavan.video.ui.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.obvavan.video.R

/** 奖励弹窗：标题、内容、确定关闭 */
class AdBenefitDialog(context: Context, title: String, content: String) :
    Dialog(context, R.style.dialog) {

    init {
        setContentView(R.layout.dialog_ad_benefit)
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<TextView>(R.id.tv_content).text = content
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener { dismiss() }
    }
}
