/*
 * Tests CommonWebViewActivity, the help-centre web page opened from the settings screen, through
 * the WebView shadow. The tests cover its title and loaded URL, the JavaScript bridge registered
 * as mayfleJS, link handling in its WebViewClient and geolocation prompts in its WebChromeClient.
 * helpCentre() opens the page the way a user does and reports that AMUrl.HELP_CENTER has started
 * loading. Each test then feeds URLs through open() and started() and calls bridge methods through
 * js(). The tests expect the bridge to hand out the token and location only while a
 * help-centre-host page is the one last reported as started.
 */
package com.ixreria.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.ixreria.AppTest;
import com.ixreria.activity.account.LoginActivity;
import com.ixreria.activity.product.ProductDetailActivityV2;
import com.ixreria.activity.product.ProductDetailH5Activity;
import com.ixreria.activity.settings.CommonWebViewActivity;
import com.ixreria.activity.settings.HelpAndSettingHomeActivity;
import com.ixreria.activity.sns.PostDetailActivity;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.network.AMUrl;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;

public class WebPagesTest extends AppTest {

	/**
	 * The first declared method with a matching name and argument count is made accessible and
	 * invoked. An exception thrown inside it reaches the caller wrapped in
	 * InvocationTargetException.
	 */
	private static Object js(CommonWebViewActivity page, String name, Object... args) throws Exception {
		Object bridge = shadowOf((WebView) page.findViewById(R.id.web_view)).getJavascriptInterface("mayfleJS");
		for (Method m : bridge.getClass().getDeclaredMethods()) {
			if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
				m.setAccessible(true);
				return m.invoke(bridge, args);
			}
		}
		// An unknown name or argument count fails the test here.
		throw new NoSuchMethodException(name);
	}

	private static boolean open(CommonWebViewActivity page, String url) {
		WebView web = (WebView) page.findViewById(R.id.web_view);
		// Calls shouldOverrideUrlLoading as the WebView would for a navigation; true means the app
		// handled the URL itself instead of loading it.
		return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
	}

	/** The web view's word that the page at url starts loading. */
	private static void started(CommonWebViewActivity page, String url) {
		WebView web = (WebView) page.findViewById(R.id.web_view);
		shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
	}

	private static CommonWebViewActivity helpCentre() {
		HelpAndSettingHomeActivity settings = Robolectric.buildActivity(HelpAndSettingHomeActivity.class).setup().get();
		settings.findViewById(R.id.ail_help_setting_help_center).performClick();
		Intent next = nextStarted(settings);
		// The intent started by the settings entry is replayed into a new activity. The page start
		// is reported by hand because the shadow WebView runs no page loads or client callbacks on
		// its own.
		CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, next).setup().get();
		started(page, AMUrl.HELP_CENTER);
		return page;
	}

	@Test
	public void helpCentreLoadsTheH5PageWithItsTitle() {
		CommonWebViewActivity page = helpCentre();
		assertEquals("帮助中心", page.getTitle().toString());
		assertEquals(AMUrl.HELP_CENTER, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
	}

	@Test
	public void bridgeGivesTheTokenCityAndVersionAndAsksForTheLogin() throws Exception {
		// An empty token means there is no session, so requestToken must start the login screen.
		ClientApplication.app.setToken("");
		CommonWebViewActivity page = helpCentre();
		js(page, "requestToken", "http://h5.example/back");
		assertEquals(LoginActivity.class.getName(), nextStarted(page).getComponent().getClassName());
		ClientApplication.app.setToken("tk-web");
		UserSP.getInstance().setCityName("杭州");
		// Once a token and a city are set, the getters return them. versionName must equal the
		// installed package's versionName.
		assertEquals("tk-web", js(page, "getToken"));
		assertEquals("杭州", js(page, "getCity"));
		assertEquals(ClientApplication.app.getPackageManager().getPackageInfo(ClientApplication.app.getPackageName(), 0).versionName, js(page, "versionName"));
	}

	@Test
	public void aPageOnAnotherHostGetsNoTokenNorLocation() throws Exception {
		ClientApplication.app.setToken("tk-web");
		CommonWebViewActivity page = helpCentre();
		WebView web = (WebView) page.findViewById(R.id.web_view);
		// A one-element array lets the callback lambda store its answer.
		final Boolean[] allowed = new Boolean[1];
		// The lambda implements GeolocationPermissions.Callback's invoke(origin, allow, retain),
		// and the help-centre origin is granted.
		shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt(AMUrl.HELP_CENTER, (origin, allow, retain) -> allowed[0] = allow);
		assertTrue(allowed[0]);

		// Navigating to another host and reporting its start changes the page's origin. After
		// that, every bridge answer and the location prompt must be refused.
		open(page, "http://ads.example/win.html");
		started(page, "http://ads.example/win.html");
		assertEquals("", js(page, "getToken"));
		assertEquals("", js(page, "requestToken", "http://ads.example/back"));
		assertEquals("", js(page, "getLonLat"));
		shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://ads.example", (origin, allow, retain) -> allowed[0] = allow);
		// allowed[0] is overwritten by this prompt's answer, so false here means the ads origin
		// was denied.
		assertEquals(false, allowed[0]);
	}

	@Test
	public void appLinksOpenTheirScreensAndPayResultsCloseThePage() {
		CommonWebViewActivity page = helpCentre();
		// mayfle links are handled by the app, so true is returned. topicId 42 becomes the int
		// extra postsId.
		assertTrue(open(page, "mayfle://webapp/bbs/topics.html?topicId=42"));
		Intent post = nextStarted(page);
		assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
		assertEquals(42, post.getIntExtra("postsId", 0));
		open(page, "http://h5.example/next.html");
		// An ordinary http link stays in the same web view, and the shadow records it as the last
		// loaded URL.
		assertEquals("http://h5.example/next.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
		open(page, "http://h5.example/pay/return?code=0000");
		// A URL on the pay/return path with code 0000 finishes the page and returns the code as
		// pay_code.
		assertTrue(page.isFinishing());
		assertEquals("0000", shadowOf(page).getResultIntent().getStringExtra("pay_code"));
	}

	@Test
	public void theTokenAskedForOffTheUiThreadReachesThePageOnTheUiThread() throws Exception {
		ClientApplication.app.setToken("tk-web");
		final CommonWebViewActivity page = helpCentre();
		final Object[] answer = new Object[1];
		// The bridge is called from a second thread, as a WebView calls JavaScript interfaces off
		// the UI thread. Any exception is stored in answer so the assertion reports it.
		Thread bridge = new Thread(() -> {
			try {
				answer[0] = js(page, "requestToken", "http://h5.example/back");
			} catch (Exception e) {
				answer[0] = e;
			}
		});
		bridge.start();
		// join waits for the call to return, so answer is set before the check.
		bridge.join();
		assertEquals("tk-web", answer[0]);
		WebView web = (WebView) page.findViewById(R.id.web_view);
		// Nothing new has loaded yet: the call hands its load to the main thread instead of
		// loading from the caller's thread.
		assertEquals(AMUrl.HELP_CENTER, shadowOf(web).getLastLoadedUrl());
		shadowOf(Looper.getMainLooper()).idle();
		// Idling the main looper runs that load, which passes the token to the page through
		// Mayfle.saveToken.
		assertEquals("javascript:Mayfle.saveToken('tk-web')", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void aCancelledLoginLoadsNothingAndTheLinkLoginLoadsNoOldCallback() throws Exception {
		ClientApplication.app.setToken("");
		CommonWebViewActivity page = helpCentre();
		WebView web = (WebView) page.findViewById(R.id.web_view);
		js(page, "requestToken", "http://h5.example/back");
		// A cancelled login result must leave the page as it was, with no callback URL loaded.
		shadowOf(page).receiveResult(nextStarted(page), Activity.RESULT_CANCELED, null);
		assertEquals(AMUrl.HELP_CENTER, shadowOf(web).getLastLoadedUrl());

		// The link form of requestToken carries no callback URL. After a successful login the page
		// must get the saveToken call, not the callback kept from the cancelled request above.
		open(page, "mayfle://requestToken=");
		Intent login = nextStarted(page);
		ClientApplication.app.setToken("tk-web");
		shadowOf(page).receiveResult(login, Activity.RESULT_OK, new Intent());
		assertEquals("javascript:Mayfle.saveToken('tk-web')", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void bannerLinksWithoutTargetOrPtypeOpenTheirScreen() {
		CommonWebViewActivity page = helpCentre();
		// A banner link of type 6 with only a url opens the H5 product screen with that address as
		// web_url.
		open(page, "mayfle://webapp/banner/target.html?type=6&url=http://h5.example/spring.html");
		Intent web = nextStarted(page);
		assertEquals(ProductDetailH5Activity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://h5.example/spring.html", web.getStringExtra("web_url"));
		// Type 2 reads target as the product id, and with no ptype in the link the extra is 0.
		open(page, "mayfle://webapp/banner/target.html?type=2&target=7");
		Intent product = nextStarted(page);
		assertEquals(ProductDetailActivityV2.class.getName(), product.getComponent().getClassName());
		assertEquals(7, product.getIntExtra("productid", -1));
		assertEquals(0, product.getIntExtra("ptype", -1));
	}

	@Test
	public void aParameterEndingInCodeIsNoPayResult() {
		CommonWebViewActivity page = helpCentre();
		// zipcode ends in "code" but is a different parameter, so the page loads the URL normally
		// and stays open.
		open(page, "http://h5.example/address.html?zipcode=310000");
		assertFalse(page.isFinishing());
		assertEquals("http://h5.example/address.html?zipcode=310000", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
		// Only the code parameter itself counts: here it comes after zipcode on a pay/return URL
		// and still yields pay_code 0000.
		open(page, "http://h5.example/pay/return?zipcode=310000&code=0000");
		assertTrue(page.isFinishing());
		assertEquals("0000", shadowOf(page).getResultIntent().getStringExtra("pay_code"));
	}
}
