/*
 * Inflates the login popup layout by resource name through MResource and keeps references to the
 * country name, dial code, phone field and buttons for the host to drive. countryCode picks the
 * displayed country, and formatPhone joins the dial code text with the number. initShow resets the
 * button and uses Utils.isMobileNO on the formatted number to decide whether login is clickable. A
 * LoginPhoneWatcher is attached to the phone field at construction.
 */
package com.fendetia.facesdk.view;

import android.content.Context;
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

/**
 * 不知道手机号时的登录弹层: 国家/区号, 手机号, 登录按钮 (LoginPhoneWatcher 按号码是否有效开关).
 */
public class PopLoginView extends RelativeLayout {

	Context context;
	Button clearButton;
	Button loginButton;
	private EditText phoneEdit;
	private TextView countryView;
	private TextView countryCodeView;

	public PopLoginView(Context context) {
		this(context, null);
	}

	public PopLoginView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		this.context = context;
		// attachToRoot true makes this RelativeLayout the parent, so the findViewById calls below
		// search the inflated children.
		LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "superid_pop_facelogin"), this, true);
		countryView = (TextView) findViewById(MResource.getIdByName(context, "id", "lcountry"));
		countryCodeView = (TextView) findViewById(MResource.getIdByName(context, "id", "lcountrycode"));
		phoneEdit = (EditText) findViewById(MResource.getIdByName(context, "id", "ed_lphone"));
		clearButton = (Button) findViewById(MResource.getIdByName(context, "id", "edit_lclear"));
		loginButton = (Button) findViewById(MResource.getIdByName(context, "id", "btn_llogin"));
		phoneEdit.addTextChangedListener(new LoginPhoneWatcher(this));
	}

	public void btnSetText(int resId) {
		loginButton.setText(resId);
	}

	/** 国家与区号: 无国际短信权限时固定中国 +86, 否则按 SIM 卡的 MCC */
	public void countryCode() {
		// An MCC missing from the table also yields null, so it falls back to China the same way.
		// Example: MCC 454 shows 香港 and +852.
		String[] country = Utils.appActionRight(context, "internationalSMS")
				? GetCountryData.getCountryByMCC(context, Utils.getMCC(context)) : null;
		if (country != null) {
			setCountryCode(country[1], country[3]);
		} else {
			countryView.setText(MResource.getIdByName(context, "string", "superid_china"));
			countryCodeView.setText("+86");
		}
	}

	public void setCountryCode(String name, String code) {
		countryView.setText(name);
		// Takes the code without a plus, e.g. "86" is shown as "+86"; formatPhone later reads this
		// text back.
		countryCodeView.setText("+" + code);
	}

	public void edphoneSetText(String number) {
		phoneEdit.setText(number);
	}

	/** 区号加号码, 如 "86-13800000001" */
	public String formatPhone() {
		return Utils.subStringPhone(countryCodeView.getText().toString(), phoneEdit.getText().toString());
	}

	/** 初始状态: 登录按钮文字复原, 号码为空时按钮不可点 */
	public void initShow() {
		loginButton.setText(MResource.getIdByName(context, "string", "superid_action_login"));
		wigetEnable();
		// The clear button is shown only when the field holds text.
		clearButton.setVisibility(phoneEdit.getText().length() == 0 ? View.GONE : View.VISIBLE);
		// setClickable keeps the button enabled but ignores taps while the number fails the check;
		// the internationalSMS right is passed into that check.
		loginButton.setClickable(Utils.isMobileNO(formatPhone(), Utils.appActionRight(context, "internationalSMS")));
		phoneEdit.requestFocus();
	}

	public void wigetEnable() {
		phoneEdit.setEnabled(true);
		loginButton.setEnabled(true);
	}

	/**
	 * Disables both the field and the button; initShow re-enables them through wigetEnable.
	 */
	public void wigetUnable() {
		phoneEdit.setEnabled(false);
		loginButton.setEnabled(false);
	}

	public void showKeyBoard() {
		Utils.showKeyBoard(true, phoneEdit, context);
	}

	public void hideKeyBoard() {
		Utils.showKeyBoard(false, phoneEdit, context);
	}
}
