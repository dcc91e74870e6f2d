/*
 * Lets a logged-in user change their password. Tapping the confirm button calls doModify, which
 * reads and trims the three fields and checks each one with AMVerification.isPasswordLen. It also
 * checks that both new entries match, then sends the stored token and MD5 hashes of the old and
 * new password through AMHttpRequestExt. The response comes back to mModifyPasswordHandler, which
 * reads the request's result. It then either shows a success toast and closes the activity, or
 * shows the server's message.
 */
package com.ixreria.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.actionbar.AMActionBar;
import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.bean.AMBaseDto;
import com.ixreria.constant.AMConstant;
import com.ixreria.network.AMHttpRequestExt;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMMD5;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.AMVerification;

import java.util.HashMap;
import java.util.Map;

public class ModifyPasswordActivity extends BaseActivity implements
		View.OnClickListener {

	private String mToken;
	private String mPasswordOld;
	private String mPasswordNew;
	private String mPasswordNewExtra;
	@InjectView(R.id.iv_back)
	ImageView mIvBack;
	@InjectView(R.id.tv_title)
	TextView mTvTitle;
	@InjectView(R.id.layout_title)
	LinearLayout mLayoutTitle;
	@InjectView(R.id.tv_button)
	TextView mTvButton;
	@InjectView(R.id.layout_actions)
	LinearLayout mLayoutActions;
	@InjectView(R.id.et_modifypassword_old)
	EditText mEtModifypasswordOld;
	@InjectView(R.id.et_modifypassword_new)
	EditText mEtModifypasswordNew;
	@InjectView(R.id.et_modifypassword_new_2)
	EditText mEtModifypasswordNew2;
	@InjectView(R.id.ly_apply_auth)
	LinearLayout mLoginInputLayout;
	@InjectView(R.id.tv_modify_confirm)
	TextView mTvModifyConfirm;

	private AMActionBar mAMActionBar;

	private AMBaseDto mModifyPasswordDto;
	private AMHttpRequestExt<AMBaseDto> mModifyPasswordRequest;
	/**
	 * handleMessage reads mModifyPasswordRequest, so it relies on doModify having created that
	 * request. A null result is ignored and no toast is shown.
	 */
	private Handler mModifyPasswordHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == AMConstant.MESSAGE_REQUEST_SUCCESS) {
				mModifyPasswordDto = mModifyPasswordRequest.getResult();
				if (mModifyPasswordDto != null) {
					// Only a code equal to SUCCESS closes the activity; any other code shows the
					// message text returned by the server.
					if (mModifyPasswordDto.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
						AMToast.show(ModifyPasswordActivity.this,
								R.string.modify_password_success,
								Toast.LENGTH_SHORT);
						finish();
					} else {
						String messag = mModifyPasswordDto.getMsg();
						AMToast.show(ModifyPasswordActivity.this, messag,
								Toast.LENGTH_SHORT);
					}

				}
			} else {
				// Any message type other than MESSAGE_REQUEST_SUCCESS shows the fixed failure
				// text.
				AMToast.show(ModifyPasswordActivity.this,
						R.string.modify_password_fail, Toast.LENGTH_SHORT);
			}
		}
	};

	@Override
	public int setContentViewResId() {
		return R.layout.activity_modify_password;
	}

	@Override
	public void initView() {
		// Binds the @InjectView fields, which stay null before this call, so initViewListener
		// depends on it having run.
		ButterKnife.inject(this);
	}

	@Override
	public void initData() {
		initActionBar();
		initViewListener();
	}

	private void initActionBar() {
		// The action bar is looked up by hand rather than injected, and setBack receives this
		// activity.
		mAMActionBar = (AMActionBar) findViewById(R.id.layout_actionbar);
		mAMActionBar.setBack(this);
		mAMActionBar.setTitle(R.string.modify_password_title);
	}

	public void initViewListener() {
		mTvModifyConfirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the confirm button is registered with this listener, so any other id reaches the
		// empty default.
		switch (v.getId()) {
		case R.id.tv_modify_confirm:
			doModify();
			break;
		default:
			break;
		}
	}

	private void doModify() {
		try {
			// Values are trimmed, so leading or trailing spaces never count toward the length
			// check or the match.
			mPasswordOld = mEtModifypasswordOld.getText().toString().trim();
			mPasswordNew = mEtModifypasswordNew.getText().toString().trim();
			mPasswordNewExtra = mEtModifypasswordNew2.getText().toString()
					.trim();
			// Checks run in order and stop at the first failure, so only one toast appears. For
			// example, an old password failing the length rule is reported even if the two new
			// entries also differ.
			if (!AMVerification.isPasswordLen(mPasswordOld)) {
				mEtModifypasswordOld.setFocusable(true);
				AMToast.show(this, R.string.password_format_error,
						Toast.LENGTH_SHORT);
			} else if (!AMVerification.isPasswordLen(mPasswordNew)) {
				mEtModifypasswordNew.setFocusable(true);
				AMToast.show(this, R.string.password_format_error,
						Toast.LENGTH_SHORT);
			} else if (!AMVerification.isPasswordLen(mPasswordNewExtra)) {
				mEtModifypasswordNew2.setFocusable(true);
				AMToast.show(this, R.string.password_format_error,
						Toast.LENGTH_SHORT);
			} else if (!mPasswordNew.equals(mPasswordNewExtra)) {
				mEtModifypasswordNew.setFocusable(true);
				AMToast.show(this, R.string.modify_password_diff,
						Toast.LENGTH_SHORT);
			} else {
				mToken = UserSP.getInstance().getToken();

				Map<String, String> params = new HashMap<String, String>();
				params.put("token", mToken);
				// Only hashes are sent; the repeated entry is used only for the match check above.
				params.put("oldPwd", AMMD5.getMD5(mPasswordOld));
				params.put("newPwd", AMMD5.getMD5(mPasswordNew));

				String url = AMUrl.appendParams(ModifyPasswordActivity.this,
						"https://api.service.example/ixreria/rest/sys/auth/user/editLoginPassword", params);

				// Each confirm tap creates a new request and replaces the field that the handler
				// reads.
				mModifyPasswordRequest = new AMHttpRequestExt<AMBaseDto>(
						ModifyPasswordActivity.this, url, AMBaseDto.class,
						mModifyPasswordHandler);
				mModifyPasswordRequest.add();
			}
		} catch (Exception e) {
			// Any exception here is only printed, so the user sees no toast.
			e.printStackTrace();
		}
	}
}
