/*
 * Robolectric tests of the profile page's rows, the feedback screen and the about screen. Row taps
 * are checked by reading the intent each click starts. Feedback is sent to a local LoginApiServer
 * found through the logo.api.url system property, and each send waits with HomePagesTest.await
 * until the screen finishes or its latest tip stops ending in an ellipsis.
 */
package com.gd.logo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import api.LoginApiServer;

import com.gd.logo.R;
import com.gd.logo.Tips;
import com.gd.logo.activty.AboutActivity;
import com.gd.logo.activty.FeedbackActivity;
import com.gd.logo.activty.MyZhiZuoActivity;
import com.gd.logo.activty.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyPageTest {

    /**
     * Clicks the view and returns the intent that click started, or null when it started nothing.
     */
    private static Intent tap(FragmentActivity host, int id) {
        host.findViewById(id).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void myPageRowsOpenTheirScreens() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds MyFragment synchronously, so its rows can be found on the host right
        // away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyFragment()).commitNow();

        assertEquals(MyZhiZuoActivity.class.getName(), tap(host, R.id.my_zhizuo).getComponent().getClassName());
        assertEquals(FeedbackActivity.class.getName(), tap(host, R.id.my_jy).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), tap(host, R.id.my_gy).getComponent().getClassName());
        Intent privacy = tap(host, R.id.my_ys);
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        // Privacy and agreement share PrivacyActivity and differ only by the type extra, 0 here
        // and 1 for my_xy; the default of -1 makes a missing extra fail.
        assertEquals(0, privacy.getIntExtra("type", -1));
        assertEquals(1, tap(host, R.id.my_xy).getIntExtra("type", -1));
        // my_sc starts no screen, so tap returns null.
        assertNull(tap(host, R.id.my_sc));
    }

    /** Types the text into a new feedback screen and sends it. */
    private static FeedbackActivity sendFeedback(String text) throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.feedback_content)).setText(text);
        activity.findViewById(R.id.feedback_submit).performClick();
        // A latest tip ending in ... counts as still sending; the wait ends when the screen
        // finishes or another tip replaces it, within about 10 s.
        HomePagesTest.await(() -> activity.isFinishing() || !Tips.latest().endsWith("..."));
        return activity;
    }

    @Test
    public void feedbackNeedsATextThenReachesTheServer() throws Exception {
        LoginApiServer server = new LoginApiServer();
        System.setProperty("logo.api.url", server.url());
        // An empty text is refused before anything is sent: a tip appears and the screen stays
        // open.
        FeedbackActivity activity = sendFeedback("");
        assertEquals("请输入反馈内容", Tips.latest());
        assertFalse(activity.isFinishing());

        // A real text finishes the screen, shows the thank-you toast, and is the only entry the
        // server recorded.
        assertTrue(sendFeedback("希望增加更多中文字体").isFinishing());
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("希望增加更多中文字体"), server.feedback());

        // With the server stopped the send fails, the screen stays open and the typed text is
        // kept; the property is cleared once this send is done.
        server.stop();
        activity = sendFeedback("多些模板");
        System.clearProperty("logo.api.url");
        assertEquals("提交失败", Tips.latest());
        assertFalse(activity.isFinishing());
        assertEquals("多些模板", ((EditText) activity.findViewById(R.id.feedback_content)).getText().toString());
    }

    @Test
    public void aboutShowsAppNameAndVersion() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The text Tips.text returns for the decor view is also passed as the assert message, so a
        // failure shows what the screen held.
        String text = Tips.text(activity.getWindow().getDecorView());
        assertTrue(text, text.contains("Logo设计") && text.contains("版本 1.0"));
    }
}
