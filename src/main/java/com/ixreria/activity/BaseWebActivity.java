/*
 * Shows a web page in a WebView and links it to native screens. config() loads the subclass's
 * getUrl() page and registers JSNativeMethod as mayfleJS, so page script can dial, ask for login,
 * read the token, location or app version, and open a photo picker. CustomerWebClient catches
 * links and turns custom-scheme and query-string links into native screens, product lookups or
 * login. The three lookup processors fill the shared product, org and discount or free-buy fields,
 * then call orderMake. A login started from the page comes back through onActivityResult, which
 * hands the token to the page. initView must run initTitle, initViews, then config, because config
 * needs the views that initViews finds.
 */
package com.ixreria.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixreria.activity.account.LoginActivity;
import com.ixreria.activity.homepages.DoctorHomepageActivity;
import com.ixreria.activity.homepages.HospitalHomepageActivity;
import com.ixreria.activity.marketing.BlastBuyActivity;
import com.ixreria.activity.order.OrderMakeActivity;
import com.ixreria.activity.product.GroupPurchaseAcitivity;
import com.ixreria.activity.product.ProductDetailActivityV2;
import com.ixreria.activity.product.ProductDetailH5Activity;
import com.ixreria.activity.product.ProductDoctorsActivity;
import com.ixreria.activity.purse.LoanActivity;
import com.ixreria.activity.sns.PostDetailActivity;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.DiscountBean;
import com.ixreria.bean.FreeBuyDetails;
import com.ixreria.bean.FreeCatchProductDetailBean;
import com.ixreria.bean.ProductBean;
import com.ixreria.bean.ProductDetailBean;
import com.ixreria.bean.ProductDiscountBean;
import com.ixreria.bean.ProductOrderDto;
import com.ixreria.bean.ProductOrgBean;
import com.ixreria.bean.v2.XiaoDouProductBean;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.constant.AMConstant;
import com.ixreria.constant.PRDConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.pay.SelectPayModeActivity;
import com.ixreria.utils.AMLog;
import com.ixreria.utils.AMUtils;
import com.ixreria.utils.AMWindowManager;
import com.ixreria.utils.AndroidUtils;
import com.ixreria.utils.ImageChoiceDialog;
import com.ixreria.utils.ImageUtils;
import com.ixreria.utils.Utils;
import com.ixreria.widget.ShareBoardPopupWindow;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

@SuppressLint("SetJavaScriptEnabled")
public abstract class BaseWebActivity extends BaseActivity {
	/**
	 * Every subclass uses this layout; initViews expects it to hold the web view and, optionally,
	 * the no-data, loading and load-failed panels.
	 */
	@Override
	public int setContentViewResId() {
		return R.layout.web_layout;
	}

	protected WebView webView;
	/**
	 * Holds only the most recent request built by the request* methods; each new lookup replaces
	 * it.
	 */
	private AMHttpRequest mRequest;
	/**
	 * State panels that showOnlyView switches between; a panel missing from the layout stays null
	 * and is left out of views.
	 */
	protected View v_nodata, v_loading, v_loadfailed;
	protected TextView txtNodata;
	protected ImageView imgNodata;
	/**
	 * Built by initViews from the panels present in the layout plus the web view; showOnlyView
	 * hides all of them before showing one.
	 */
	protected ArrayList<View> views;
	private Button btnReLoad;
	/**
	 * Address of the last page loaded or link caught. reLoadData reloads it and
	 * onCreateOptionsMenu reads the share parameters from it. It starts empty rather than null, so
	 * the indexOf calls on it work before any load.
	 */
	private String curUrl = "";
	/**
	 * Request code for a login started from the page; onActivityResult checks it before handing
	 * the token to the page.
	 */
	private static final int LOGIN_REQUEST = 1;
	/** The page this screen opened with; the token and the location go only to pages on its host. */
	private String startUrl;
	/** Recorded when a page starts, so the bridge, which is called off the UI thread, can check which page asked. */
	private volatile String mPageUrl;

