/*
 * Screen for checking or setting the account's secure email. onCreate reads the "type" extra and
 * the cached request token: "notsetemail" shows the entry form straight away, while any other type
 * hides the form, shows loading and asks MsdkCheckSecureEmail for the current state, which the
 * CheckEmail callbacks handle. btn_savemail validates the typed address and calls sendVerifyEmail,
 * whose callbacks receive the address. showSetEmail and showNotSetEmailTips switch between the
 * read-only view and the entry view, and hideloading applies SecureEmailViewUpdater after 200 ms.
 */
package com.fendetia.facesdk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.Utils;
import com.fendetia.facesdk.net.MsdkCheckSecureEmail;
import com.fendetia.facesdk.net.MsdkSendSecureEmailVerify;

public class Aty_SecureEmail extends Aty_BaseActivity {

	TextView tipsSecure, secureEmailText, notReceiveMailText;
	EditText emailEdit;
	Button emailClearButton, saveMailButton;
	LinearLayout secureLayout;
	ViewSwitcher msSwitcher;
	ProgressBar loadingprogress;
	private TextView bartitle, loadingtext;
	private Button saveButton;
	private String type;
	/**
	 * Loaded from Cache under "request_token" in onCreate; RebundleSuccessCallback stores that
	 * key, and both server calls here send it.
	 */
	private String requestToken;

	/** 隐藏输入区，显示已设置的邮箱 */
	static void showSetEmail(Aty_SecureEmail activity) {
		// Hides every input control and the not-received link, leaving only the address text and
		// tip.
		activity.emailEdit.setVisibility(View.GONE);
		activity.emailClearButton.setVisibility(View.GONE);
		activity.notReceiveMailText.setVisibility(View.GONE);
		activity.saveMailButton.setVisibility(View.GONE);
		activity.secureEmailText.setVisibility(View.VISIBLE);
		activity.tipsSecure.setText(MResource.getIdByName(activity.getApplication(), "string",
				"superid_tips_secureemailtextc"));
	}

	/** 发送验证邮箱 */
	final void sendVerifyEmail(String email) {

		// The address is passed to both callbacks so either can show or reuse it.
		new MsdkSendSecureEmailVerify(Aty_SecureEmail.this, Cache.getCached(
				Aty_SecureEmail.this, "app_token"), requestToken, email, new SendVerifyEmailSuccessCallback(
				Aty_SecureEmail.this, email), new SendVerifyEmailFailCallback(
				Aty_SecureEmail.this, email));
	}

	/** 显示未设置邮箱状态 */
	final void showNotSetEmailTips() {
		// Leaves the visibility of the edit box alone; btn_notreceivemail makes it visible
		// separately.
		secureEmailText.setVisibility(View.GONE);
		notReceiveMailText.setVisibility(View.GONE);
		tipsSecure.setText(MResource.getIdByName(getApplication(), "string",
				"superid_tips_secureemailtexta"));
	}

	public void btn_back(View view) {
		eAnalytics.addEvent("000");
		this.finish();
	}

	public void btn_emailedclear(View view) {
		emailEdit.setText("");
	}

	// 收不到邮件
	public void btn_notreceivemail(View view) {
		eAnalytics.addEvent("015");
		// Returns to entry mode and relabels the button "resubmit", which btn_savemail later
		// compares against to log a resend instead of a first submit.
		showNotSetEmailTips();
		emailEdit.setVisibility(View.VISIBLE);
		saveMailButton.setText(MResource.getIdByName(getApplication(),
				"string", "superid_aciton_resubmit"));
	}

	// 关闭
	public void btn_save(View view) {
		eAnalytics.addEvent("014");
		this.finish();
	}

