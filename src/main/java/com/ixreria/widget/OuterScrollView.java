/*
 * Two-page vertical scroller with a native page above an embedded web page, each sized to the
 * screen height; releasing a drag snaps to one page or the other. On the first measure pass it
 * takes both pages from its single LinearLayout child, configures the WebView, installs clients
 * that route special in-page links to native screens and track loading progress, and fixes both
 * page heights. Until a page has finished loading, each release that lands on the web page loads
 * the configured URL. The ispageOne flag records the current page and is shared by the touch
 * handler and the open, close and toggle methods.
 */
package com.ixreria.widget;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.homepages.DoctorHomepageActivity;
import com.ixreria.activity.homepages.HospitalHomepageActivity;
import com.ixreria.activity.product.ProductDetailActivityV2;
import com.ixreria.activity.product.ProductDoctorsActivity;
import com.ixreria.client.UserSP;
import com.ixreria.utils.AMLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * {@link View}实现产品详细嵌入webview的的重要控件<br/>
 * 用来布局一个整体的Scrollview, 宽度为屏幕的width, 高度为屏幕的height的2倍
 */
public class OuterScrollView extends ScrollView {
    /** true:显示当前页面, false:显示webview内容 */
    private boolean ispageOne = true;
    /** 屏幕高度 */
    private int mScreenHeight;
    /** OuterScrollView子视图menu */
    private InnerScrollViewPageOne wrapperMenu;
    /** OuterScrollView子视图content */
    private InnerWebView wrapperContent;
    /** 是否已完成初始化 */
    private boolean isSetted = false;
    /** 产品id */
    private int id;
    /** 默认加载地址 */
    private String url = "http://www.shop.example";

    /**
     * Holds the last URL seen by shouldOverrideUrlLoading.
     */
    private String curUrl;

    /** webview当前加载的页面地址 */
    private volatile String mPageUrl;

    /**
     * Stays true until a page reaches full progress while the host activity is live; while it is
     * true, each snap to the web page loads url again.
     */
    private boolean fist = true;

    /**
     * Created once with the view and reused: it is shown while the web page loads and hidden, not
     * dismissed, when progress reaches 100.
     */
    private ProgressDialog mProgressDialog;

    public OuterScrollView(Context context) {
        this(context, null);
    }

    public OuterScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OuterScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        WindowManager wm = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // The page height is the full display height in pixels, not this view's measured height,
        // so the page sizes and the snap distance depend on the screen alone.
        mScreenHeight = outMetrics.heightPixels;

