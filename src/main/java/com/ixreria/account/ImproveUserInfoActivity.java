/*
 * Lets the user edit a profile (head photo, nickname, gender, birthday, location) and submit it to
 * a user-edit endpoint. initView binds the views and sets up an image choice dialog; a cropped
 * image is previewed locally and uploaded, and the returned URL goes into mImageUrl and UserSP.
 * initData preloads the stored head picture and nickname. The toolbar item runs doImprove, which
 * builds parameters from the current field values and queues a request whose response reaches
 * processor; code "0" clears the edit flag and finishes with RESULT_OK. Birthday and location come
 * from wheel dialogs that write their confirmed text into the matching TextViews.
 */
package com.ixreria.account;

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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.log.AMLog;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.ProgressDialogProcessor;
import com.ixreria.network.VolleyTool;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.ImageChoiceDialog;
import com.ixreria.utils.ImageUploader;
import com.ixreria.utils.UpYunHelper;
import com.ixreria.widget.AreaDialog;
import com.ixreria.widget.DateDialog;
import com.ixreria.widget.OnWheelViewConfirmListener;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class ImproveUserInfoActivity extends BaseActivity implements
		View.OnClickListener {
	private final static String TAG = "ImproveUserInfoActivity";
	/**
	 * Boolean intent extra read by initData; it defaults to false when the extra is absent.
	 */
	public static final String PARAM_SHOULD_START_HOMEACTIVITY = "SHOULDSTARTHOMEACTIVITY";

	@InjectView(R.id.iv_user_photo)
	NetworkImageView mIvUserPhoto;
	@InjectView(R.id.layout_birthday)
	LinearLayout mLayoutBirthday;
	@InjectView(R.id.layout_location)
	LinearLayout mLayoutLocation;
	@InjectView(R.id.et_improve_nickname)
	EditText mEtImproveNickname;
	@InjectView(R.id.rb_improve_male)
	RadioButton mRbImproveMale;
	@InjectView(R.id.rb_improve_female)
	RadioButton mRbImproveFemale;
	@InjectView(R.id.tv_improve_birthday)
	TextView mTvImproveBirthday;
	@InjectView(R.id.tv_improve_location)
	TextView mTvImproveLocation;

	private File mFile;
	private ImageChoiceDialog mChoiceDialog;
	/**
	 * Head picture URL sent as headPicO; it starts as the stored value from UserSP and is replaced
	 * only when an upload returns a non-empty result.
	 */
	private String mImageUrl;

	/**
	 * Receives every non-cancelled result from onActivityResult and produces the cropped image
	 * list passed to onCropFinished.
	 */
	private ImageChoiceDialog.ActivityResultHandler mResultHandler;
	private Calendar mCalendar;
	private Context mContext;

	private boolean shouldStartHomeActivity = false;

	/**
	 * A null dto is treated as a network failure and toasted; a non-null dto with a code other
	 * than "0" leaves the activity open and shows nothing from here.
	 */
	private AMNetworkProcessor<AMBasePlusDto<UserDto>> processor = new AMNetworkProcessor<AMBasePlusDto<UserDto>>() {

		@Override
		public void onPostProcess(AMBasePlusDto<UserDto> t) {
			if (t != null) {
				String code = t.getCode();
				if (code.equals("0")) {
					UserSP.getInstance().setCode(code);

					UserSP.getInstance().setEditUserInfo(false);
					
					// Hands the launching intent back as result data, so the caller's
					// onActivityResult sees RESULT_OK.
					setResult(RESULT_OK, getIntent());
					finish();
				}
			} else {
				AMToast.show(ImproveUserInfoActivity.this,
						getString(R.string.network_fail), Toast.LENGTH_SHORT);
			}
		}
	};

	@Override
	public int setContentViewResId() {
		return R.layout.activity_improve_user_info;
	}

	@Override
	public void initView() {
		ButterKnife.inject(this);
		mContext = this;

		setTitle(R.string.account_improve_info);
		getActionBar().setDisplayHomeAsUpEnabled(false);

		mChoiceDialog = new ImageChoiceDialog(this, 200, 201, 202);

		// 处理用户选择的头像
		mResultHandler = mChoiceDialog.new ActivityResultHandler(1125, 1125,
				new ImageChoiceDialog.OnCropListener() {

					// Only the first path in the list is used. The upload runs asynchronously, so
					// mImageUrl changes only after onPostExecute; submitting before then sends the
					// previous URL.
					@Override
					public void onCropFinished(ArrayList<String> imageUrlsList) {

						AMLog.e(TAG, "image_url: " + imageUrlsList.get(0));
						// 显示拍摄图片
						Bitmap bmp = BitmapFactory.decodeFile(imageUrlsList
								.get(0));
						// decodeFile yields null for an unreadable file, in which case the old
						// image stays shown while the upload is still attempted.
						if (bmp != null) {
							mIvUserPhoto.setImageBitmap(bmp);
						}

						new ImageUploader(UpYunHelper.FILE_TYPE.SNS_HEADPIC, imageUrlsList.get(0), new ImageUploader.ImageUploadListener() {

							@Override
							public void onPreExecute() {
								
							}

							@Override
							public void onPostExecute(String result) {
								// An empty or null result leaves both mImageUrl and the stored
								// head picture unchanged.
								if (!TextUtils.isEmpty(result)) {
									AMLog.e(TAG, "upload file resp : " + result);
									String headpicurl = result;
									UserSP.getInstance().setHeadPic(headpicurl);
									mImageUrl = headpicurl;
									AMLog.e(TAG, "head: " + headpicurl);
								}
							}

							@Override
							public void onProgressUpdate(Integer... p) {
								
							}
						}).execute();
					}
				});

		// All three clicks are dispatched by view id in onClick.
		mIvUserPhoto.setOnClickListener(this);
		mLayoutBirthday.setOnClickListener(this);
		mLayoutLocation.setOnClickListener(this);
	}

	@Override
	public void initData() {
		mCalendar = Calendar.getInstance();
		shouldStartHomeActivity = getIntent().getBooleanExtra(
				PARAM_SHOULD_START_HOMEACTIVITY, false);
		
		mImageUrl = UserSP.getInstance().getHeadPic();
		// Loads the stored URL through Volley's shared ImageLoader, so the photo appears without a
		// new upload.
		mIvUserPhoto.setImageUrl(mImageUrl, VolleyTool.getInstance(this)
				.getmImageLoader());
		
		mEtImproveNickname.setText(UserSP.getInstance().getNickName());
	}

	private void doImprove() {
		// Only the nickname is checked. An empty birthday or location is still sent as an empty
		// string.
		if (TextUtils.isEmpty(mEtImproveNickname.getText().toString())) {
			Toast.makeText(this, "昵称未输入", Toast.LENGTH_SHORT).show();
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("headPicO", mImageUrl);
			params.put("token",
					((ClientApplication) getApplication()).getToken());
			params.put("nickname", mEtImproveNickname.getText().toString());
			params.put("birthday", mTvImproveBirthday.getText().toString());
			// Gender is "1" only when the male button is checked; "0" is sent otherwise, including
			// when neither button is checked.
			if (mRbImproveMale.isChecked()) {
				params.put("gender", "1");
			} else {
				params.put("gender", "0");
			}

			params.put("addr", mTvImproveLocation.getText().toString());
			String url = AMUrl
					.appendParams(this,
							"https://api.service.example/app/rest/sys/auth/user/editUserInfo", params);
			// The response type token lets the dto be parsed as AMBasePlusDto<UserDto>, and the
			// request is tagged with getTag().
			addRequest(AMHttpRequest
					.withErrorCodeProcessor(
							this,
							url,
							new TypeToken<AMBasePlusDto<UserDto>>() {
							}.getType(), new ProgressDialogProcessor<UserDto>(
							this, processor), getTag()));
		}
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

	
	private void chooseArea() {
		AreaDialog dialog = new AreaDialog(this, new OnWheelViewConfirmListener() {
			
			@Override
			public void onConfirm(Dialog dialog, String info) {
				
				// An empty location is ignored and keeps the previous text.
				if(!TextUtils.isEmpty(info)) {
					AMLog.e(TAG, info);
					mTvImproveLocation.setText(info);
				}
			}
			
			@Override
			public void onCancel(Dialog dialog) {
				
			}
		});
		
		dialog.show();
	}
	
	private void choosePhoto() {
		AMLog.sysLog("choosePhoto");
		mChoiceDialog.show();
	}

	private void chooseBirthday() {
		DateDialog dateDialog = new DateDialog(this, 50, 0, new OnWheelViewConfirmListener() {
			
			@Override
			public void onConfirm(Dialog dialog, String info) {
				// Unlike chooseArea, no empty check is made here, so any confirmed text replaces
				// the birthday.
				mTvImproveBirthday.setText(info);
			}
			
			@Override
			public void onCancel(Dialog dialog) {
				
			}
		});
		dateDialog.show();
	}

	/**
	 * Formats mCalendar as year-month-day, for example 5 March 1990 becomes "1990-03-05";
	 * mCalendar holds the time initData ran.
	 */
	private void updateBirthday() {
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		mTvImproveBirthday.setText(format.format(mCalendar.getTime()));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled results skip the handler. Every other result is forwarded whatever its request
		// code, and the superclass still sees all results.
		if (resultCode != RESULT_CANCELED) {

			mResultHandler.handleResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 2 is the one onOptionsItemSelected maps to doImprove.
		menu.add(Menu.NONE, 2, Menu.NONE, "下一步").setShowAsAction(
				MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case 2:
			doImprove();
			break;
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		// back key leaves the whole app
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ClientApplication.app.exit();
		}

		// The key event still reaches the superclass after exit is requested.
		return super.onKeyUp(keyCode, event);
	}

}