	// 提交邮箱
	public void btn_savemail(View view) {
		// Disabled at once to block repeat taps; this method enables it again only when the
		// address fails validation.
		saveMailButton.setEnabled(false);
		// With the not-received link showing, the button only closes the screen and sends nothing.
		if (notReceiveMailText.getVisibility() == View.VISIBLE) {
			eAnalytics.addEvent("014");
			this.finish();
		} else {

			// The label decides the analytics event: "016" for a resubmit, "013" for a first
			// submit.
			if (saveMailButton
					.getText()
					.equals(getText(MResource.getIdByName(getApplication(),
							"string", "superid_aciton_resubmit")))) {
				eAnalytics.addEvent("016");
			} else {
				eAnalytics.addEvent("013");
			}

			String emailnm = emailEdit.getText().toString();
			// Utils.isEmail decides validity; a rejected address shows a toast and sends no
			// request.
			if (Utils.isEmail(emailnm)) {

				showloading("");
				sendVerifyEmail(emailnm);
			} else {
				saveMailButton.setEnabled(true);
				Toast.makeText(
						this,
						MResource.getIdByName(getApplication(), "string",
								"superid_tips_secureemailfail"),
						Toast.LENGTH_SHORT).show();
			}
		}

	}

	protected void hideloading(boolean switchBack) {
		// Waits 200 ms before SecureEmailViewUpdater applies switchBack.
		new Handler().postDelayed(new SecureEmailViewUpdater(this, switchBack), 200L);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(getApplication(), "layout",
				"superid_activity_secureemail"));
		secureLayout = (LinearLayout) findViewById(MResource.getIdByName(
				getApplication(), "id", "ll_sercure"));

		tipsSecure = (TextView) findViewById(MResource.getIdByName(
				getApplication(), "id", "tips_sercure"));
		secureEmailText = (TextView) findViewById(MResource.getIdByName(
				getApplication(), "id", "tv_secureemail"));
		notReceiveMailText = (TextView) findViewById(MResource.getIdByName(
				getApplication(), "id", "tv_notreceivemail"));
		emailEdit = (EditText) findViewById(MResource.getIdByName(
				getApplication(), "id", "ed_secureemail"));
		emailClearButton = (Button) findViewById(MResource.getIdByName(
				getApplication(), "id", "edit_emailclear"));
		saveMailButton = (Button) findViewById(MResource.getIdByName(
				getApplication(), "id", "btn_savemail"));
		saveButton = (Button) findViewById(MResource.getIdByName(
				getApplication(), "id", "btn_save"));
		bartitle = (TextView) findViewById(MResource.getIdByName(
				getApplication(), "id", "bar_title"));
		msSwitcher = (ViewSwitcher) this.findViewById(MResource.getIdByName(
				getApplication(), "id", "logindialog_view_switcher"));
		loadingtext = (TextView) this.findViewById(MResource.getIdByName(
				getApplication(), "id", "loadingtitle"));
		loadingprogress = (ProgressBar) this.findViewById(MResource
				.getIdByName(getApplication(), "id", "progress"));

		// The top-bar button is reused as a close button, and btn_save finishes the screen.
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setText(MResource.getIdByName(getApplication(), "string",
				"superid_aciton_close"));
		bartitle.setText(MResource.getIdByName(getApplication(), "string",
				"superid_title_secureemail"));
		// Defaults to an empty type, which takes the server-check branch.
		type = getIntent().getExtras().getString("type", "");
		requestToken = Cache.getCached(this, "request_token");
		if (type.equals("notsetemail")) {
			showNotSetEmailTips();
		} else {
			// Hides the form until the check callbacks decide which state to show.
			secureLayout.setVisibility(View.GONE);
			showloading("");
			new MsdkCheckSecureEmail(this, Cache.getCached(this, "app_token"), requestToken,
					new CheckEmailSuccessCallback(this), new CheckEmailFailCallback(this));
		}

	}

	protected void showloading(String str) {
		// An empty str hides the label, leaving just the spinner.
		if (str.equals("")) {
			loadingtext.setVisibility(View.GONE);
		} else {
			loadingtext.setVisibility(View.VISIBLE);
			loadingtext.setText(str);
		}

		loadingprogress.setVisibility(View.VISIBLE);
		msSwitcher.setVisibility(View.VISIBLE);
	}

}
