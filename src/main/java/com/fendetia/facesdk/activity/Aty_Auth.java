/*
 * Shows the user's name and avatar next to the host app's icon and, when the user confirms,
 * requests an access token with the cached app token, the cached request token and the app uid
 * from the launching intent. Name and avatar can be edited in Aty_EditUserinfo, whose saved result
 * comes back through onActivityResult. A locally taken photo is read from a JPEG under
 * SDKConfig.TEMP_PATH named after the phone number. A ViewSwitcher overlay holds a progress view
 * and a result view with icon and text.
 */
package com.fendetia.facesdk.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.Utils;
import com.fendetia.facesdk.net.AsyncBitmapLoader;
import com.fendetia.facesdk.net.MsdkAccessToken;

import java.io.File;

public class Aty_Auth extends Aty_BaseActivity {
	private ImageView avatarimg;
	private TextView nameView;
	private String requestToken;
	private String appUid;
	String appUserInfo;
	/**
	 * Set to the newest activity in onCreate and never cleared in this class.
	 */
	public static Aty_Auth instance = null;
	ViewSwitcher msSwitcher;
	private TextView loadingtext;
	private TextView loadingresult;
	private ImageView dialog_icon;
	ProgressBar loadingprogress;
	String phoneNum;
	/**
	 * Public, and only read in this class: it must be true, together with an existing temp JPEG,
	 * for btn_auth to upload the local photo when an avatar URL exists.
	 */
	public boolean istakephoto = false;
	String name;
	/**
	 * 头像的地址
	 */
	private String avatarUrl;

	/**
	 * Logs event "107" and shows the spinner without a title before starting the request; the fail
	 * callback is handed the same info and avatar file.
	 */
	final void requestAccessToken(String info, File avatar) {
		eAnalytics.addEvent("107");
		showloading("");
		new MsdkAccessToken(this,
				Cache.getCached(this, "app_token"),
				requestToken, appUid, info, avatar,
				new AuthTokenSuccessCallback(this),
				new AuthTokenFailCallback(this, info, avatar));
	}
	
	/**
	 * Forwards the current name, avatar URL and phone number; backfinish is true when onCreate
	 * opens the editor automatically and false when the save button does.
	 */
	private void startEditUserinfo(boolean backfinish){
		Intent goIntent = new Intent(this,Aty_EditUserinfo.class);
		goIntent.putExtra("name", name);
		goIntent.putExtra("backfinish", backfinish);
		goIntent.putExtra("avatar", avatarUrl);
		goIntent.putExtra("intent_phonenum", phoneNum);
		startActivityForResult(goIntent, 105);
	}

	public void btn_auth(View view) {
		eAnalytics.addEvent("011");
		File tempAvatarFile = new File(SDKConfig.TEMP_PATH + "/" + phoneNum + ".JPEG");
		// avatarUrl defaults to "" in onCreate, so it is not null here. With no URL, the name-only
		// info is sent together with the temp file whether or not that file exists; with a URL,
		// the file is sent only if it exists and istakephoto is true, otherwise the URL goes into
		// the info and no file is sent.
		if (((tempAvatarFile.exists()) && (istakephoto)) || avatarUrl.equals("")) {
			requestAccessToken(SuperID.formatInfo(this, "name", name), tempAvatarFile);
		} else {
			requestAccessToken(SuperID.formatInfo(this, "name", name, "avatar", avatarUrl), null);
		}
	}

	public void btn_back(View view) {
		setResult(SDKConfig.AUTH_BACK);
		finish();
	}
	
	public void btn_save(View view){
		eAnalytics.addEvent("010");
		startEditUserinfo(false);
	}

	public void btn_setmail(View view) {
		eAnalytics.addEvent("012");
        Intent securemailIntent = new Intent(this, Aty_SecureEmail.class);
        securemailIntent.putExtra("type", "judgefromnet");
        startActivity(securemailIntent);
	}

