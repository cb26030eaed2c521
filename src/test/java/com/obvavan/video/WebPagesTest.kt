/*
 * Robolectric tests of the app's in-app web pages: the academy tab's WebView, the generic web-page
 * activity and the withdrawal rules text. setUp reads TestEnv.server and signs in before each
 * test, because the expected URLs are built from App.userInfo's userId and `App.userInfo!!` would
 * throw without a signed-in user. The WebView checks go through Robolectric's shadow, which
 * exposes the last loaded URL, the JavaScript interface registered as xbNative, the pushed history
 * and the count of goBack calls. Links to another host are expected to be refused by the
 * WebViewClient and opened by a started activity whose data is that URL.
 */
package com.obvavan.video

import android.content.Intent
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import com.obvavan.video.ui.academy.AcademyFragment
import com.obvavan.video.ui.common.WebViewActivity
import com.obvavan.video.ui.money.RuleActivity
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebPagesTest {
    @Before fun setUp() { TestEnv.server; TestEnv.signIn() }

    @Test fun academyTabLoadsPageWithUserIdBridgeAndBack() {
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The fragment is found by its tag. The cast on the next line would fail if the fragment
        // had not yet been added when the binding is read.
        TestEnv.idle { a.supportFragmentManager.findFragmentByTag("AcademyFragment") != null }
        val b = (a.supportFragmentManager.findFragmentByTag("AcademyFragment") as AcademyFragment).binding
        val web = shadowOf(b.webView)
        val url = "https://h5.example/academy.html?id=${App.userInfo!!.userId}"
        assertEquals(url, web.lastLoadedUrl)
        assertNotNull(web.getJavascriptInterface("xbNative"))
        // Pushing both URLs gives the shadow a history to go back through. The first back click
        // below is then expected to call goBack once, and the second to hide flTitle.
        listOf(url, "https://h5.example/next.html").forEach { web.pushEntryToHistory(it) }
        web.performSuccessfulPageLoadClientCallbacks()
        b.webView.loadUrl("https://h5.example/next.html")
        // Navigating away from the start page is expected to make flTitle visible.
        assertTrue(TestEnv.idle { b.flTitle.visibility == View.VISIBLE })
        // A true result means the WebView does not load the other host itself. The test then
        // expects a started activity carrying that URL as its data.
        assertTrue(b.webView.webViewClient.shouldOverrideUrlLoading(b.webView, "https://other.example/x"))
        assertEquals("https://other.example/x", shadowOf(a).nextStartedActivity.dataString)
        b.backIv.performClick()
        assertEquals(1, web.goBackInvocations)
        b.backIv.performClick()
        assertEquals(View.GONE, b.flTitle.visibility)
    }

    /**
     * Runs WebViewActivity through its setup lifecycle with "title" and "url" extras set on the
     * launch intent.
     */
    private fun web(url: String): WebViewActivity = Robolectric.buildActivity(WebViewActivity::class.java,
        Intent(App.context, WebViewActivity::class.java).putExtra("title", "协议").putExtra("url", url)).setup().get()

    @Test fun webViewActivityShowsTitleAndAddsAppFlag() {
        val id = App.userInfo!!.userId
        for ((url, sep) in listOf("https://h5.example/a" to "?", "https://h5.example/a?x=1" to "&")) {
            val a = web(url)
            assertEquals("协议", a.binding.titleView.titleTv.text.toString())
            assertEquals("$url${sep}app=2&id=$id", shadowOf(a.binding.webView).lastLoadedUrl)
            a.binding.titleView.backIv.performClick()
            assertTrue(a.isFinishing)
        }
    }

    @Test fun otherSitesGetNoBridgeNorUserIdAndOpenOutside() {
        val other = "https://other.example/a"
        val own = web(BuildConfig.USER_AGREEMENT_URL).binding.webView
        assertFalse(own.webViewClient.shouldOverrideUrlLoading(own, "https://h5.example/b"))
        assertTrue(own.webViewClient.shouldOverrideUrlLoading(own, other))
        // The outside activity is looked for on the application's shadow, not the activity's, so
        // it is expected to be started through App.context.
        assertEquals(other, shadowOf(App.context as App).nextStartedActivity.dataString)
        val page = shadowOf(web(other).binding.webView)
        assertEquals(other, page.lastLoadedUrl)
        // A page on another host is loaded exactly as given, with no app or id parameters and no
        // xbNative bridge.
        assertNull(page.getJavascriptInterface("xbNative"))
    }

    @Test fun ruleActivityBoldsEveryOccurrenceOfBothPhrases() {
        val a = Robolectric.buildActivity(RuleActivity::class.java).setup().get()
        val t = a.binding.tvRules.text as Spanned
        val text = a.getString(R.string.withdraw_rules)
        assertEquals(text, t.toString())
        // The expected bold ranges are every match of either phrase, as start and end-exclusive
        // offsets. Regex.escape makes each phrase match literally.
        val want = listOf("具体要求、额度及次数限制请以页面展示为准", "提现到账时间会延长").flatMap { p ->
            Regex(Regex.escape(p)).findAll(text).map { it.range.first to it.range.last + 1 }.toList()
        }.toSet()
        // Only spans whose style is BOLD count; other StyleSpans are left out.
        val bold = t.getSpans(0, t.length, StyleSpan::class.java).filter { it.style == Typeface.BOLD }
            .map { t.getSpanStart(it) to t.getSpanEnd(it) }.toSet()
        // Three matches are expected across both phrases. Comparing sets then checks the positions
        // of the bold spans, and that no bold span lies outside them.
        assertEquals(3, want.size)
        assertEquals(want, bold)
    }
}
