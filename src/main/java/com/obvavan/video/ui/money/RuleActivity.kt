/*
 * Shows the withdrawal rules screen, whose back icon finishes the activity. The rules text comes
 * from a string resource, and buildRulesSpan bolds two fixed phrases in it before the text is set
 * on the view.
 */
package com.obvavan.video.ui.money

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import com.obvavan.video.R
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.base.BaseVM
import com.obvavan.video.databinding.ActivityRuleBinding

class RuleActivity : BaseActivity<ActivityRuleBinding, BaseVM>(BaseVM::class.java) {
    override fun getViewBinding(): ActivityRuleBinding {
        return ActivityRuleBinding.inflate(layoutInflater)
    }

    override fun isStatusBarDarkFont(): Boolean {
        return true
    }

    override fun initView() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvRules.text = buildRulesSpan(
            getString(R.string.withdraw_rules),
            "具体要求、额度及次数限制请以页面展示为准",
            "提现到账时间会延长"
        )
    }

    // Makes every occurrence of each highlight bold
    private fun buildRulesSpan(fullText: String, vararg highlights: String): SpannableString {
        val ss = SpannableString(fullText)
        for (keyword in highlights) {
            // A phrase missing from the text gives -1 here, so the loop is skipped and no span is
            // added.
            var start = fullText.indexOf(keyword)
            while (start >= 0) {
                ss.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    start + keyword.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The search resumes at the end of the previous match, so matches never overlap:
                // keyword "aa" in "aaa" bolds only range 0 to 2.
                start = fullText.indexOf(keyword, start + keyword.length)
            }
        }
        return ss
    }

}
