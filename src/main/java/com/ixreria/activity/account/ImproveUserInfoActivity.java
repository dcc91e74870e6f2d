/*
 * Collects a nickname, gender, birthday, area and head photo for the signed-in user and submits
 * them to the edit-user-info endpoint. The fields start from values stored in UserSP. The birthday
 * and area come from wheel dialogs. The photo goes through ImageChoiceDialog, whose
 * ActivityResultHandler receives the cropped image, previews it and uploads it with ImageUploader,
 * saving the returned URL into mImageUrl and UserSP. doImprove sends whatever mImageUrl holds at
 * that moment, so the upload must finish first for the new photo to be included. A successful
 * response, the back key and the menu item with id 2 each call ClientApplication.app.exit() and
 * then start HomeActivity.
 */
package com.ixreria.activity.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.HomeActivity;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.constant.AMConstant;
import com.ixreria.dialog.AreaDialog;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.ProgressDialogProcessor;
import com.ixreria.network.VolleyTool;
import com.ixreria.utils.AMLog;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.ImageChoiceDialog;
import com.ixreria.utils.ImageUploader;
import com.ixreria.utils.UpYunHelper;
import com.ixreria.widget.DateDialog;
import com.ixreria.widget.OnWheelViewConfirmListener;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class ImproveUserInfoActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Intent extra key, read in initData as a boolean that defaults to false when the extra is
	 * absent.
	 */
	public static final String PARAM_SHOULD_START_HOMEACTIVITY = "SHOULDSTARTHOMEACTIVITY";
	private boolean shouldStartHomeActivity = false;

	/**
	 * The view fields below are injected through the xUtils ViewInject annotation from ids in the
	 * activity's layout.
	 */
	@ViewInject(R.id.et_improve_nickname)
	EditText mEtImproveNickname;
	@ViewInject(R.id.rb_improve_male)
	RadioButton mRbImproveMale;

	@ViewInject(R.id.rb_improve_female)
	RadioButton mRbImproveFemale;

	@ViewInject(R.id.tv_improve_birthday)
	TextView mTvImproveBirthday;

	@ViewInject(R.id.layout_location)
	LinearLayout mLayoutLocation;

	@ViewInject(R.id.layout_birthday)
	LinearLayout mLayoutBirthday;

	@ViewInject(R.id.tv_improve_location)
	TextView mTvImproveLocation;

	@ViewInject(R.id.iv_user_photo)
	NetworkImageView mIvUserPhoto;

	/**
	 * Built in initView from mChoiceDialog; onActivityResult forwards every non-cancelled result
	 * to it, and its crop listener drives the preview and upload.
	 */
	private ImageChoiceDialog.ActivityResultHandler mResultHandler;
	private ImageChoiceDialog mChoiceDialog;
	private final static String TAG = "ImproveUserInfoActivity";

	private File mFile;
	/**
	 * Head picture URL sent as headPicO; it starts as the stored head pic and is replaced only by
	 * a non-empty upload result.
	 */
	private String mImageUrl;
	private Calendar mCalendar;

	/**
	 * Set in initView and used as the Context for the HomeActivity intents in processor, onKeyUp
	 * and onOptionsItemSelected.
	 */
	private Context mContext;

	/**
	 * Empty or null text from the area dialog is ignored, so the previous location text stays.
	 */
	private void chooseArea() {
		new AreaDialog(this, new OnWheelViewConfirmListener() {
			@Override
			public void onConfirm(Dialog dialog, String text) {
				if (!TextUtils.isEmpty(text)) {
					AMLog.e(TAG, text);
					mTvImproveLocation.setText(text);
				}
			}

			@Override
			public void onCancel(Dialog dialog) {
			}
		}).show();
	}

	/**
	 * Unlike chooseArea, any text the date dialog confirms is written without an emptiness check.
	 */
	private void chooseBirthday() {
		new DateDialog(this, 50, 0, new OnWheelViewConfirmListener() {

			@Override
			public void onConfirm(Dialog dialog, String text) {
				mTvImproveBirthday.setText(text);
			}

			@Override
			public void onCancel(Dialog dialog) {
			}
		}).show();
	}

	private void choosePhoto() {
		AMLog.e("choosePhoto");
		// The chosen and cropped image comes back through onActivityResult and the crop listener
		// set up in initView.
		mChoiceDialog.show(getSupportFragmentManager(), "improve user");
	}

	/**
	 * 完善用户信息
	 */
	private void doImprove() {
		// Only the nickname is required; birthday and addr are sent as whatever the TextViews
		// hold, possibly empty.
		if (TextUtils.isEmpty(mEtImproveNickname.getText().toString())) {
			Toast.makeText(this, "昵称未输入", Toast.LENGTH_SHORT).show();
		} else {
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("headPicO", mImageUrl);
			paramsMap.put("token", ((ClientApplication) getApplication())
					.getToken());
			paramsMap.put("nickname", mEtImproveNickname.getText().toString());
			paramsMap.put("birthday", mTvImproveBirthday.getText().toString());
			// Gender is "1" when male is checked and "0" otherwise, so a form with neither button
			// checked is sent as "0".
			if (mRbImproveMale.isChecked()) {
				paramsMap.put("gender", "1");
			} else {
				paramsMap.put("gender", "0");
			}
			paramsMap.put("addr", mTvImproveLocation.getText().toString());
			// The params are appended to the URL by AMUrl.appendParams, processor is wrapped in a
			// ProgressDialogProcessor, and the request is tagged with getTag().
			addRequest(AMHttpRequest
					.withErrorCodeProcessor(
							this,
							AMUrl.appendParams(this, AMUrl.EDIT_USER_INFO,
									paramsMap),
							new TypeToken<AMBasePlusDto<UserDto>>() {
							}.getType(),
							new ProgressDialogProcessor<AMBasePlusDto<UserDto>>(
									this, processor), getTag()));
		}
	}

	/**
	 * A null object is treated as a network failure and shown as a toast; a non-null object whose
	 * code is not SUCCESS gets no handling here.
	 */
	private AMNetworkProcessor<AMBasePlusDto<UserDto>> processor = new AMNetworkProcessor<AMBasePlusDto<UserDto>>() {

		@Override
		public void onPostProcess(AMBasePlusDto<UserDto> object) {
			if (object != null) {
				String retCode = object.getCode();
				if (retCode.equals(AMConstant.AMResponseType.SUCCESS)) {
					// On success the code is stored and the edit-info flag cleared before the
					// app's activities exit and HomeActivity opens.
					UserSP.getInstance().setCode(retCode);
					UserSP.getInstance().setEditUserInfo(false);
					ClientApplication.app.exit();
					Intent i = new Intent(mContext, HomeActivity.class);
					startActivity(i);
				}
			} else {
				AMToast.show(ImproveUserInfoActivity.this,
						getString(R.string.network_fail), Toast.LENGTH_SHORT);
			}
		}
	};

	private void updateBirthday() {
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		mTvImproveBirthday.setText(format.format(mCalendar.getTime()));
	}

	public void gotoNext(View view) {
		doImprove();
	}

	@Override
	public void initData() {
		mCalendar = Calendar.getInstance();

		shouldStartHomeActivity = getIntent().getBooleanExtra(
				PARAM_SHOULD_START_HOMEACTIVITY, false);

		// Only the photo and nickname are prefilled from UserSP; birthday, gender and location
		// start as the layout defines them.
		mImageUrl = UserSP.getInstance().getHeadPic();
		mIvUserPhoto.setImageUrl(mImageUrl, VolleyTool.getInstance(this)
				.getmImageLoader());
		mEtImproveNickname.setText(UserSP.getInstance().getNickName());
	}

	@Override
	public void initView() {
		mContext = this;
		setTitle(R.string.account_improve_info);
		getActionBar().setDisplayHomeAsUpEnabled(false);
		// The dialog must exist before the handler, because the handler is an inner instance
		// created through mChoiceDialog.new.
		mChoiceDialog = new ImageChoiceDialog(this, 200, 201, 202);
		mResultHandler = mChoiceDialog.new ActivityResultHandler(1125, 1125,
				new ImageChoiceDialog.OnCropListener() {

					@Override
					public void onCropFinished(ArrayList<String> image_urls) {
						AMLog.e("ImproveUserInfoActivity", "image_url: "
								+ image_urls.get(0));
						// Decoding can return null; in that case the preview is left unchanged but
						// the upload still runs.
						Bitmap b = BitmapFactory.decodeFile(image_urls.get(0));
						if (b != null) {
							mIvUserPhoto.setImageBitmap(b);
						}
						// Only the first cropped path is uploaded, as a SNS_HEADPIC file.
						new ImageUploader(UpYunHelper.FILE_TYPE.SNS_HEADPIC,
								image_urls.get(0),
								new ImageUploader.ImageUploadListener() {

									@Override
									public void onProgressUpdate(
											Integer... values) {
									}

									@Override
									public void onPreExecute() {
									}

									@Override
									public void onPostExecute(String result) {
										// 如果返回正常值
										if (!TextUtils.isEmpty(result)) {
											AMLog.e("ImproveUserInfoActivity",
													"upload file resp : "
															+ result);
											UserSP.getInstance().setHeadPic(
													result);
											mImageUrl = result;
											AMLog.e(TAG, "head: "
													+ result);

										}
									}

								}).execute();
					}
				});
		// All three clickable views share onClick, which dispatches on the view id.
		mIvUserPhoto.setOnClickListener(this);
		mLayoutBirthday.setOnClickListener(this);
		mLayoutLocation.setOnClickListener(this);
	}
 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are dropped; the others, whatever their request code, go to the
		// handler, and super runs in both cases.
		if (resultCode != Activity.RESULT_CANCELED) {
			mResultHandler.handleResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_birthday:
			chooseBirthday();
			break;
		case R.id.layout_location:
			chooseArea();
			break;
		case R.id.iv_user_photo:
			choosePhoto();
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 2 is matched in onOptionsItemSelected, where choosing it skips the form and goes
		// home just like the back key.
		menu.add(Menu.NONE, 2, Menu.NONE, "跳过").setShowAsAction(
				MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is handled on key up: the app exits its activities and opens HomeActivity, and the
		// event still goes on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ClientApplication.app.exit();
			startActivity(new Intent(mContext, HomeActivity.class));
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 2:
			ClientApplication.app.exit();
			startActivity(new Intent(mContext, HomeActivity.class));
			break;
		}

		return super.onContextItemSelected(item);
	}

	@Override
	public int setContentViewResId() {
		return R.layout.activity_improve_user_info;
	}
}