	/**
	 * The AuthViewUpdater runs 800 ms later on a Handler bound to the calling thread's looper, and
	 * receives the event flag unchanged.
	 */
	protected void hideloading(boolean event) {
        new Handler().postDelayed(new AuthViewUpdater(this, event),800L);
    }

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode is checked, not requestCode: any result other than EDITINFO_SAVE, a
		// cancel included, returns at once.
		switch (resultCode) {
		default:
			return;
		case SDKConfig.EDITINFO_SAVE:
			// For this result code, data must be non-null and carry a "name" extra.
			Bundle extras =data.getExtras();
			name = extras.getString("name");
			nameView.setText(Utils.judgeChina(name, 20));

			File tempAvatar = new File(SDKConfig.TEMP_PATH+"/"+phoneNum+".JPEG");
			// The edited photo is read back from the temp path and shown rounded, the same way
			// onCreate shows it.
			if(tempAvatar.exists()){
				Bitmap bt = null;
				bt = BitmapFactory.decodeFile(SDKConfig.TEMP_PATH+"/"+phoneNum+".JPEG");
				avatarimg.setImageBitmap(Utils.getRoundedCornerBitmap(bt,480));
			}
			
			break;
		}
	}

	/**
	 * Sets AUTH_BACK before finishing, so the caller gets the same result as from the back button.
	 */
	public void onBackPressed() {
		setResult(SDKConfig.AUTH_BACK);
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(getApplication(), "layout",
				"superid_activity_auth"));
		instance = this;
		
		ImageView appIcon = (ImageView) findViewById(MResource.getIdByName(getApplication(), "id", "app_icon"));
		avatarimg = ((ImageView) findViewById(MResource.getIdByName(getApplication(), "id", "avatar")));
		nameView  = ((TextView) findViewById(MResource.getIdByName(getApplication(), "id", "tv_name")));
		TextView titleView = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "bar_title"));
		dialog_icon = ((ImageView) findViewById(MResource.getIdByName(getApplication(), "id", "dialog_icon")));
		msSwitcher = ((ViewSwitcher) findViewById(MResource.getIdByName(getApplication(), "id", "logindialog_view_switcher")));
		loadingresult = ((TextView) findViewById(MResource.getIdByName(getApplication(), "id", "loadingresult")));
		loadingtext = ((TextView) findViewById(MResource.getIdByName(getApplication(), "id", "loadingtitle")));
		loadingprogress = ((ProgressBar) findViewById(MResource.getIdByName(getApplication(), "id", "progress")));
		
		// Every extra is read through getExtras(), so the launching intent must carry a bundle;
		// appUid may be null and name has no default, while the other strings fall back to "".
		appUserInfo = getIntent().getExtras().getString("intent_appuserinfo", "");
		phoneNum = getIntent().getExtras().getString("intent_phonenum" , "");
		requestToken = Cache.getCached(this, "request_token");
		appUid = getIntent().getExtras().getString("intent_appuid", null);
		name  = getIntent().getExtras().getString("name");
		
		avatarUrl = getIntent().getExtras().getString("avatar","");
		
		File tempfile = new File(SDKConfig.TEMP_PATH+"/"+phoneNum+".JPEG");
		// A remote avatar is loaded asynchronously under the phone number as key; the local temp
		// JPEG is shown only when there is no URL, and if neither exists the view keeps its layout
		// default.
		if(!avatarUrl.equals("")){
			new AsyncBitmapLoader().loadBitmap(this, phoneNum, avatarimg, avatarUrl, new AvatarLoadCallback(this));
			
		}else{
			if(tempfile.exists()){
				Bitmap bt = null;
				bt = BitmapFactory.decodeFile(SDKConfig.TEMP_PATH+"/"+phoneNum+".JPEG");
				avatarimg.setImageBitmap(Utils.getRoundedCornerBitmap(bt,480));
			}
		}

		nameView.setText(Utils.judgeChina(name, 20));
		titleView.setText(MResource.getIdByName(getApplication(), "string",
				"superid_title_auth"));
		
		// Uses this package's own launcher icon; if the lookup fails, the stack trace is printed
		// and the icon view stays unchanged.
		try {
			appIcon.setImageBitmap(Utils
					.getRoundedCornerBitmap(Utils.drawableToBitmap(this
							.getPackageManager().getApplicationIcon(
									this.getPackageName())),480));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		// Missing flags read as false. The dialog cannot be cancelled, so the user has to press
		// the sure button or the back button.
		if(this.getIntent().getExtras().getBoolean("isjump2securemail")){
			new AlertDialog.Builder(this)
	        .setMessage(MResource.getIdByName(getApplication(), "string", "superid_tips_secureemailwarn"))
	        .setCancelable(false).setPositiveButton(MResource.getIdByName(getApplication(), "string", "superid_action_sure"), new SecureEmailIntentListener(this))
	        .setNegativeButton(MResource.getIdByName(getApplication(), "string", "superid_action_back"), new AuthCancelClickListener(this))
	        .show();
			
		}
		
		// If both flags are set, the editor opens while the dialog is showing.
		if(this.getIntent().getExtras().getBoolean("isjump2edit")){
			startEditUserinfo(true);
		}
	}

	/**
	 * Sends the collected events before the activity goes away; uploadAnalytics returns at once
	 * when there are none.
	 */
	protected void onDestroy() {
		eAnalytics.uploadAnalytics();
		super.onDestroy();
	}

	/**
	 * An empty text hides the title line.
	 */
	protected void showloading(String text) {
		if (text.equals("")) {
			this.loadingtext.setVisibility(View.GONE);
		} else {
			this.loadingtext.setVisibility(View.VISIBLE);
			this.loadingtext.setText(text);
		}
		this.loadingprogress.setVisibility(View.VISIBLE);
		this.msSwitcher.setVisibility(View.VISIBLE);
	}

	/**
	 * Unlike showloading, this advances the switcher to its next child, so showloading must have
	 * made the switcher visible first; id must be a drawable resource id.
	 */
	protected void showloadingnext(String text, int id) {
		if (text.equals("")) {
			this.loadingresult.setVisibility(View.GONE);
		} else {
			this.loadingresult.setText(text);
			this.loadingresult.setVisibility(View.VISIBLE);
		}
		this.dialog_icon.setImageDrawable(this.getResources().getDrawable(id));
		this.msSwitcher.showNext();
	}
	
	/**
	 * Logs event "111" and sends the appUserInfo extra through SuperID.updateAppInfo with this
	 * activity's success and fail callbacks.
	 */
	protected void updateAppInfo(){
		eAnalytics.addEvent("111");
		SuperID.updateAppInfo(this, appUserInfo, new AuthIntSuccessCallback(this), new AuthIntFailCallback(this));
	}
}
