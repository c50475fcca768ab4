/*
 * Tests the service and feedback pages: the member id row and its copy to the clipboard, the me
 * tab's service account row and the pages it opens in WebViews, and a few pages that only need to
 * open. Copies are checked on the system ClipboardManager and web pages through the last URL the
 * Robolectric WebView shadow saw, both through the two helpers. URLs built by the app are compared
 * with prefixes based on NetworkApi.getTestsBaseUrl().
 */
package com.minenix.book.module.account;

import android.content.ClipboardManager;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.minenix.book.R;
import com.minenix.book.http.NetworkApi;
import com.minenix.book.module.feedback.CustomerserviceActivity;
import com.minenix.book.module.feedback.FeedBackGuideActivity;
import com.minenix.book.module.feedback.FeedBackWebActivity;
import com.minenix.book.module.feedback.detail.FeedBackActivity;
import com.minenix.book.module.login.view.ServiceActivity;
import com.minenix.book.module.main.MainActivity;
import com.minenix.book.module.usercenter.view.AutoFixActivity;
import com.minenix.book.module.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static com.minenix.book.module.account.AccountTestSupport.click;
import static com.minenix.book.module.account.AccountTestSupport.intent;
import static com.minenix.book.module.account.AccountTestSupport.loginNewUser;
import static com.minenix.book.module.account.AccountTestSupport.nextStarted;
import static com.minenix.book.module.account.AccountTestSupport.open;
import static com.minenix.book.module.account.AccountTestSupport.openStarted;
import static com.minenix.book.module.account.AccountTestSupport.rowText;
import static com.minenix.book.module.account.AccountTestSupport.text;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static com.minenix.book.module.account.AccountTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Service and feedback pages: member id, service account, customer service and the web pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    /**
     * Set before each test; loginNewUser adds each test's user to it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountTestSupport.setUp();
    }

    /**
     * Text of the first item of the primary clip; if nothing was copied, getPrimaryClip returns
     * null and this throws.
     */
    private static String clipboard() {
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * The activity must have a WebView with the id webview; returns the URL the shadow recorded as
     * last loaded.
     */
    private static String loadedUrl(android.app.Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void theMemberIdIsCopied() throws Exception {
        JsonObject user = loginNewUser(server);
        ServiceActivity service = open(ServiceActivity.class, intent(ServiceActivity.class));
        String userId = user.get("user_id").getAsString();
        // The row shows the label plus the user's id, while the clipboard below receives only the
        // id.
        assertEquals("会员ID：" + userId, text(service.getWindow().getDecorView(), R.id.tv_copy_board));

        click(service, R.id.tv_copy_board);

        assertEquals(userId, clipboard());
        waitForToast("已复制");
        // Going back from this page starts MainActivity.
        click(service, R.id.iv_back);
        nextStarted(MainActivity.class);
    }

    @Test
    public void theMeTabCopiesTheServiceAccountAndOpensServicePages() throws Exception {
        loginNewUser(server);
        MainActivity main = open(MainActivity.class, intent(MainActivity.class));
        click(main, R.id.usercenter_container);
        // The service account row fills in after a load, so the test waits for its full text
        // before tapping it.
        waitFor("the service account", () -> rowText(main, R.id.wtv_feedback).equals("微信号：book_service"));

        click(main, R.id.wtv_feedback);
        // Tapping copies only the account name, without the label in front of it.
        assertEquals("book_service", clipboard());
        waitForToast("复制成功");

        click(main, R.id.wtv_customer_service);
        // The customer service row opens WebActivity on an external chat page; only the start of
        // its URL is checked.
        WebActivity web = openStarted(WebActivity.class);
        assertTrue(loadedUrl(web).startsWith("https://www.sobot.com/chat/"));

        click(main, R.id.wtv_auto_fix);
        AutoFixActivity autoFix = openStarted(AutoFixActivity.class);
        // Auto-fix loads the bridge QA page on the test base URL with app=android appended.
        assertEquals(NetworkApi.getTestsBaseUrl() + "/bridge/user/qa?app=android", loadedUrl(autoFix));
    }

    @Test
    public void theFaqPageCarriesTheToken() throws Exception {
        loginNewUser(server);
        FeedBackWebActivity faq = open(FeedBackWebActivity.class, intent(FeedBackWebActivity.class));

        String url = loadedUrl(faq);
        // The URL must be the base, then /user/faq?bridge_token=, then a token; the length check
        // on the next line proves the token part is not empty.
        assertTrue(url, url.startsWith(NetworkApi.getTestsBaseUrl() + "/user/faq?bridge_token="));
        assertTrue(url, url.length() > (NetworkApi.getTestsBaseUrl() + "/user/faq?bridge_token=").length());
    }

    @Test
    public void theStaticServicePagesOpen() {
        // These pages open without a login; the title text and the content_container views show
        // that each layout was inflated.
        CustomerserviceActivity customer = open(CustomerserviceActivity.class, intent(CustomerserviceActivity.class));
        assertEquals("客服咨询", text(customer.getWindow().getDecorView(), R.id.tv_title));
        assertNotNull(open(FeedBackGuideActivity.class, intent(FeedBackGuideActivity.class)).findViewById(R.id.content_container));
        assertNotNull(open(FeedBackActivity.class, intent(FeedBackActivity.class)).findViewById(R.id.content_container));
    }
}
