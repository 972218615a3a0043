/*
 * Robolectric tests of MainActivity that drive its WebView through the ShadowWebView, which
 * records loaded URLs and goBack calls instead of doing any networking. JUnit builds a new test
 * instance per test, so each test gets its own freshly set-up activity. The main looper's clock is
 * advanced by hand to trigger delayed work.
 */
package in.tallavel.goldbeastmulti;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.AlertDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    ShadowWebView web = shadowOf(activity.gbweb);

    @Test
    public void startLoadsPortalBehindLogoForSixSeconds() {
        assertEquals("https://www.sample-portal.example/b2b/app/index.php", web.getLastLoadedUrl());
        // The logo is still up at 5 s and gone at 6 s, so the swap is posted with a delay greater
        // than 5 s and at most 6 s.
        idleMainLooper(5, SECONDS);
        assertTrue(activity.logo.isShown());
        assertFalse(activity.gbweb.isShown());
        idleMainLooper(1, SECONDS);
        assertFalse(activity.logo.isShown());
        assertTrue(activity.gbweb.isShown());
    }

    @Test
    public void linkOpensInSameWebView() {
        // A true return means the client loaded the URL into gbweb itself, which the shadow
        // records as the last loaded URL.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(activity.gbweb, "http://a.example/"));
        assertEquals("http://a.example/", web.getLastLoadedUrl());
    }

    @Test
    public void failedLoadShowsOfflinePage() throws Exception {
        // -2 is WebViewClient.ERROR_HOST_LOOKUP.
        web.getWebViewClient().onReceivedError(activity.gbweb, -2, "", "");
        assertEquals("file:///android_asset/noconnection.html", web.getLastLoadedUrl());
        // open throws if the asset is missing, so this fails the test unless the offline page is
        // packaged.
        activity.getAssets().open("noconnection.html").close();
    }

    @Test
    public void backGoesBackElseAsksBeforeClosing() {
        web.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        web.setCanGoBack(false);
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the click's queued work before the finishing check.
        idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