	private boolean isOwnPage(String pageUrl) {
		if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(startUrl)) {
			return false;
		}
		String host = Uri.parse(startUrl).getHost();
		return host != null && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
	}

	/**
	 * Passes on two kinds of result. A successful login, whether started by the bridge or by the
	 * requestToken link, goes to mayfleWebProtocal. The three photo request codes go to the
	 * handler that showPictureChoose created; they only arrive after that method has run.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (LOGIN_REQUEST == requestCode && resultCode == RESULT_OK) {
			mayfleWebProtocal();
		} else if (requestCode == CAMERA_REQUEST_CODE || requestCode == IMAGE_REQUEST_CODE || requestCode == RESULT_REQUEST_CODE) {
			imageChoiceDialogHandler.handleResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Handles the ticket response from requestMeijinfuTn. With code "0000", the returned tn goes
	 * to the pay-mode screen; any other code shows the server's message. A null response does
	 * nothing.
	 */
	private AMNetworkProcessor<XiaoDouProductBean> tnProcessor = new AMNetworkProcessor<XiaoDouProductBean>() {

		@Override
		public void onPostProcess(XiaoDouProductBean xiaoDouProductBean) {
			super.onPostProcess(xiaoDouProductBean);
			if (xiaoDouProductBean != null) {
				if (TextUtils.equals(xiaoDouProductBean.getCode(), "0000")) {
					String tn = xiaoDouProductBean.getTn();
					toXiaodouMakeOrderPage(tn);
				} else {
					toShowToast(xiaoDouProductBean.getMessage());
				}
			}
		}

	};

	/**
	 * Opens the pay-mode screen with the ticket and type 1, the only type this class sends.
	 */
	private void toXiaodouMakeOrderPage(String tn) {
		Intent payIntent = new Intent(mContext, SelectPayModeActivity.class);
		payIntent.putExtra("tn", tn);
		payIntent.putExtra("type", 1);
		startActivity(payIntent);
	}

	/**
	 * Gson target for the JSON that page script passes to show(). Gson matches the fields by their
	 * exact capitalised names, so the keys must be RetCode and RetMsg, and only RetCode is read.
	 */
	private class XDResultBean {
		private String RetCode;
		private String RetMsg;

		public String getRetCode() {
			return RetCode;
		}

		public String getRetMsg() {
			return RetMsg;
		}

		public void setRetCode(String retCode) {
			RetCode = retCode;
		}

		public void setRetMsg(String retMsg) {
			RetMsg = retMsg;
		}
	}

	/**
	 * Sets up and loads the web view. It is called once from initView, after initViews has found
	 * the web view and the state views.
	 */
	private void config() {
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);

		WebSettings webSettings = webView.getSettings();
		// Script must be on for the bridge to work. The bridge is registered before the first
		// load, so the start page can call it at once, and addJsMethod can be overridden by
		// subclasses.
		webSettings.setJavaScriptEnabled(true);
		addJsMethod();
		// Appends a marker to the stock user agent, which pages can read from navigator.userAgent.
		webSettings.setUserAgentString(webSettings.getUserAgentString() + ",mayfle");
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
				// Grants location only to origins on the start page's host. The third argument
				// stops the choice from being kept, so each new prompt is judged again.
				callback.invoke(origin, isOwnPage(origin), false);
				super.onGeolocationPermissionsShowPrompt(origin, callback);
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// Progress below 100 shows the loading panel and 100 shows the web view. So the
				// panel follows every load, including those started by reLoadData or by the link
				// handler.
				if (newProgress < 100) {
					showOnlyView(v_loading);
				} else {
					showOnlyView(webView);
				}
			}
		});

		webView.setWebViewClient(new CustomerWebClient());

		webSettings.setDomStorageEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setDatabaseEnabled(true);
		// Geolocation permission data is kept in a private app directory named database.
		final String dbPath = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
		webSettings.setGeolocationEnabled(true);
		webSettings.setGeolocationDatabasePath(dbPath);
		// Caps the app cache at 8 MB (1024 * 1024 * 8 bytes) and keeps it in the app's cache
		// directory.
		webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
		String appCachePath = this.getApplicationContext().getCacheDir().getAbsolutePath();
		webSettings.setAppCachePath(appCachePath);
		webSettings.setAppCacheEnabled(true);

		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);

		// Every load skips the HTTP cache and goes to the network.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

		// Without a network, the failed panel shows and startUrl stays null, so isOwnPage returns
		// false for every page.
		if (toCheckNetWorkValid()) {
			curUrl = getUrl();
			// startUrl is set only here, and it fixes the host that the token and location are
			// limited to for the life of the screen.
			startUrl = curUrl;
			webView.loadUrl(curUrl);
		} else {
			showOnlyView(v_loadfailed);
		}
	}

	/**
	 * Start page address; config reads it once, and only when the network check passes.
	 */
	protected abstract String getUrl();

	/**
	 * Exposed to page script as mayfleJS. WebView calls these methods on its own background
	 * thread, not the UI thread. That is why requestToken posts its page update through
	 * runOnUiThread and why mPageUrl is volatile. The token and location calls are limited by
	 * isOwnPage to the start host; the other methods answer any page.
	 */
	final class JSNativeMethod {

		@JavascriptInterface
		public void call(String phoneNumber) {
			AndroidUtils.dial(mContext, phoneNumber);
		}

		@JavascriptInterface
		public String nativeLogin(String callBack) {
			Intent intent = new Intent(mContext, LoginActivity.class);
			BaseWebActivity.this.startActivityForResult(intent, LOGIN_REQUEST);
			BaseWebActivity.this.callBackUrl = callBack;
			saveInfoToSdcard("nativeLogin\n" + callBack + "\n" + new Date().toString());
			return callBack;
		}

		@JavascriptInterface
		public String getToken() {
			if (!isOwnPage(mPageUrl)) {
				return "";
			}
			AMLog.i("request token null : " + TextUtils.isEmpty(ClientApplication.app.getToken()));
			saveInfoToSdcard("requestToken login \n" + new Date().toString() + "\n");
			return ClientApplication.app.getToken();
		}

		@JavascriptInterface
		public String requestToken(String callBack) {
			if (!isOwnPage(mPageUrl)) {
				return "";
			}
			if (AMUtils.isLogin()) {
				final String token = ClientApplication.app.getToken();
				AMLog.i("request token");
				// Calls to the web view must run on the UI thread, and bridge methods run
				// elsewhere, so the script call is posted.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						webView.loadUrl("javascript:Mayfle.saveToken('" + token + "')");
					}
				});
				saveInfoToSdcard("requestToken login \n" + callBack + "\n" + new Date().toString() + "\n");
				return token;
			}
			Intent intent = new Intent(mContext, LoginActivity.class);
			BaseWebActivity.this.startActivityForResult(intent, LOGIN_REQUEST);
			BaseWebActivity.this.callBackUrl = callBack;
			saveInfoToSdcard("requestToken un login \n" + callBack + "\n" + new Date().toString() + "\n");
			return callBack;
		}

		@JavascriptInterface
		public String getCity() {
			return UserSP.getInstance().getCityName();
		}

		@JavascriptInterface
		public String getLonLat() {
			if (!isOwnPage(mPageUrl)) {
				return "";
			}
			return UserSP.getInstance().getLongitude() + "," + UserSP.getInstance().getLatitude();
		}

		@JavascriptInterface
		public int versionCode() {
			return AndroidUtils.getCurrentAppVersionCode(mContext);
		}

		@JavascriptInterface
		public String versionName() {
			return AndroidUtils.getCurrentAppVersionName(mContext);
		}

		@JavascriptInterface
		public void show(String detail) {
			Gson gson = new Gson();
			try {
				XDResultBean bean = gson.fromJson(detail, XDResultBean.class);
				if (null != bean) {
					Intent intent = new Intent();
					intent.putExtra("pay_code", bean.getRetCode());
					setResult(RESULT_OK, intent);
					finish();
				}
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
		}

		@JavascriptInterface
		public void showTakePhoto() {
			showPictureChoose();
		}
	}

	/**
	 * Page address to load after the next successful login. nativeLogin and requestToken set it;
	 * the requestToken link clears it, so that path only passes the token on.
	 */
	private String callBackUrl;

	/**
	 * Runs after a successful login, or when the requestToken link finds the user signed in. It
	 * does nothing unless the current page is on the start host. Otherwise it pushes the token to
	 * the page, then loads the stored callback, if there is one, with the loading panel shown.
	 * callBackUrl is left set afterwards.
	 */
	private void mayfleWebProtocal() {
		if (!isOwnPage(mPageUrl)) {
			return;
		}
		String token = ClientApplication.app.getToken();
		webView.loadUrl("javascript:Mayfle.saveToken('" + token + "')");
		AMLog.d("callBackUrl : " + callBackUrl);
		if (!TextUtils.isEmpty(callBackUrl)) {
			webView.loadUrl(callBackUrl);
			showOnlyView(v_loading);
		}
	}

	/**
	 * Hides every view in views, then shows the one given, so only that view stays visible. A null
	 * argument, such as a panel missing from the layout, leaves all views as they are.
	 */
	private void showOnlyView(View view) {
		if (view != null) {
			for (View view1 : views) {
				view1.setVisibility(View.GONE);
			}
			view.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Registers the bridge under the name mayfleJS. WebView only exposes injected objects to pages
	 * loaded after the call, which is why config calls this before the first load.
	 */
	protected void addJsMethod() {
		JSNativeMethod mayfleJS = new JSNativeMethod();
		webView.addJavascriptInterface(mayfleJS, "mayfleJS");
	}

	/**
	 * Records each page as it starts, for the bridge's host checks, and turns caught links into
	 * native actions.
	 */
	class CustomerWebClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Set before the page's scripts run, so bridge calls from that page see its own
			// address.
			mPageUrl = url;
			super.onPageStarted(view, url, favicon);
		}

		// Routes the app's custom page links to native screens; other links load in the web view
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// The checks run in order and match substrings anywhere in the address, so the first
			// pattern found wins. For example, an ordinary page whose query holds &code= is
			// handled as a payment result before the share or fallback checks. Every branch
			// returns true except the doctor list fallback, so WebView does not load links by
			// itself; the last branch loads them explicitly.
			AMLog.e("webClient", "url : " + url);

			// Updated even for links that open native screens, so reLoadData and the share menu
			// then act on the caught link rather than on the page shown.
			curUrl = url;

			if (curUrl.indexOf("mayfle://webapp/installment/apply_step_1.html") != -1) {
				Intent intent = new Intent(mContext, ApplicationStageActivity.class);
				mContext.startActivity(intent);
			} else if (curUrl.indexOf("mayfle://webapp/banner/target.html") != -1) {

				// Unset keys default to target 0, ptype 0 and an empty type. Jump takes type as
				// the page kind, target as the id and ptype as the product kind; e.g. target=25
				// becomes id 25.
				Map<String, String> keyValue = parseUrl(curUrl);
				Set<Entry<String, String>> entrySet = keyValue.entrySet();
				String target = "0", ptype = "0", type = "", urlStr = "";
				for (Entry<String, String> entry : entrySet) {
					if (TextUtils.equals("target", entry.getKey())) {
						target = entry.getValue();
					} else if (TextUtils.equals("ptype", entry.getKey())) {
						AMLog.e("-----", ptype);
						ptype = entry.getValue();
					} else if (TextUtils.equals("type", entry.getKey())) {
						type = entry.getValue();
					} else if (TextUtils.equals("url", entry.getKey())) {
						urlStr = entry.getValue();
					}
				}
				Jump(Integer.valueOf(type), Integer.valueOf(target), urlStr, Integer.valueOf(ptype));
			} else if (curUrl.indexOf("mayfle://webapp/product/item.html") != -1) {
				Map<String, String> keyValue = parseUrl(curUrl);
				Set<Entry<String, String>> entrySet = keyValue.entrySet();
				String productId = "";
				String pType = "";
				for (Entry<String, String> entry : entrySet) {
					if (TextUtils.equals("productId", entry.getKey())) {
						productId = entry.getValue();
					} else if (TextUtils.equals("pType", entry.getKey())) {
						pType = entry.getValue();
					}
				}
				// A non-numeric productId or pType drops the link with no screen opened. The true
				// return also keeps WebView from loading it.
				Intent intent = new Intent(mContext, ProductDetailActivityV2.class);
				try {
					intent.putExtra("productid", Integer.valueOf(productId));
					intent.putExtra("ptype", Integer.valueOf(pType));
				} catch (NumberFormatException e) {
					return true;
				}
				mContext.startActivity(intent);
			} else if (curUrl.indexOf("buyProduct://") != -1) {
				Map<String, String> keyValue = parseUrl(curUrl);
				Set<Entry<String, String>> entrySet = keyValue.entrySet();
				String productId = "";
				String pType = "";
				for (Entry<String, String> entry : entrySet) {
					if (TextUtils.equals("productId", entry.getKey())) {
						productId = entry.getValue();
					} else if (TextUtils.equals("pType", entry.getKey())) {
						pType = entry.getValue();
					}
				}
				// pType 0 fetches a plain product. pType 1 fetches a discount and sets mIsDiscount
				// for orderMake. Any other value does nothing.
				if (pType.equals("0")) {
					requestDetails(productId);
				} else if (pType.equals("1")) {
					mIsDiscount = true;
					requestDiscountDetails(productId);
				}
			} else if (curUrl.indexOf("freeBuyProduct://") != -1) {
				// Set before the request, so that orderMake, which runs when the response arrives,
				// builds a free-buy order; orderMake checks mIsDiscount first, though.
				mIsFreeCatch = true;
				Map<String, String> keyValue = parseUrl(curUrl);
				Set<Entry<String, String>> entrySet = keyValue.entrySet();
				String buyId = "";
				for (Entry<String, String> entry : entrySet) {
					if (TextUtils.equals("buyId", entry.getKey())) {
						buyId = entry.getValue();
					}
				}
				requestFreeCatchDetails(buyId);
			} else if (curUrl.indexOf("?code=") != -1 || curUrl.indexOf("&code=") != -1) {
				payResult(curUrl);
			} else if (curUrl.indexOf("mayfle://requestToken=") != -1) {
				// Cleared so that this path only passes the token on and does not load a page
				// stored by an earlier bridge call.
				callBackUrl = null;
				if (AMUtils.isLogin()) {
					mayfleWebProtocal();
				} else {
					Intent intent = new Intent(mContext, LoginActivity.class);
					BaseWebActivity.this.startActivityForResult(intent, LOGIN_REQUEST);
				}
			} else if (curUrl.indexOf("mayfle://requestPhotos") != -1) {
				showPictureChoose();
			} else if (curUrl.indexOf("share=1") != -1) {
				toShowToast("调用本地分享");
				menuItem.setVisible(true);
				Map<String, String> keyValue = parseUrl(curUrl);
				Set<Entry<String, String>> entrySet = keyValue.entrySet();
				for (Entry<String, String> entry : entrySet) {
					if (TextUtils.equals("content", entry.getKey())) {
						content = entry.getValue();
					} else if (TextUtils.equals("imageurl", entry.getKey())) {
						imageurl = entry.getValue();
					} else if (TextUtils.equals("shareurl", entry.getKey())) {
						shareurl = entry.getValue();
					}
				}
			} else if (curUrl.indexOf("mayfle://webapp/orders/order_post.html") != -1) {
				// Same product lookup as the buyProduct link.
				Map<String, String> keyValue = parseUrl(curUrl);
				Set<Entry<String, String>> entrySet = keyValue.entrySet();
				String productId = "";
				String pType = "";
				for (Entry<String, String> entry : entrySet) {
					if (TextUtils.equals("productId", entry.getKey())) {
						productId = entry.getValue();
					} else if (TextUtils.equals("pType", entry.getKey())) {
						pType = entry.getValue();
					}
				}
				if (pType.equals("0")) {
					requestDetails(productId);
				} else if (pType.equals("1")) {
					mIsDiscount = true;
					requestDiscountDetails(productId);
				}
			} else if (curUrl.indexOf("mayfle://webapp/orders/finance_order_post.html") != -1) {
				Map<String, String> keyValue = parseUrl(curUrl);
				Set<Entry<String, String>> entrySet = keyValue.entrySet();
				String productId = "";
				String type = "";
				String amt = "";
				String refoundId = "";
				for (Entry<String, String> entry : entrySet) {
					if (TextUtils.equals("productId", entry.getKey())) {
						productId = entry.getValue();
					} else if (TextUtils.equals("amt", entry.getKey())) {
						amt = entry.getValue();
					} else if (TextUtils.equals("type", entry.getKey())) {
						type = entry.getValue();
					} else if (TextUtils.equals("refoundId", entry.getKey())) {
						refoundId = entry.getValue();
					}
				}
				// Both finance links need a sign-in before asking for a purchase ticket;
				// signed-out users are sent to login instead.
				if (AMUtils.isLogin()) {
					requestMeijinfuTn(productId, amt, type, refoundId);
				} else {
					AMUtils.gotoLogin(mContext);
				}

			} else if (curUrl.indexOf("mayfle://webapp/doctor/list.html") != -1) {

				Map<String, String> keyValue = parseUrl(curUrl);
				Set<Entry<String, String>> entrySet = keyValue.entrySet();
				String hositalId = "";
				for (Entry<String, String> entry : entrySet) {
					if (TextUtils.equals("orgId", entry.getKey())) {
						hositalId = entry.getValue();
					}
				}
				// orgId must be all digits. If not, the default WebViewClient answer, false, lets
				// WebView load the link itself.
				if (!TextUtils.isEmpty(hositalId) && TextUtils.isDigitsOnly(hositalId)) {
					Intent intent = new Intent(mContext, ProductDoctorsActivity.class);
					intent.putExtra("productid", Integer.valueOf(hositalId));
					intent.putExtra("type", 1);
					BaseWebActivity.this.startActivity(intent);
				} else {
					return super.shouldOverrideUrlLoading(webView, curUrl);
				}
			}

			else if (curUrl.indexOf("mayfle://webapp/finance/crowdfunding_buy.html") != -1) {
				// Same flow as the finance order link, with id and price in place of productId and
				// amt.
				Map<String, String> keyValue = parseUrl(curUrl);
				Set<Entry<String, String>> entrySet = keyValue.entrySet();
				String id = "";
				String price = "";
				String type = "";
				String refoundId = "";
				for (Entry<String, String> entry : entrySet) {
					if (TextUtils.equals("id", entry.getKey())) {
						id = entry.getValue();
					} else if (TextUtils.equals("price", entry.getKey())) {
						price = entry.getValue();
					} else if (TextUtils.equals("type", entry.getKey())) {
						type = entry.getValue();
					} else if (TextUtils.equals("refoundId", entry.getKey())) {
						refoundId = entry.getValue();
					}
				}
				if (AMUtils.isLogin()) {
					requestMeijinfuTn(id, price, type, refoundId);
				} else {
					AMUtils.gotoLogin(mContext);
				}
			}

			else if (curUrl.indexOf("mayfle://webapp/redirect/show.html") != -1) {
				// exitToHomePage runs first, then LoanActivity opens with selectItem 1.
				ClientApplication.app.exitToHomePage();
				Intent home = new Intent(mContext, LoanActivity.class);
				home.putExtra("selectItem", 1);
				startActivity(home);
			}

			else if (curUrl.indexOf("mayfle://webapp/product/one.html") != -1) {
				Map<String, String> keyValue = parseUrl(curUrl);
				Set<Entry<String, String>> entrySet = keyValue.entrySet();
				String title = "";
				String target = "";
				for (Entry<String, String> entry : entrySet) {
					if (TextUtils.equals("title", entry.getKey())) {
						title = entry.getValue();
					} else if (TextUtils.equals("target", entry.getKey())) {
						target = entry.getValue();
					}
				}
				// BLOCK_FLAG takes target as given. The title is URL-decoded with UTF-8, so a%20b
				// becomes "a b".
				final Intent yiyuanIntent = new Intent(mContext, BlastBuyActivity.class);
				yiyuanIntent.putExtra("BLOCK_FLAG", target);
				String charset = "utf-8";
				try {
					title = URLDecoder.decode(title, charset);
				} catch (UnsupportedEncodingException e) {
					title = "限时";
					yiyuanIntent.putExtra("BLOCK_NAME", "一元抢");
				}
				yiyuanIntent.putExtra("BLOCK_NAME", title);
				BaseWebActivity.this.startActivity(yiyuanIntent);
			}

			else if (curUrl.indexOf("mayfle://webapp/bbs/topics.html") != -1) {
				Map<String, String> keyValue = parseUrl(curUrl);
				Set<Entry<String, String>> entrySet = keyValue.entrySet();
				String topicId = "";
				for (Entry<String, String> entry : entrySet) {
					if (TextUtils.equals("topicId", entry.getKey())) {
						topicId = entry.getValue();
					}
				}
				// An empty topicId leaves the user on the page with nothing opened.
				if (!TextUtils.isEmpty(topicId)) {
					Intent topicIntent = new Intent(mContext, PostDetailActivity.class);
					topicIntent.putExtra("postsId", Integer.valueOf(topicId));
					startActivity(topicIntent);
				}
			}

			else {
				// Any other link, including plain http pages, loads in this web view with the
				// loading panel shown; onProgressChanged switches back to the web view at 100.
				webView.loadUrl(curUrl);
				showOnlyView(v_loading);
			}
			return true;
		}
	}

	/**
	 * Closes the screen with pay_code set to the four characters after the code parameter.
	 * Math.max keeps whichever of ?code= or &code= comes later. Adding 1 skips the ? or & so that
	 * index points at c, and an index of 0 means neither was found. In x?a=1&code=0000, the & is
	 * at 5, index is 6 and the code runs from 11 to 15, giving 0000. Fewer than four characters
	 * after code= throw IndexOutOfBoundsException, which is logged, and the screen stays open.
	 */
	public void payResult(String url) {
		final int length = "code=".length();
		String code = null;
		try {
			// The pay page returns its result as the parameter named code, not one whose name only ends in code
			int index = Math.max(url.indexOf("?code="), url.indexOf("&code=")) + 1;
			if (index != 0) {
				code = url.substring(index + length, index + length + 4);
				Intent intent = new Intent();
				intent.putExtra("pay_code", code);
				setResult(RESULT_OK, intent);
				finish();
			}
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the native screen for a banner link's page kind. ID becomes the screen's id extra; Url
	 * is used only by kind 6, and ptype only by the product screen. Unknown kinds do nothing.
	 */
	public void Jump(int PageType, int ID, String Url, int ptype) {
		switch (PageType) {
			case PRDConstant.HomeJumpType.PRODUCT:
				Intent productIntent = new Intent(mContext, ProductDetailActivityV2.class);
				productIntent.putExtra("productid", ID);
				productIntent.putExtra("ptype", ptype);
				startActivity(productIntent);
				break;
			case PRDConstant.HomeJumpType.HOSPITAL:
                Intent hospitalIntent = new Intent(BaseWebActivity.this.mContext, HospitalHomepageActivity.class);
                hospitalIntent.putExtra("PARAM_ID", ID);
                mContext.startActivity(hospitalIntent);
				break;
			case PRDConstant.HomeJumpType.DOCTOR:
                Intent doctorIntent = new Intent(BaseWebActivity.this.mContext, DoctorHomepageActivity.class);
                doctorIntent.putExtra("PARAM_ID", ID);
                mContext.startActivity(doctorIntent);
				break;

			case PRDConstant.HomeJumpType.POST:
                Intent postIntent = new Intent(BaseWebActivity.this.mContext, PostDetailActivity.class);
                postIntent.putExtra("postsId", ID);
                mContext.startActivity(postIntent);
				break;
			case 6:
				Intent webIntent = new Intent(mContext, ProductDetailH5Activity.class);
				webIntent.putExtra("web_url", Url);
				startActivity(webIntent);
				break;
			case PRDConstant.HomeJumpType.THEME_ONE_GRAP:
				// ID is turned into text and used as the block flag, with a fixed title.
				startTeHuiGou(ID + "", "一元抢");
				break;
			case PRDConstant.HomeJumpType.THEME_GROUPCHASE:
				BaseWebActivity.this.startActivity(new Intent(mContext, GroupPurchaseAcitivity.class));
				break;
		}
	}

	/**
	 * Builds the same extras as the one.html link. The empty-string joins turn a null argument
	 * into the text null.
	 */
	private void startTeHuiGou(String ID, String Title) {
		Intent intent = new Intent(mContext, BlastBuyActivity.class);
		intent.putExtra("BLOCK_FLAG", "" + ID);
		intent.putExtra("BLOCK_NAME", "" + Title);
		startActivity(intent);
	}

	/**
	 * Splits the text after the first ? on &, then each pair on =, and keeps the first two parts,
	 * trimmed. Pairs with no value (a, a=) are dropped, and a value containing = is cut there
	 * (a=b=c gives b). A repeated key keeps its last value, nothing is URL-decoded, and a fragment
	 * after # stays in the last value. Without a ? the map is empty.
	 */
	private Map<String, String> parseUrl(String url) {
		Map<String, String> keyValue = new HashMap<String, String>();
		int posi = url.indexOf("?");
		if (posi != -1) {
			url = url.substring(posi + 1);
			String[] keyValueArr = url.split("&");
			for (String key_value : keyValueArr) {
				if (!TextUtils.isEmpty(key_value)) {
					String[] kv = key_value.split("=");
					if (kv.length > 1) {
						keyValue.put(kv[0].trim(), kv[1].trim());
					}
				}
			}
		}
		return keyValue;

	}

	/**
	 * Share fields, filled from share=1 addresses by both the link handler and
	 * onCreateOptionsMenu.
	 */
	private String content, shareurl, imageurl;

	/**
	 * Filled by whichever lookup processor answered last and read by orderMake, which needs org to
	 * be non-null.
	 */
	private ProductBean product;
	private ProductOrgBean org;
	private FreeBuyDetails mFreeBuyDetails;
	private DiscountBean mDiscount;
	/**
	 * Set by pType 1 links and, like mIsFreeCatch, never cleared in this class; orderMake checks
	 * this flag first.
	 */
	private boolean mIsDiscount;
	private boolean mIsFreeCatch;

	/**
	 * Fetches product details with the token and sends the response to processor; this lookup uses
	 * withProgressProcessor, while the other two use the error-code variant.
	 */
	private void requestDetails(String productID) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("productId", productID);
		params.put("token", ClientApplication.app.getToken());
		String requestUrl = AMUrl.appendParams(this, AMUrl.PRODUCT_DETAIL_URL, params);
		mRequest = AMHttpRequest.withProgressProcessor(this, requestUrl, new TypeToken<AMBasePlusDto<ProductDetailBean>>() {
		}.getType(), processor, getTag());
		addRequest(mRequest);
	}

	private void requestDiscountDetails(String id) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", ClientApplication.app.getToken());
		params.put("discountInfoId", id);
		String requestUrl = AMUrl.appendParams(this, AMUrl.DISCOUNT_DETAIL_URL, params);
		mRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(this, requestUrl, new TypeToken<AMBasePlusDto<ProductDiscountBean>>() {
		}.getType(), mDiscountProcessor, getTag());
		addRequest(mRequest);
	}

	private void requestFreeCatchDetails(String id) {
		Map<String, String> params = new HashMap<String, String>();
		// Sends no token parameter when none is stored, unlike the other lookups, which always add
		// it.
		String token = ClientApplication.app.getToken();
		if (!TextUtils.isEmpty(token)) {
			params.put("token", token);
		}
		params.put("freeBuyInfoId", id);
		String requestUrl = AMUrl.appendParams(this, AMUrl.FREE_CATCH_DETAIL_URL, params);
		mRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(this, requestUrl, new TypeToken<AMBasePlusDto<FreeCatchProductDetailBean>>() {
		}.getType(), freeCatchProcessor, getTag());
		addRequest(mRequest);
	}

	/**
	 * Asks for a purchase ticket at GET_TN_V2 followed by the product id and /purchase (id 42
	 * gives GET_TN_V2 + "42/purchase"). The amount, city, type and refund id go as parameters. The
	 * response is parsed straight into XiaoDouProductBean, without the AMBasePlusDto wrapper, and
	 * handled by tnProcessor.
	 */
	private void requestMeijinfuTn(String productId, String money, final String loansType, String refoundId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", ClientApplication.app.getToken());
		params.put("amount", money);
		params.put("cityName", UserSP.getInstance().getCityName());
		params.put("type", loansType);
		params.put("refoundId", refoundId);
		String requestUrl = AMUrl.appendParams(this, AMUrl.GET_TN_V2 + productId + "/purchase", params);
		mRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(BaseWebActivity.this, requestUrl, new TypeToken<XiaoDouProductBean>() {
		}.getType(), tnProcessor, getTag());
		addRequest(mRequest);
	}

	/**
	 * On success, stores the discount, product and org, then builds the order. A failure code
	 * shows a toast, and a null response or null data does nothing. Because the comparison starts
	 * from the constant, a null code counts as a failure.
	 */
	private AMNetworkProcessor<AMBasePlusDto<ProductDiscountBean>> mDiscountProcessor = new AMNetworkProcessor<AMBasePlusDto<ProductDiscountBean>>() {

		@Override
		public void onPostProcess(AMBasePlusDto<ProductDiscountBean> response) {
			super.onPostProcess(response);
			if (response != null) {
				if (AMConstant.AMResponseType.SUCCESS.equals(response.getCode())) {
					ProductDiscountBean bean = response.getData();
					if (bean != null) {
						mDiscount = bean.getDiscountDetails();
						product = bean.getProduct();
						org = bean.getOrg();
						orderMake(product);
					}
				} else {
					toShowToast("获取订单失败");
				}
			}
		}

	};

	/**
	 * Same as the discount processor, but it stores the free-buy details instead of the discount.
	 */
	private AMNetworkProcessor<AMBasePlusDto<FreeCatchProductDetailBean>> freeCatchProcessor = new AMNetworkProcessor<AMBasePlusDto<FreeCatchProductDetailBean>>() {

		@Override
		public void onPostProcess(AMBasePlusDto<FreeCatchProductDetailBean> response) {
			super.onPostProcess(response);
			if (response != null) {
				if (AMConstant.AMResponseType.SUCCESS.equals(response.getCode())) {
					FreeCatchProductDetailBean bean = response.getData();
					if (bean != null) {
						product = bean.getProduct();
						org = bean.getOrg();
						mFreeBuyDetails = bean.getFreeBuyDetails();
						orderMake(product);
					}
				} else {
					toShowToast("获取订单失败");
				}
			}
		}

	};

	/**
	 * Plain product lookup; it sets product and org and leaves mDiscount and mFreeBuyDetails as
	 * they were.
	 */
	private AMNetworkProcessor<AMBasePlusDto<ProductDetailBean>> processor = new AMNetworkProcessor<AMBasePlusDto<ProductDetailBean>>() {

		@Override
		public void onPostProcess(AMBasePlusDto<ProductDetailBean> response) {
			super.onPostProcess(response);
			if (response != null) {
				if (response.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
					ProductDetailBean bean = response.getData();
					if (bean != null) {
						product = bean.getProduct();
						org = bean.getOrg();
						orderMake(product);
					}
				} else {
					toShowToast("获取订单失败");
				}
			}
		}

	};

	/**
	 * Share menu entry, set in onCreateOptionsMenu; the share link branch makes it visible.
	 */
	MenuItem menuItem;

	/**
	 * With no stored token, it opens login instead. Otherwise it builds a ProductOrderDto whose
	 * fields depend on the flags. Discount: product id, source type 2, the discount's id, price
	 * and stock. Free-buy: the free-buy id as id, the product id separately, the deposit price,
	 * source type 3 and pay flag 2. Otherwise: product id, online price and source type 1. Every
	 * path adds the org nickname and passes the order in a bundle.
	 */
	public void orderMake(ProductBean data) {
		if (TextUtils.isEmpty(ClientApplication.app.getToken())) {
			toShowToast(R.string.user_not_login);
			Intent login = new Intent(BaseWebActivity.this, LoginActivity.class);
			startActivity(login);
		} else {
			Intent intent = new Intent(this, OrderMakeActivity.class);
			Bundle bundle = new Bundle();
			ProductOrderDto productOrder = new ProductOrderDto();
			productOrder.setProductName(data.getName());
			if (mIsDiscount) {
				productOrder.setId(data.getId());
				productOrder.setSourceType(2);
				productOrder.setSourceId(mDiscount.getDiscountInfoId());
				productOrder.setProductPrice(Double.toString(mDiscount.getPrice()));
				productOrder.setNeedPay(data.getCanPayOnline());
				productOrder.setRestNum(mDiscount.getNum());
			} else if (mIsFreeCatch) {
				productOrder.setId(mFreeBuyDetails.getFreeBuyInfoId());
				productOrder.setProductId(data.getId());
				productOrder.setSourceType(3);
				productOrder.setProductPrice(Double.toString(data.getPriceDeposit()));
				productOrder.setNeedPay(2);
			} else {
				productOrder.setId(data.getId());
				productOrder.setSourceType(1);
				productOrder.setProductPrice(data.getPriceOnline() + "");
				productOrder.setNeedPay(data.getCanPayOnline());
			}
			productOrder.setOrgName(org.getNickname());
			bundle.putSerializable("productOrder", productOrder);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	/**
	 * Used when a share link gave no shareurl.
	 */
	private String defaultShareUrl = "http://www.shop.example";

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_share, menu);
		menuItem = menu.findItem(R.id.menu_share);
		if (curUrl.indexOf("share=1") != -1) {
			menuItem.setVisible(true);
			Map<String, String> keyValue = parseUrl(curUrl);
			Set<Entry<String, String>> entrySet = keyValue.entrySet();
			for (Entry<String, String> entry : entrySet) {
				if (TextUtils.equals("content", entry.getKey())) {
					content = entry.getValue();
				} else if (TextUtils.equals("imageurl", entry.getKey())) {
					imageurl = entry.getValue();
				} else if (TextUtils.equals("shareurl", entry.getKey())) {
					shareurl = entry.getValue();
				}
			}
		} else {
			menuItem.setVisible(false);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			case R.id.menu_share:
				ShareBoardPopupWindow share = new ShareBoardPopupWindow(this);
				share.setText(content);
				if (TextUtils.isEmpty(shareurl)) {
					share.setUrl(defaultShareUrl);
				} else {
					share.setUrl(shareurl);
				}
				share.show();
			default:
		}
		return super.onMenuItemSelected(featureId, item);
	}

	@Override
	public void onBackPressed() {
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	/**
	 * Reloads curUrl with the loading panel shown; with no network, only a toast appears and the
	 * panels stay as they were.
	 */
	protected void reLoadData() {
		if (toCheckNetWorkValid()) {
			webView.loadUrl(curUrl);
			showOnlyView(v_loading);
		} else {
			toShowToast("网络不给力");
		}
	}

	/**
	 * Called first in initView, before the views and the web view are found, so webView is still
	 * null when it runs.
	 */
	protected abstract void initTitle();

	@Override
	public void initView() {
		initTitle();
		initViews();
		config();
	}

	/**
	 * Each state panel is optional; only the panels found join views and have their child views
	 * looked up. The web view is always added, and added last.
	 */
	private void initViews() {
		v_nodata = findViewById(R.id.v_nodata);
		v_loading = findViewById(R.id.v_loading);
		v_loadfailed = findViewById(R.id.v_load_failed);
		views = new ArrayList<View>();
		if (v_nodata != null) {
			views.add(v_nodata);
			imgNodata = (ImageView) findViewById(R.id.v_nodata_img);
			txtNodata = (TextView) findViewById(R.id.v_nodata_txt);
		}
		if (v_loading != null) {
			views.add(v_loading);
		}
		if (v_loadfailed != null) {
			views.add(v_loadfailed);
			// The reload button is looked up only when the failed panel exists.
			btnReLoad = (Button) findViewById(R.id.v_load_failed_btn);
			btnReLoad.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					reLoadData();
				}
			});
		}
		webView = (WebView) findViewById(R.id.web_view);
		views.add(webView);
	}

	/**
	 * Appends the text as UTF-8 to logcat-web- followed by the date in yyyyMMdd form, so each day
	 * gets one file. Errors are printed and dropped, and the stream is closed in finally whether
	 * the write worked or not.
	 */
	public void saveInfoToSdcard(String detail) {
		FileOutputStream fos = null;
		try {
			File log = new File(Utils.getIxreriaStoragePath(mContext, "log"), "logcat-web-" + logDateFormat.format(new Date()) + ".log");
			fos = new FileOutputStream(log, true);
			fos.write(detail.getBytes("UTF-8"));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Date pattern for saveInfoToSdcard's file names.
	 */
	private SimpleDateFormat logDateFormat = new SimpleDateFormat("yyyyMMdd");

	/**
	 * Request codes passed to ImageChoiceDialog; onActivityResult sends these three to its
	 * handler.
	 */
	private static final int RESULT_REQUEST_CODE = 104;
	private static final int IMAGE_REQUEST_CODE = 103;
	private static final int CAMERA_REQUEST_CODE = 102;

	/**
	 * Shows a multi-select picker and replaces imageChoiceDialogHandler with a new one sized to
	 * the window. When cropping ends, each image is shrunk to fit 110 by 90 dp, encoded as Base64,
	 * and the whole list is sent to the page's nativePhotos function as a JSON array, in the
	 * picker's order. An empty or null list sends nothing.
	 */
	private void showPictureChoose() {

		ImageChoiceDialog dialog = new ImageChoiceDialog(this, CAMERA_REQUEST_CODE, IMAGE_REQUEST_CODE, RESULT_REQUEST_CODE) {

		};
		dialog.setMultiSelect(true);
		imageChoiceDialogHandler = dialog.new ActivityResultHandler(AMWindowManager.getInstance(BaseWebActivity.this).getWidth(), AMWindowManager.getInstance(
				BaseWebActivity.this).getHeight(), new ImageChoiceDialog.OnCropListener() {
			@Override
			public void onCropFinished(ArrayList<String> arrayList) {
				if (arrayList != null && arrayList.size() > 0) {
					int size = arrayList.size();
					ArrayList<String> files = new ArrayList<String>();
					String[] picArr = new String[size];
					for (int i = 0; i < size; i++) {
						String path = arrayList.get(i);
						// The 110 by 90 dp limits are turned into pixels for this screen's
						// density.
						Bitmap bitmap = ImageUtils.compressImageBySize(path, AndroidUtils.dip2px(mContext, 110), AndroidUtils.dip2px(mContext, 90), false);
						byte[] datas = ImageUtils.bitmapToBytes(bitmap);
						ByteBuffer byteBuffer = ByteBuffer.allocate(256);
						String encodedImage = Base64.encodeToString(datas, Base64.DEFAULT);
						picArr[i] = encodedImage;
					}
					Gson gson = new Gson();
					// Gson turns the String array into one JSON array text of Base64 strings,
					// which the script call passes inside single quotes.
					String picJson = gson.toJson(picArr);
					AMLog.d("picJson :" + picJson);
					webView.loadUrl("javascript:Mayfle.nativePhotos('" + picJson + "')");
				}
			}
		});
		dialog.show(getSupportFragmentManager(), "post");
	}

	/**
	 * Set by showPictureChoose and used by onActivityResult; it is null until the picker has been
	 * shown.
	 */
	private ImageChoiceDialog.ActivityResultHandler imageChoiceDialogHandler;
}
