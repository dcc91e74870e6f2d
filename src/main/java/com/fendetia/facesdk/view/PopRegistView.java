/*
 * Registration popup layout with a country selector, phone entry, SMS code entry, a send-code
 * button and a register button. The two watchers attached in the constructor store the phone and
 * code text in r_edphonetexting and codetexting and read each other's value, so register becomes
 * clickable only when both look complete. The public methods switch between typing a phone
 * (noPhoneShow) and showing a known one (hasPhoneShow), and move the send-code button through its
 * sending, countdown and resend states. initIdentifyCode may register an SMS observer that
 * unregistContent removes.
 */
package com.fendetia.facesdk.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.Utils;
import com.fendetia.facesdk.viewmodel.GetCountryData;
import com.fendetia.facesdk.viewmodel.SmsContent;

public class PopRegistView extends RelativeLayout {

	protected Button btn_rbclear;
	private TextView countryView;
	private TextView countryCodeView;
	private EditText codeEdit;
	protected Button btn_identifycode;
	protected Button r_regist;
	EditText phoneEdit;
	private TextView phoneTextView;
	private TextView countryTitleView;
	private Handler handler = new Handler();
	private SmsContent smsContent;
	/**
	 * These hold the last phone and code text seen by the watchers; they start empty so the length
	 * checks work before any edit.
	 */
	public String r_edphonetexting = "";
	public String codetexting = "";

	Context context;

	public PopRegistView(Context context) {
		this(context, null);
	}

	public PopRegistView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		this.context = context;
		// The layout is inflated with attachToRoot true, so this view becomes the parent. Each
		// lookup below resolves an ID by resource name and needs the layout to contain it.
		LayoutInflater.from(context).inflate(
				MResource.getIdByName(context, "layout",
						"superid_pop_faceregist"), this, true);
		countryTitleView = ((TextView) findViewById(MResource.getIdByName(
				context, "id", "rcountrytitle")));
		countryView = ((TextView) findViewById(MResource.getIdByName(context,
				"id", "rcountry")));
		countryCodeView = ((TextView) findViewById(MResource.getIdByName(
				context, "id", "rcountrycode")));
		phoneEdit = ((EditText) findViewById(MResource.getIdByName(context,
				"id", "ed_rbphone")));
		phoneTextView = ((TextView) findViewById(MResource.getIdByName(context,
				"id", "t_rphone")));
		btn_rbclear = ((Button) findViewById(MResource.getIdByName(context,
				"id", "edit_rbclear")));
		codeEdit = ((EditText) findViewById(MResource.getIdByName(context,
				"id", "ed_code")));
		r_regist = ((Button) findViewById(MResource.getIdByName(context, "id",
				"btn_rreg")));
		btn_identifycode = ((Button) findViewById(MResource.getIdByName(
				context, "id", "btn_code")));


