/*
 * Drives the three portal screens under Robolectric through their WebView shadows: the records
 * portal, the application portal and the college website. Each test calls the WebViewClient and
 * WebChromeClient callbacks directly, as a WebView would, then checks visibility of the error
 * layout, WebView and progress bar, reload and history counts, started intents, downloads and
 * evaluated scripts. Helpers at the end build failed requests, pulls, swipes, a script-recording
 * WebView and a WebView provider that answers file chooser results.
 */
package com.ixrevan.amucta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrevan.amucta.helpers.WebAppInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class PortalTest extends AppTestBase {
    /**
     * The start URL the records screen loads, and the base for its kept and downloaded links.
     */
    private static final String SIMS = "https://records.university.example";

    @Test
    public void simsLoadsSwitchesViewsAndRestylesFinishedPages() throws Exception {
        SimsActivity activity = Robolectric.setupActivity(SimsActivity.class);
        WebView web = activity.findViewById(R.id.webview_sims);
        ShadowWebView shadow = shadowOf(web);
        View progress = activity.findViewById(R.id.progressBar_sims);
        View error = activity.findViewById(R.id.errorLayout_sims);
        assertEquals(SIMS, shadow.getLastLoadedUrl());
        WebViewClient client = shadow.getWebViewClient();

        // A failed image or script, not the main frame, leaves the page as it is: error hidden,
        // WebView and progress still shown.
        client.onPageStarted(web, SIMS, null);
        client.onReceivedError(web, request(false), null);
        assertVisible(error, web, progress, View.GONE, View.VISIBLE, View.VISIBLE);
        // Only a main-frame failure swaps in the error layout and hides the progress bar.
        client.onReceivedError(web, request(true), null);
        assertVisible(error, web, progress, View.VISIBLE, View.GONE, View.GONE);
        // Retry hides the error, shows the WebView again and reloads once; progress stays hidden
        // until the next onPageStarted.
        activity.findViewById(R.id.retry_sims).performClick();
        assertVisible(error, web, progress, View.GONE, View.VISIBLE, View.GONE);
        assertEquals(1, shadow.getReloadInvocations());
        client.onPageStarted(web, SIMS, null);
        assertEquals(View.VISIBLE, progress.getVisibility());

        SwipeRefreshLayout swiper = activity.findViewById(R.id.swiperLayout);
        // The pull reloads, taking the count to 2, and leaves the spinner running for
        // onPageFinished to stop.
        pull(swiper);
        assertEquals(2, shadow.getReloadInvocations());
        List<String> scripts = new ArrayList<>();
        // A recording WebView captures the scripts run on finish instead of running them; each of
        // the three is told apart by a marker it contains.
        client.onPageFinished(recording(activity, scripts), SIMS);
        assertFalse(swiper.isRefreshing());
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(3, scripts.size());
        assertTrue(scripts.get(0).contains("header_div"));
        assertTrue(scripts.get(1).contains("span.nav-label"));
        assertTrue(scripts.get(2).contains("footer") && scripts.get(2).contains("overflowX"));
    }

    @Test
    public void simsKeepsPortalHostsAndSendsOtherLinksOut() {
        SimsActivity activity = Robolectric.setupActivity(SimsActivity.class);
        WebView web = activity.findViewById(R.id.webview_sims);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // false keeps a link in the WebView; the match ignores case and also keeps subdomains of
        // the portal host.
        assertFalse(client.shouldOverrideUrlLoading(web, SIMS + "/results"));
        assertFalse(client.shouldOverrideUrlLoading(web, "https://M.Records.University.Example/x"));
        // A host that only ends in the portal's name with no dot before it, and a mailto link,
        // both go to another app as an ACTION_VIEW intent.
        for (String out : new String[]{"https://xrecords.university.example/", "mailto:office@university.example"}) {
            assertTrue(client.shouldOverrideUrlLoading(web, out));
            assertOpened(out);
        }
        // With checkActivities on, starting an intent that nothing resolves throws; the client
        // still has to return true for such a link instead of crashing.
        shadowOf(app).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(web, "unhandled:link"));
    }

    @Test
    public void simsDownloadsOnlyPdfs() {
        SimsActivity activity = Robolectric.setupActivity(SimsActivity.class);
        WebView web = activity.findViewById(R.id.webview_sims);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Activity.DOWNLOAD_SERVICE));
        // The download request should carry this cookie, so the file is fetched with the WebView's
        // session.
        CookieManager.getInstance().setCookie(SIMS, "session=42");
        // A PDF yields one DownloadManager request for that URL, titled with its last path
        // segment, with the Cookie header and a toast naming the file.
        shadowOf(web).getDownloadListener().onDownloadStart(SIMS + "/docs/transcript.pdf", "UA", null, "application/pdf", 10);
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(SIMS + "/docs/transcript.pdf", request.getUri().toString());
        assertEquals("transcript.pdf", request.getTitle().toString());
        assertTrue(request.getRequestHeaders().contains(Pair.create("Cookie", "session=42")));
        assertEquals("Downloading transcript.pdf", ShadowToast.getTextOfLatestToast());
        // Any other mime type is ignored, so the count stays at 1.
        shadowOf(web).getDownloadListener().onDownloadStart(SIMS + "/page", "UA", null, "text/html", 10);
        assertEquals(1, downloads.getRequestCount());
    }

    @Test
    public void simsFileChooserAnswersThePageOnce() {
        SimsActivity activity = Robolectric.setupActivity(SimsActivity.class);
        WebView web = activity.findViewById(R.id.webview_sims);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        List<Object> first = new ArrayList<>();
        List<Object> second = new ArrayList<>();
        // A second chooser answers the first callback with null, so that page is not left waiting,
        // and becomes the pending request.
        assertTrue(chrome.onShowFileChooser(web, answers(first), new Params()));
        assertTrue(chrome.onShowFileChooser(web, answers(second), new Params()));
        assertEquals(1, first.size());
        assertNull(first.get(0));

        // The chooser started for the pending request; both results below are delivered for it.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://media/1");
        // parseResult turns the OK result into the picked Uri; the later cancel for the same
        // request finds nothing pending and reaches no page, so second holds one answer.
        withWebViewProvider(() -> shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked)));
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertEquals(1, second.size());
        assertEquals(picked, ((Uri[]) second.get(0))[0]);

        List<Object> third = new ArrayList<>();
        // A cancel with nothing picked answers the page with null, once.
        chrome.onShowFileChooser(web, answers(third), new Params());
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertEquals(1, third.size());
        assertNull(third.get(0));
    }

    @Test
    public void simsMenuBackKeyAndPageToast() {
        SimsActivity activity = Robolectric.setupActivity(SimsActivity.class);
        WebView web = activity.findViewById(R.id.webview_sims);
        ShadowWebView shadow = shadowOf(web);
        // Settings evaluates a script naming mini-navbar; the back and forward items then step
        // through the history pushed below.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertTrue(shadow.getLastEvaluatedJavascript().contains("mini-navbar"));
        shadow.pushEntryToHistory(SIMS);
        shadow.pushEntryToHistory(SIMS + "/a");
        shadowOf(activity).clickMenuItem(R.id.action_back);
        assertEquals(1, shadow.getGoBackInvocations());
        shadowOf(activity).clickMenuItem(R.id.action_forward);
        assertEquals(1, shadow.getGoForwardInvocations());
        // Home loads the start URL again after another page.
        web.loadUrl(SIMS + "/other");
        shadowOf(activity).clickMenuItem(R.id.action_home);
        assertEquals(SIMS, shadow.getLastLoadedUrl());
        // The back key goes back in history and reports the key as handled, taking the count to 2.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(2, shadow.getGoBackInvocations());

        ((WebAppInterface) shadow.getJavascriptInterface("Android")).showToast("Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oasLoadsKeepsItsHostAndRecoversFromErrors() {
        OasActivity activity = Robolectric.setupActivity(OasActivity.class);
        WebView web = activity.findViewById(R.id.webview_oas);
        ShadowWebView shadow = shadowOf(web);
        // Start URL, JavaScript and DOM storage as OasActivity sets them before loading.
        assertEquals("https://oas.university.example", shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled() && web.getSettings().getDomStorageEnabled());
        WebViewClient client = shadow.getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, "https://oas.university.example/apply"));
        assertTrue(client.shouldOverrideUrlLoading(web, "https://university.example/"));
        assertOpened("https://university.example/");
        shadowOf(app).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(web, "unhandled:link"));

        View progress = activity.findViewById(R.id.progressBar_oas);
        View error = activity.findViewById(R.id.errorLayout_oas);
        client.onPageStarted(web, "https://oas.university.example", null);
        // Neither a failed subresource nor an HTTP error on one changes the views or opens a
        // dialog.
        client.onReceivedError(web, request(false), null);
        client.onReceivedHttpError(web, request(false), null);
        assertVisible(error, web, progress, View.GONE, View.VISIBLE, View.VISIBLE);
        assertNull(ShadowDialog.getLatestDialog());
        // A main-frame failure shows the error layout but loads no other URL into the WebView.
        client.onReceivedError(web, request(true), null);
        assertVisible(error, web, progress, View.VISIBLE, View.GONE, View.GONE);
        assertEquals("https://oas.university.example", shadow.getLastLoadedUrl());
        // Finishing a failed load keeps the error layout and then opens the Connection Error
        // alert.
        client.onPageFinished(web, "https://oas.university.example");
        assertVisible(error, web, progress, View.VISIBLE, View.GONE, View.GONE);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Connection Error", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The alert's positive button brings back the WebView and progress bar and reloads once.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertVisible(error, web, progress, View.GONE, View.VISIBLE, View.VISIBLE);
        assertEquals(1, shadow.getReloadInvocations());

        // The pull and the retry button add one reload each, from 1 to 3.
        pull(activity.findViewById(R.id.oas_swiper));
        activity.findViewById(R.id.retry_oas).performClick();
        assertEquals(3, shadow.getReloadInvocations());
        shadow.pushEntryToHistory("https://oas.university.example");
        shadow.pushEntryToHistory("https://oas.university.example/apply");
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadow.getGoBackInvocations());
    }

    @Test
    public void websiteLoadsSwipesSendsOtherHostsOutAndRecoversFromErrors() {
        WebsiteActivity activity = Robolectric.setupActivity(WebsiteActivity.class);
        WebView web = activity.findViewById(R.id.webview_web);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://college.example", shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory("https://college.example");
        shadow.pushEntryToHistory("https://college.example/news");
        // A 300-pixel move to the right goes back, the same move left goes forward, and a
        // 100-pixel move does neither, so the distance needed is more than 100 pixels and no more
        // than 300.
        swipe(web, 100, 400);
        assertEquals(1, shadow.getGoBackInvocations());
        swipe(web, 400, 100);
        assertEquals(1, shadow.getGoForwardInvocations());
        swipe(web, 100, 200);
        assertEquals(1, shadow.getGoBackInvocations());

        WebViewClient client = shadow.getWebViewClient();
        // Links within the site stay; another host goes out as ACTION_VIEW, and an unresolvable
        // scheme is still reported handled.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://college.example/about"));
        assertTrue(client.shouldOverrideUrlLoading(web, "https://maps.example/college"));
        assertOpened("https://maps.example/college");
        shadowOf(app).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(web, "unhandled:link"));

        View progress = activity.findViewById(R.id.progressBar_web);
        View error = activity.findViewById(R.id.errorLayout_web);
        // Same error handling as the records screen: only a main-frame failure shows the error
        // layout, and retry reloads once.
        client.onPageStarted(web, "https://college.example", null);
        client.onReceivedError(web, request(false), null);
        assertVisible(error, web, progress, View.GONE, View.VISIBLE, View.VISIBLE);
        client.onReceivedError(web, request(true), null);
        assertVisible(error, web, progress, View.VISIBLE, View.GONE, View.GONE);
        activity.findViewById(R.id.retry_web).performClick();
        assertVisible(error, web, progress, View.GONE, View.VISIBLE, View.GONE);
        assertEquals(1, shadow.getReloadInvocations());
    }

    @Test
    public void libraryShowsItsLayout() {
        // Library is checked with StartTest's shared screen check.
        StartTest.assertScreen(Robolectric.setupActivity(Library.class), "Library");
    }

    private void assertOpened(String url) {
        // Takes the next started intent off the queue, so each call checks exactly one launch.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    /** A failed request as the WebView reports it: the page itself, or one of its images or scripts. */
    private static WebResourceRequest request(boolean mainFrame) {
        // Every method other than isForMainFrame answers null, so the clients are exercised only
        // through that flag.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (p, m, args) -> m.getName().equals("isForMainFrame") ? mainFrame : null);
    }

    /**
     * Expected visibilities come in the order error layout, WebView, progress bar.
     */
    private static void assertVisible(View error, View web, View progress, int e, int w, int p) {
        assertEquals(e, error.getVisibility());
        assertEquals(w, web.getVisibility());
        assertEquals(p, progress.getVisibility());
    }

    /** Plays a finished pull: SwipeRefreshLayout calls its listener when the user lets go. */
    private static void pull(SwipeRefreshLayout swiper) {
        try {
            // The listener is private, so reflection fetches it; refreshing is set first so a test
            // can see whether the screen turns the spinner off.
            Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            swiper.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(swiper)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void swipe(WebView web, float from, float to) {
        // DOWN at x = from and UP at x = to, 100 ms later, both at y = 50, so only the horizontal
        // distance and its sign vary.
        long t = SystemClock.uptimeMillis();
        web.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 50, 0));
        web.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, 50, 0));
    }

    private static WebView recording(Activity activity, List<String> scripts) {
        // Records each script given to evaluateJavascript and runs none; the callback is never
        // called.
        return new WebView(activity) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> callback) {
                scripts.add(script);
            }
        };
    }

    /**
     * Robolectric has no WebView provider, which parseResult asks; this one plays the device's: it
     * answers the picked file's Uri.
     */
    private static void withWebViewProvider(Runnable run) {
        try {
            Class<?> factory = Class.forName("android.webkit.WebViewFactory");
            Class<?> provider = Class.forName("android.webkit.WebViewFactoryProvider");
            Class<?> statics = Class.forName("android.webkit.WebViewFactoryProvider$Statics");
            // The statics proxy answers parseFileChooserResult with the Intent's data Uri as a
            // one-element array, and null for anything else.
            Object parse = Proxy.newProxyInstance(statics.getClassLoader(), new Class<?>[]{statics},
                    (p, m, args) -> m.getName().equals("parseFileChooserResult")
                            ? new Uri[]{((Intent) args[1]).getData()} : null);
            Object instance = Proxy.newProxyInstance(provider.getClassLoader(), new Class<?>[]{provider},
                    (p, m, args) -> m.getName().equals("getStatics") ? parse : null);
            // The provider sits in WebViewFactory's static field only for the run and is cleared
            // in finally, so later tests do not see it.
            Field field = factory.getDeclaredField("sProviderInstance");
            field.setAccessible(true);
            field.set(null, instance);
            try {
                run.run();
            } finally {
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static ValueCallback<Uri[]> answers(List<Object> into) {
        // Each answer the page would get is appended, so a list's size counts how often the
        // callback was called.
        return into::add;
    }

    /**
     * Minimal chooser parameters: open one file of any type; createIntent answers a GET_CONTENT
     * intent for any type.
     */
    private static class Params extends WebChromeClient.FileChooserParams {
        @Override public int getMode() { return MODE_OPEN; }
        @Override public String[] getAcceptTypes() { return new String[]{"*/*"}; }
        @Override public boolean isCaptureEnabled() { return false; }
        @Override public CharSequence getTitle() { return null; }
        @Override public String getFilenameHint() { return null; }
        @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"); }
    }
}
