/*
 * Robolectric tests for the asset pages PrivacyActivity picks by a type extra and for WebActivity,
 * which loads a url extra. Results are read through ShadowWebView's last loaded URL and last
 * evaluated script, and through the top bar title.
 */
package com.gd.logo.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.gd.logo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private PrivacyActivity privacy(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
    }

    @Test
    public void privacyPagePicksPageAndTitleByTypeAndFillsIt() {
        // Type 2 loads vip.html under its own title.
        PrivacyActivity activity = privacy(2);
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals("file:///android_asset/vip.html", web.getLastLoadedUrl());
        assertEquals("购买须知", activity.topBar.getTopBar().getTitle().toString());
        // Finishing the page load makes the activity pass the app name into the page by script.
        web.getWebViewClient().onPageFinished(activity.webView, web.getLastLoadedUrl());
        assertEquals("textModify('Logo设计')", web.getLastEvaluatedJavascript());

        // Type 0 loads the privacy policy, and type 5 loads the user agreement, each under its own
        // title.
        activity = privacy(0);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("隐私政策", activity.topBar.getTopBar().getTitle().toString());
        activity = privacy(5);
        assertEquals("file:///android_asset/user_agreement.html", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("用户协议", activity.topBar.getTopBar().getTitle().toString());

        // The top bar button finishes the page.
        activity.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webPageLoadsUrlUnderTitleOrDefault() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", "https://example.com/a.html");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The url extra is loaded, and with no title extra the default title shows.
        assertEquals("https://example.com/a.html", shadowOf((WebView) activity.webView).getLastLoadedUrl());
        assertEquals("详情", activity.topBar.getTopBar().getTitle().toString());

        // Without a url extra the page finishes at once.
        activity = Robolectric.buildActivity(WebActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