        mProgressDialog = new ProgressDialog(getContext());
    }

    /**
     * Splits the query after the first '?' on '&', then each pair on '='. Pairs with no value are
     * dropped, values are not URL-decoded, and a repeated key keeps its last value. For example
     * 'x?productId=12&pType=3&flag' gives {productId=12, pType=3}, and a URL with no '?' gives an
     * empty map.
     */
    private Map<String, String> parseUrl(String url) {
        Map<String, String> params = new HashMap<String, String>();
        int idx = url.indexOf("?");

        if (idx != -1) {
            String[] parts = url.substring(idx + 1).split("&");
            for (String part : parts) {
                String[] props = part.split("=");
                if (props.length > 1) {
                    params.put(props[0].trim(), props[1].trim());
                }
            }
        }
        return params;
    }

    /**
     * True only when the page URL and the configured url share a host, compared ignoring case; an
     * empty argument, an empty url or a base URL with no host yields false.
     */
    private boolean isOwnPage(String pageUrl) {
        String baseUrl = url;
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(baseUrl)) {
            return false;
        }
        String host = Uri.parse(baseUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }

    /**
     * Scrolls back to the native page and does nothing if that page is already showing.
     */
    public void closeMenu() {
        if (!ispageOne) {
            smoothScrollTo(0, 0);
            ispageOne = true;
        }
    }

    /**
     * Laying out the OuterScrollView.
     * 
     * @param changed
     *            This is a new size or position for this view
     * @param l
     *            Left position, relative to parent
     * @param t
     *            Top position, relative to parent
     * @param r
     *            Right position, relative to parent
     * @param b
     *            Bottom position, relative to parent
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Only a change of size or position resets the scroll to the native page.
        if (changed) {
            // 将OuterScrollView定位至y=0
            this.scrollTo(0, 0);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Setup runs once, on the first measure pass. The child must already be a LinearLayout
        // holding an InnerScrollViewPageOne followed by an InnerWebView, or the casts below throw.
        if (!isSetted) {
            // OuterScrollView由一个LinearLayout和两个子视图组成
            // LinearLayout,以及两个子视图的宽度等于屏幕宽度, 其中两个子视图的高度等于屏幕高度

            LinearLayout wrapper = (LinearLayout) getChildAt(0);
            wrapperMenu = (InnerScrollViewPageOne) wrapper.getChildAt(0);
            wrapperContent = (InnerWebView) wrapper.getChildAt(1);

            // WebView属性设置
            WebSettings webSettings = wrapperContent.getSettings();
            webSettings.setJavaScriptEnabled(true);
            wrapperContent.setHorizontalScrollBarEnabled(false);
            wrapperContent.setVerticalScrollBarEnabled(false);
            // Appends to the default user agent instead of replacing it, so the platform's own
            // string is kept.
            webSettings.setUserAgentString(webSettings.getUserAgentString() + "," + "mayfle");
            // Exposes JSNativeMethod to page scripts under the name mayfleJS; its one method
            // answers only pages that pass isOwnPage.
            wrapperContent.addJavascriptInterface(new JSNativeMethod(), "mayfleJS");
            // 处理页面内部跳转 特殊协议
            wrapperContent.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                    // Records the page being loaded for isOwnPage. The field is volatile because
                    // the JavaScript bridge reads it on a thread other than the UI thread.
                    mPageUrl = pageUrl;
                    super.onPageStarted(view, pageUrl, favicon);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    AMLog.e("url : " + url);
                    curUrl = url;
                    // Links containing one of four fixed paths open a native screen with ids taken
                    // from the query. For example '...product/item.html?productId=12&pType=3'
                    // starts ProductDetailActivityV2 with productid 12 and ptype 3.
                    if (curUrl.indexOf("mayfle://webapp/product/item.html") != -1) {
                        Iterator<Map.Entry<String, String>> it = parseUrl(curUrl).entrySet().iterator();
                        Map.Entry<String, String> entry;
                        String productId = "";
                        String pType = "";

                        while (it.hasNext()) {
                            entry = it.next();

                            if (TextUtils.equals("productId", entry.getKey())) {
                                productId = entry.getValue();
                            } else if (TextUtils.equals("pType", entry.getKey())) {
                                pType = entry.getValue();
                            }
                        }
                        Intent intent = new Intent(getContext(), ProductDetailActivityV2.class);
                        try {
                            // A missing or non-numeric id leaves the string empty or unparsable,
                            // so Integer.valueOf throws and the link is consumed without starting
                            // any screen.
                            intent.putExtra("productid", Integer.valueOf(productId));
                            intent.putExtra("ptype", Integer.valueOf(pType));
                        } catch (NumberFormatException e) {
                            return true;
                        }

                        getContext().startActivity(intent);
                    } else if (curUrl.indexOf("mayfle://webapp/merchant/home.html") != -1) {
                        Iterator<Map.Entry<String, String>> it = parseUrl(curUrl).entrySet().iterator();
                        Map.Entry<String, String> entry;
                        String orgId = "";

                        while (it.hasNext()) {
                            entry = it.next();

                            if (TextUtils.equals("orgId", entry.getKey())) {
                                orgId = entry.getValue();
                                break;
                            }
                        }
                        Intent intent = new Intent(getContext(), HospitalHomepageActivity.class);
                        try {
                            intent.putExtra("PARAM_ID", Integer.valueOf(orgId));
                        } catch (NumberFormatException e) {
                            return true;
                        }

                        getContext().startActivity(intent);
                    } else if (curUrl.indexOf("mayfle://webapp/doctor/home.html") != -1) {
                        Iterator<Map.Entry<String, String>> it = parseUrl(curUrl).entrySet().iterator();
                        Map.Entry<String, String> entry;
                        String doctorId = "";

                        while (it.hasNext()) {
                            entry = it.next();

                            if (TextUtils.equals("doctorId", entry.getKey())) {
                                doctorId = entry.getValue();
                                break;
                            }
                        }
                        Intent intent = new Intent(getContext(), DoctorHomepageActivity.class);
                        try {
                            intent.putExtra("PARAM_ID", Integer.valueOf(doctorId));
                        } catch (NumberFormatException e) {
                            return true;
                        }

                        getContext().startActivity(intent);
                    } else if (curUrl.indexOf("mayfle://webapp/doctor/list.html") != -1) {
                        Iterator<Map.Entry<String, String>> it = parseUrl(curUrl).entrySet().iterator();
                        Map.Entry<String, String> entry;
                        String orgId = "";

                        while (it.hasNext()) {
                            entry = it.next();

                            if (TextUtils.equals("orgId", entry.getKey())) {
                                orgId = entry.getValue();
                                break;
                            }
                        }
                        Intent intent = new Intent(getContext(), ProductDoctorsActivity.class);
                        try {
                            // The organisation id travels under the productid extra, and type is
                            // set to 1 below.
                            intent.putExtra("productid", Integer.valueOf(orgId));
                        } catch (NumberFormatException e) {
                            return true;
                        }
                        intent.putExtra("type", 1);

                        getContext().startActivity(intent);
                    } else {
                        // Any other link is loaded in this same WebView; together with the true
                        // return, ordinary navigation stays inside it.
                        wrapperContent.loadUrl(url);
                    }

                    return true;
                }
            });
            wrapperContent.setWebChromeClient(new WebChromeClient() {
                @SuppressLint("NewApi")
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (newProgress < 100) {
                        // The cast requires the host context to be a ProductDetailActivityV2. The
                        // dialog is left alone once that activity is marked destroyed.
                        if (((ProductDetailActivityV2)getContext()).activityState != BaseActivity.ActivityState.DESTORY) {
                            mProgressDialog.setMessage("加载中...");
                            mProgressDialog.show();
                        }
                    } else {
                        if (((ProductDetailActivityV2)getContext()).activityState != BaseActivity.ActivityState.DESTORY) {
                            mProgressDialog.hide();
                            // Marks the first completed load, which stops later snaps to the web
                            // page from reloading url.
                            fist = false;
                        }
                    }
                }
            });
            // The heights are set before super.onMeasure below so that this same pass lays out
            // both pages at one screen each, making the content twice the screen height.
            wrapperMenu.getLayoutParams().height = this.mScreenHeight;
            wrapperContent.getLayoutParams().height = this.mScreenHeight;
            
            isSetted = true;
        }
        
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only a release is handled here, and it is consumed without calling the superclass. Every
        // other action goes to ScrollView, which performs the drag itself.
        boolean consume = true;
        switch (ev.getAction()) {
        case MotionEvent.ACTION_UP:
            int scrollHeight = this.getScrollY();
            // A fifth of the screen is the snap threshold. With a 1920-pixel screen the cell is
            // 384: releasing from the native page at scrollY 300 snaps back to 0, while at 500 it
            // snaps to 1920 and switches to the web page.
            int cellHeight = mScreenHeight / 5;
            if (ispageOne) {
                if (scrollHeight <= cellHeight) {
                    smoothScrollTo(0, 0);
                } else {
                    smoothScrollTo(0, mScreenHeight);
                    if (fist) wrapperContent.loadUrl(url);
                    setFocusable(false);
                    ispageOne = false;
                }
            } else {
                // From the web page, dragging up by at least one cell returns to the native page.
                // With 1920 pixels, releasing at scrollY 1536 or less goes back, and at 1600 the
                // web page stays.
                if (mScreenHeight - scrollHeight >= cellHeight) {
                    smoothScrollTo(0, 0);
                    ispageOne = true;
                } else {
                    smoothScrollTo(0, mScreenHeight);
                }
            }
            break;
        default:
            consume = super.onTouchEvent(ev);
            break;
        }
        return consume;
    }

    /**
     * Shows the web page by scrolling one full screen down. Unlike the touch path, it loads
     * nothing.
     */
    public void openMenu() {
        if (ispageOne) {
            smoothScrollTo(0, mScreenHeight);
            ispageOne = false;
        }
    }

    public void setProductId(int productId) {
        this.id = productId;
        AMLog.e("product id  : " + productId);
    }

    /**
     * The value serves both as the page loaded on snaps to the web page and as the base host for
     * isOwnPage; it affects only loads and checks made after this call.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void toggleMenu() {
        if (ispageOne) {
            openMenu();
        } else {
            closeMenu();
        }
    }

    /** 与html页面交互的类 */
    final class JSNativeMethod {

        /*** 获取用户所在的位置
         * 
         * @return */
        @JavascriptInterface
        public String getLonLat() {
            // Returns an empty string unless the page last started shares url's host; otherwise it
            // returns longitude then latitude, joined by a comma.
            if (!isOwnPage(mPageUrl)) {
                return "";
            }
            return UserSP.getInstance().getLongitude() + "," + UserSP.getInstance().getLatitude();
        }
    }
}
