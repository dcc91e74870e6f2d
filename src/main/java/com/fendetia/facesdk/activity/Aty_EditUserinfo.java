/*
 * Lets the user edit a display name and pick an avatar, then returns them to the caller. The name,
 * avatar URL and phone come from extras. The avatar comes from the URL if one is given, otherwise
 * from a JPEG named after the phone in SDKConfig.TEMP_PATH. Camera or gallery results go to
 * Aty_ClipPicture, which puts the cropped image back into avatarimg through the static instance.
 * Analytics are uploaded on destroy unless a save went through.
 */
package com.fendetia.facesdk.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.Utils;
import com.fendetia.facesdk.net.AsyncBitmapLoader;

import java.io.File;

public class Aty_EditUserinfo extends Aty_BaseActivity {
	/**
	 * Set in onCreate; Aty_ClipPicture.btn_save reads it to update avatarimg.
	 */
	static Aty_EditUserinfo instance = null;
	private EditText nameEdit;
	private TextView phoneText;
	private TextView bartitle;
	private File file;
	private String name;
	private String avatarUrl;
	public ImageView avatarimg;
	Uri photoUri = null;
	ContentResolver mContentResolver;
	private String phone;
	private boolean analyticsEnabled=true;

	public void btn_nameedclear(View v) {
		nameEdit.setText("");
		nameEdit.requestFocus();
		nameEdit.setFocusable(true);
		Utils.showKeyBoard(true, nameEdit, this);
	}

	public void btn_save(View v) {
		
		// Event "009" is recorded on every tap, including taps rejected below.
		eAnalytics.addEvent("009");
		
		name = nameEdit.getText().toString().trim();
		// A save needs a non-blank name and an existing temp JPEG. The file is checked now and not
		// only in onCreate, so one written after the screen opened still counts.
		if (name.equals("")) {
			Toast.makeText(
					this,
					MResource.getIdByName(getApplication(), "string",
							"superid_tips_namenull"), Toast.LENGTH_SHORT)
					.show();
		} else if (file != null && file.exists()) {
			Intent intent = new Intent();
			intent.putExtra("name", name);
			intent.putExtra("avatar", avatarUrl);
			setResult(SDKConfig.EDITINFO_SAVE, intent);
			// Cleared only on a successful save, so onDestroy skips the upload.
			analyticsEnabled=false;
			finish();
		} else {
			Toast.makeText(
					this,
					MResource.getIdByName(getApplication(), "string",
							"superid_tips_avatarnull"), Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Case 0 reads the stored photoUri, not data, while case 1 takes the picked URI from data.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				Aty_ClipPicture.invokeToFaceRegist(this,
						Utils.getRealPath(this, photoUri), phone);
				break;
			case 1:
				Aty_ClipPicture.invokeToFaceRegist(this,
						Utils.getRealPath(this, data.getData()), phone);
				break;
			}
		}
	}
	
	/**
	 * Back is swallowed and the back button is hidden in onCreate, so a successful save is the
	 * only way out in this class.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.
				getIdByName(getApplication(), "layout", "superid_activity_edituserinfo"));
		instance = this;
		findViewById(
				MResource.getIdByName(getApplication(), "id", "btn_back"))
				.setVisibility(View.GONE);
		bartitle = (TextView) findViewById(MResource.
				getIdByName(getApplication(), "id", "bar_title"));
		phoneText = (TextView) findViewById(MResource.
				getIdByName(getApplication(), "id", "tv_phone"));
		nameEdit = (EditText) findViewById(MResource.
				getIdByName(getApplication(), "id", "ed_name"));
		avatarimg = (ImageView) findViewById(MResource.
				getIdByName(getApplication(), "id", "avatar"));
		bartitle.setPadding(60, 0, 0, 0);
		bartitle.setText(MResource.
				getIdByName(getApplication(), "string","superid_title_editinfo"));
		// The "name" extra must be present, or trim() throws; "avatar" defaults to "", which the
		// branch below tests.
		name = getIntent().getExtras().getString("name").trim();
		avatarUrl = getIntent().getExtras().getString("avatar", "");
		phone = getIntent().getExtras().getString("intent_phonenum");
		nameEdit.setText(name);
		nameEdit.setSelection(name.length());

		nameEdit.addTextChangedListener(new PhoneTextWatcher(this));
		// The "+" goes before element 0 of the resolved phone, and element 1 is appended right
		// after it.
		phoneText.setText("+" + Utils.resolveStringPhone(phone)[0]
				+ Utils.resolveStringPhone(phone)[1]);
		file = new File(SDKConfig.TEMP_PATH + "/" + phone + ".JPEG");
		AsyncBitmapLoader asyncBitmapLoader = new AsyncBitmapLoader();
		// A non-empty avatar URL wins over the local temp file; with neither, the avatar view
		// keeps its layout image.
		if (!avatarUrl.equals("")) {
			asyncBitmapLoader.loadBitmap(this, phone, avatarimg, avatarUrl,
					new RoundedImageLoadCallback(this));
		} else if (file != null && file.exists()) {
			Bitmap bitmap = BitmapFactory.decodeFile(SDKConfig.TEMP_PATH + "/"
					+ phone + ".JPEG");
			avatarimg.setImageBitmap(Utils.getRoundedCornerBitmap(bitmap, 480));
		}

		avatarimg.setOnClickListener(new AvatarClickListener(this));

	}
	
	@Override
	protected void onDestroy() {
	if(analyticsEnabled){	
		eAnalytics.uploadAnalytics();
	}
		super.onDestroy();
	}

}