		phoneEdit.addTextChangedListener(new RegistPhoneWatcher(this));
		codeEdit.addTextChangedListener(new RegistCodeWatcher(this));

	}
	
	/**
	 * The register button has two separate gates: this method and the watchers set clickability
	 * and color, while btnRegShow, missUserFace and phoneCodeError set enabled. A click works only
	 * when both allow it.
	 */
	private void setRegistDisabled(){
		r_regist.setClickable(false);
		r_regist
				.setTextColor(getResources()
						.getColor(
								MResource
										.getIdByName(context, "color",
												"s_color_font_hightlight_disable")));
	}

	public void btnRecodeShow() {
		btn_identifycode.setEnabled(false);
		btn_identifycode.setBackgroundDrawable(getResources().getDrawable(
				MResource.getIdByName(context, "drawable",
						"superid_common_confirm_btn_normal_disable")));
		codeEdit.setFocusable(true);
		codeEdit.requestFocus();
	}

	/**
	 * Freezes register and code entry and hides the keyboard; missUserFace and phoneCodeError undo
	 * the freeze.
	 */
	public void btnRegShow() {
		r_regist.setEnabled(false);
		codeEdit.setEnabled(false);
		Utils.showKeyBoard(false, codeEdit, context);
	}

	public void countryCodeSetText(String rcountry, String rcountrycode) {
		countryView.setText(rcountry);
		countryCodeView.setText("+" + rcountrycode);
	}

	public String edCode() {
		return codeEdit.getText().toString();
	}

	public void edphoneSetText(String number) {
		phoneEdit.setText(number);
	}

	/**
	 * Known-phone mode hides the country row and the editable phone, shows the number as read-only
	 * text, and moves focus and keyboard to the code field.
	 */
	public void hasPhoneShow(String number) {
		countryTitleView.setVisibility(View.GONE);
		countryView.setVisibility(View.GONE);
		countryCodeView.setVisibility(View.GONE);
		phoneTextView.setVisibility(View.VISIBLE);
		phoneEdit.setVisibility(View.GONE);
		// The number shown is "+" followed by the first two parts returned by resolveStringPhone,
		// which is called once for each part.
		phoneTextView.setText("+"
				+ Utils.resolveStringPhone(number)[0]
				+ Utils.resolveStringPhone(number)[1]);
		codeEdit.setFocusable(true);
		codeEdit.setFocusableInTouchMode(true);
		codeEdit.requestFocus();
		btn_rbclear.setVisibility(View.GONE);
		Utils.showKeyBoard(true, codeEdit, context);
		// Register starts unclickable here until RegistCodeWatcher's checks pass.
		setRegistDisabled();
	}

	public void hideRbedKeyBoard() {
		Utils.showKeyBoard(false, phoneEdit, context);
	}

	public void identifyCodeSetUnable() {
		btn_identifycode.setEnabled(false);
	}

	public void initIdentifyCode(Activity mActivity) {
		btn_identifycode.setEnabled(true);
		btn_identifycode.setBackgroundDrawable(getResources().getDrawable(
				MResource.getIdByName(context, "drawable",
						"superid_common_confirm_btn_normal")));
		btn_identifycode.setText(MResource.getIdByName(context, "string",
				"superid_action_sendcode"));

		if (Utils.isPermission(context, "android.permission.READ_SMS")) {
			smsContent = new SmsContent(mActivity, handler, codeEdit);
			mActivity.getContentResolver().registerContentObserver(
					Uri.parse("content://sms/"), true, smsContent);

		}
	}

	public void missUserFace(String remark) {
		codeEdit.setText("");
		phoneEdit.setText(remark);
		// Puts the cursor at the end of the restored number; remark must not be null.
		phoneEdit.setSelection(remark.length());
		r_regist.setEnabled(true);
		codeEdit.setEnabled(true);
	}

	public void noPhoneShow() {
		// Without the internationalSMS right, the country name is hidden and the code is fixed at
		// +86.
		if (!Utils.appActionRight(context, "internationalSMS")) {
			countryView.setVisibility(View.GONE);
			countryTitleView.setVisibility(View.GONE);
			countryCodeView.setText("+86");
		} else {
			countryTitleView.setVisibility(View.VISIBLE);
			countryView.setVisibility(View.VISIBLE);
			countryCodeView.setVisibility(View.VISIBLE);
			// With the right, the country comes from the MCC given by Utils.getMCC: indices 1 and
			// 3 of the looked-up array give the name and the dialing code. A failed lookup falls
			// back to the superid_china string and +86.
			if (GetCountryData.getCountryByMCC(context,
					Utils.getMCC(context)) != null) {
				countryView
						.setText(GetCountryData.getCountryByMCC(context,
								Utils.getMCC(context))[1]);

				countryCodeView.setText("+"
						+ GetCountryData
								.getCountryByMCC(context, Utils.getMCC(context))[3]);

			} else {
				countryView.setText(MResource.getIdByName(context, "string",
						"superid_china"));
				countryCodeView.setText("+86");
			}
		}
		phoneTextView.setVisibility(View.GONE);
		phoneEdit.setVisibility(View.VISIBLE);
		// An empty phone field disables send-code; otherwise the button keeps the state
		// RegistPhoneWatcher last set.
		if (phoneEdit.getText().length() == 0) {
			btn_identifycode.setBackgroundDrawable(getResources().getDrawable(
					MResource.getIdByName(context, "drawable",
							"superid_common_confirm_btn_normal_disable")));
			btn_identifycode.setEnabled(false);
		}

		phoneEdit.setFocusable(true);
		phoneEdit.setFocusableInTouchMode(true);
		phoneEdit.requestFocus();
		Utils.showKeyBoard(true, phoneEdit, context);
		setRegistDisabled();
	}

	public void phoneCodeError() {
		r_regist.setEnabled(true);
		codeEdit.setEnabled(true);
		// Clearing the code triggers RegistCodeWatcher, which makes register unclickable until
		// four characters are typed again.
		codeEdit.setText("");
	}

	public boolean rbedphoneVisible() {
		return phoneEdit.getVisibility() == View.VISIBLE;
	}

	public boolean rcountrycodeVisible() {
		return countryCodeView.getVisibility() == View.VISIBLE;
	}

	/**
	 * Shows the sending label with the button disabled. timeMoreThan0 changes only the label and
	 * background, and timeLessThan0 re-enables the button for a resend.
	 */
	public void requestCode() {
		btn_identifycode.setEnabled(false);
		btn_identifycode.setBackgroundDrawable(getResources().getDrawable(
				MResource.getIdByName(context, "drawable",
						"superid_common_confirm_btn_normal_disable")));
		btn_identifycode.setText(MResource.getIdByName(context, "string",
				"superid_action_sendcodeing"));

	}

	/**
	 * Passes the country code, with its leading "+", together with the typed digits to
	 * Utils.subStringPhone.
	 */
	public String subPhone() {
		return Utils.subStringPhone(countryCodeView.getText().toString(),
				phoneEdit.getText().toString());
	}

	public void timeLessThan0() {
		btn_identifycode.setEnabled(true);
		btn_identifycode.setBackgroundDrawable(getResources().getDrawable(
				MResource.getIdByName(context, "drawable",
						"superid_common_confirm_btn_normal")));
		btn_identifycode.setText(MResource.getIdByName(context, "string",
				"superid_aciton_resend"));

	}

	public void timeMoreThan0(int n) {
		btn_identifycode.setBackgroundDrawable(getResources().getDrawable(
				MResource.getIdByName(context, "drawable",
						"superid_common_confirm_btn_normal_disable")));
		// The label is the codesend string plus the remaining seconds; for example, n = 30 gives
		// "<text> (30)s".
		btn_identifycode.setText(context.getString(MResource.getIdByName(
				context, "string", "superid_action_codesend"))
				+ " (" + n + ")s");

	}

	/**
	 * Applies the same permission check as initIdentifyCode before removing the observer that
	 * method registered.
	 */
	public void unregistContent() {
		if (Utils.isPermission(context, "android.permission.READ_SMS")) {
			context.getContentResolver().unregisterContentObserver(smsContent);
		}

	}
}
