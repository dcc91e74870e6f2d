/*
 * Shows and edits the signed-in user's profile. initView builds the choice maps and the three
 * picker dialogs, and initData requests the user info with the session token. The processor then
 * fills the header image and the nickname, signature, birthday, address and gender rows, and wires
 * each row either to ModifyActivity for free text or to this class's onClick for a picker. Picker
 * confirmations go through submitData, which sends one field/value pair and on success writes the
 * shown text into mCurrentView, so onClick must set mCurrentView before the dialog confirms. The
 * avatar goes from camera or gallery to CropImageActivity, then ImageUploader, then the server.
 */
package com.ixreria.activity.account;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixreria.activity.BaseActivity;
import com.ixreria.bean.AMBaseDto;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.BaseSettingPo;
import com.ixreria.bean.UserBean;
import com.ixreria.bean.UserInfoBean;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.constant.AMConstant;
import com.ixreria.dialog.AreaDialog;
import com.ixreria.dialog.GetImageTypeDialogFragment;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.VolleyTool;
import com.ixreria.utils.AMLog;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.ImageUploader;
import com.ixreria.utils.Screen;
import com.ixreria.utils.UpYunHelper;
import com.ixreria.utils.Utils;
import com.ixreria.widget.DateDialog;
import com.ixreria.widget.OnWheelViewConfirmListener;
import com.ixreria.widget.OnWheelViewKVConvirmListener;
import com.ixreria.widget.OneFrameDialog;
import com.ixreria.widget.SettingItemView;
import com.ixreria.widget.imagecrop.CropImageActivity;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AccountActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Request codes that onActivityResult uses to tell the returning screen apart; REQUST_CODE is
     * only acted on together with ModifyActivity.RESULT_CODE.
     */
    private static final int		FLAG_CHOOSE_IMG	= 5;
    private static final int		FLAG_CHOOSE_PHONE	= 6;
    private static final int		FLAG_MODIFY_FINISH	= 7;
    private static final int		REQUST_CODE = 18;
    private static final String TAG = "AccountActivity";
    /**
     * Replaced in initView with the app's images storage directory; the camera writes its capture
     * there and onActivityResult reads it back from the same place.
     */
    public static String IMAGE_PATH = "ixreria";
    /**
     * Set in doGoToPhone to the capture time in milliseconds plus ".png", and held across the
     * camera round trip so the FLAG_CHOOSE_PHONE result can rebuild the file path.
     */
    private static String localTempImageFileName = "";

    private AreaDialog mAreaDialog;
    private OneFrameDialog mOneFrameDialog;
    private DateDialog mDateDialog;
    /**
     * Each map goes from the value sent to the server to the label shown. LinkedHashMap keeps
     * insertion order; in this class only mGenderData is passed to a dialog.
     */
    private HashMap<String, String> mGenderData;
    private HashMap<String, String> mBloodData;
    private HashMap<String, String> mRelationshipData;
    private HashMap<String, String> mJobData;
    private HashMap<String, String> mHeightData;
    private HashMap<String, String> mWeightData;
    private HashMap<String, String> mBodyPartData;
    /**
     * Field name that the single-wheel dialog's confirm submits; onClick sets it only for the
     * gender row.
     */
    private String mCurrentFiled;

    private Screen mScreen;

    /**
     * Row whose prompt submitData updates on success; onClick sets it for the gender, birthday and
     * location rows.
     */
    private SettingItemView mCurrentView;

    @ViewInject(R.id.rl_my_setting_header)
    RelativeLayout mRlMySettingHeader;

    @ViewInject(R.id.niv_my_setting_header_icon)
    NetworkImageView mNivMySettingHeaderIcon;

    @ViewInject(R.id.ail_nickname)
    SettingItemView mAilNickname;

    @ViewInject(R.id.ail_sign)
    SettingItemView mAilSign;

    @ViewInject(R.id.ail_birthday)
    SettingItemView mAilBirthday;

    @ViewInject(R.id.ail_location)
    SettingItemView mAilLocation;


    @ViewInject(R.id.ail_gender)
    SettingItemView mAilGender;

    @ViewInject(R.id.ail_two_code)
    private SettingItemView mAilCode;

    @ViewInject(R.id.ail_job_title)
    private SettingItemView mAilJob;

    @ViewInject(R.id.ail_privacy)
    private SettingItemView mAilPrivacy;

    /**
     * Filled by the user-info response and null until then.
     */
    UserBean user;





    /**
     * Handles the user-info response: only a SUCCESS code with non-null data fills the screen.
     * Nickname and signature are passed isUpdate false, so tapping them opens ModifyActivity;
     * birthday, address and gender are passed true, so their taps reach onClick.
     */
    private AMNetworkProcessor<AMBasePlusDto<BaseSettingPo>> processor = new AMNetworkProcessor<AMBasePlusDto<BaseSettingPo>>() {
        @Override
        public void onPostProcess(AMBasePlusDto<BaseSettingPo> data) {
            if (data != null) {
                if (data.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
                    BaseSettingPo basePoJo = data.getData();
                    if (basePoJo!= null) {
                        UserInfoBean userInfo = basePoJo.getUserInfo();
                        userInfo.getWeight();
                        userInfo.getVideoIntro();
                        userInfo.getHeight();
                        userInfo.getSatisfactory();
                        userInfo.getDuty();
                        userInfo.getHoroscope();
                        userInfo.getVoiceIntro();
                        userInfo.getHomepagePic();
                        userInfo.getIndustry();
                        userInfo.getMajor();
                        userInfo.getUniversity();
                        userInfo.getRelationshipStatus();
                        userInfo.getBloodType();
                        userInfo.getEmail();
                        userInfo.getDissatisfactory();


                        //用户基本信息
                        user = basePoJo.getUser();
                        String nickname = user.getNickname();
                        String sign = user.getSignature();
                        user.getRoleType();
                        String birthday = user.getBirthday();
                        String location = user.getAddr();
                        int gender = user.getGender();
                        String headUrl = user.getHeadPicS();
                        // Loads the small head picture through the shared Volley image loader; a
                        // tap on the header row opens the photo source sheet.
                        mNivMySettingHeaderIcon.setImageUrl(headUrl, VolleyTool.getInstance(AccountActivity.this).getmImageLoader());
                        mRlMySettingHeader.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toChangePhoto();
                            }
                        });
                        //基本信息
                        setValue(nickname, mAilNickname, "编辑昵称", "nickname", "昵称", nickname, false);
                        setValue(sign, mAilSign, "编辑签名", "signature", "签名", sign, false);
                        setValue(birthday, mAilBirthday, "编辑生日", "birthday", "生日", birthday, true);
                        setValue(location, mAilLocation, "编辑用户地址", "addr", "用户地址", location, true);
                        // The int gender selects the int overload of setValue, which shows 女 for 0
                        // and 男 for any other value.
                        setValue(gender, mAilGender, "编辑性别", "gender", "性别", gender+"", true);
                    }

                }

            }
        }
    };

    /**
     * Row waiting for a ModifyActivity result; it is set on tap and read when REQUST_CODE returns.
     */
    private SettingItemView mCurAccountItemLayou = null;
    /**
     * Accepts every field and value, so submitData always sends its request.
     */
    private boolean ValidateData(String mFiled, String mValue) {
        return true;
    }

    /**
     * Fills the choice maps. Height keys run from "140" to "199" (60 entries) and weight keys from
     * "20" to "99", because each loop stops before its upper bound.
     */
    private void initHashmap() {
        mGenderData = new LinkedHashMap<String, String>();
        mGenderData.put("0", "女");
        mGenderData.put("1", "男");

        mBloodData = new LinkedHashMap<String, String>();
        mBloodData.put("AB", "AB");
        mBloodData.put("A", "A");
        mBloodData.put("O", "O");
        mBloodData.put("B", "B");

        mRelationshipData = new LinkedHashMap<String, String>();
        mRelationshipData.put("0", "单身");
        mRelationshipData.put("1", "有伴侣");
        mRelationshipData.put("2", "已婚");

        mJobData = new LinkedHashMap<String, String>();
        mJobData.put("0", "未工作");
        mJobData.put("1", "已工作");
        mJobData.put("2", "学生");

        mHeightData = new LinkedHashMap<String, String>();
        for (int i = 140; i < 200; i++) {
            mHeightData.put(i + "", i + "");
        }


        mWeightData = new LinkedHashMap<String, String>();
        for (int i = 20; i < 100; i++) {
            mWeightData.put(i + "", i + "");
        }

        mBodyPartData = new LinkedHashMap<String, String>();
        mBodyPartData.put("眼部", "眼部");
        mBodyPartData.put("鼻部", "鼻部");
        mBodyPartData.put("面部轮廓", "面部轮廓");
        mBodyPartData.put("口唇", "口唇");
        mBodyPartData.put("胸部", "胸部");
        mBodyPartData.put("皮肤", "皮肤");
        mBodyPartData.put("耳部", "耳部");
        mBodyPartData.put("牙齿", "牙齿");
        mBodyPartData.put("毛发", "毛发");
    }

    /**
     * Shows str, or the "未设置" placeholder when str is null or empty. It then routes the row's tap
     * either to ModifyActivity (isUpdate false) or to this activity's onClick (isUpdate true).
     */
    public void setValue(String str, final SettingItemView layout, final String title, final String parameter, final String hint,final String originValue, boolean isUpdate) {
        if (TextUtils.isEmpty(str)) {
            layout.setItemPrompt("未设置");
        } else {
            layout.setItemPrompt(str);
        }
        if (!isUpdate) {
            startReviseActivity(layout, title, parameter, hint ,originValue);
        } else {
            layout.setOnClickListener(this);
        }
    }

    /**
     * Installs a click listener that first records the row in mCurAccountItemLayou and then
     * launches ModifyActivity with the title, field name and hint. The result comes back under
     * REQUST_CODE.
     */
    private void startReviseActivity(final SettingItemView layout, final String title, final String parameter, final String hint ,final String originValue) {
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurAccountItemLayou = layout;
                Intent intent=new Intent(AccountActivity.this,ModifyActivity.class);
                intent.putExtra("PARAM_TITLE",title);
                intent.putExtra("PARAM_PARAMETER",parameter);
                intent.putExtra("PARAM_HINT",hint);
                // The current value is read from the row itself. The placeholder is turned back
                // into an empty string so the editor never receives "未设置" as a value.
                intent.putExtra("PARAM_ORIGINAL_VALUE","未设置".equals(layout.getItemPrompt())?"":layout.getItemPrompt());
                startActivityForResult(intent,REQUST_CODE);
            }
        });
    }

    /**
     * Turns an int code into a label according to parameter. For gender, 0 gives 女 and any other
     * value gives 男. relationshipStatus and jobType set a label only for codes 0 to 2 and leave
     * the prompt unchanged otherwise. height and weight add units, so 170 becomes "170 cm". Any
     * other parameter changes nothing.
     */
    public void setValue(int gender, SettingItemView layout, String title, String parameter, String hint, String originValue, boolean isUpdate) {
        if (parameter.equals("gender")) {
            if (gender == 0) {
                layout.setItemPrompt("女");
            } else {
                layout.setItemPrompt("男");
            }
        } else if (parameter.equals("relationshipStatus")) {
            if (gender == 0) {
                layout.setItemPrompt("单身");
            } else if (gender == 1) {
                layout.setItemPrompt("有伴侣");
            } else if (gender == 2) {
                layout.setItemPrompt("已婚");
            }
        } else if (parameter.equals("jobType")) {
            if (gender == 0) {
                layout.setItemPrompt("未工作");
            } else if (gender == 1) {
                layout.setItemPrompt("已工作");
            } else if (gender == 2) {
                layout.setItemPrompt("学生");
            }
        } else if (parameter.equals("height")) {
            layout.setItemPrompt(gender + " cm");
        }else if (parameter.equals("weight")) {
            layout.setItemPrompt(gender + " kg");
        }



        if (!isUpdate) {
            startReviseActivity(layout, title, parameter, hint, originValue);
        } else {
            layout.setOnClickListener(this);
        }
    }





    /**
     * 提交用户选择数据
     * @param filed 要修改的字段名
     * @param key 提交成功后显示的文字
     * @param value 提交的值
     */
    private void submitData(final String filed, final String key, String value) {
        // Sends field, value and token as URL parameters to BASE_SETTING. On a SUCCESS code it
        // shows key, not value, in mCurrentView, adding " cm" or " kg" for height and weight.
        if (ValidateData(filed, value)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("field", filed);
            params.put("value", value);
            params.put("token", ((ClientApplication) getApplication()).getToken());
            String url = AMUrl.appendParams(this, AMUrl.BASE_SETTING, params);
            // The anonymous TypeToken subclass keeps the response type at runtime so Gson can
            // parse into it.
            Type responseType = new TypeToken<AMBasePlusDto>() {
            }.getType();
            AMNetworkProcessor processor = new AMNetworkProcessor<AMBaseDto>() {
                @Override
                public void onPostProcess(AMBaseDto data) {
                    if (data != null) {
                        super.onPostProcess(data);

                        if (data.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
                            if (filed.equals("height")) {
                                mCurrentView.setItemPrompt(key + " cm");
                            } else if (filed.equals("weight")) {
                                mCurrentView.setItemPrompt(key + " kg");
                            } else {
                                mCurrentView.setItemPrompt(key);
                            }
                        }
                    }
                }
            };
            AMHttpRequest request = AMHttpRequest.withErrorCodeAndProgressProcessor(this, url, responseType, processor, getTag());
            request.add();
        }
    }

    /**
     * 获取用户信息。
     */
    @Override
    public  void initData() {
            // Only the token is sent. The response type keeps the BaseSettingPo generic so the
            // shared processor gets typed data.
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", ((ClientApplication) getApplication()).getToken());
            String url = AMUrl.appendParams(this, AMUrl.USER_INFO, params);
            Type type = new TypeToken<AMBasePlusDto<BaseSettingPo>>() {
            }.getType();
            AMHttpRequest request = AMHttpRequest.withErrorCodeAndProgressProcessor(this, url, type, processor, getTag());
            addRequest(request);
    }

    @Override
    public void initView() {
        // initHashmap has to run here, before any tap can pass mGenderData to the dialog.
        setTitle("我的资料");
        initHashmap();

        mScreen = new Screen(this);
        mOneFrameDialog = new OneFrameDialog(this, new OnWheelViewKVConvirmListener() {
            @Override
            public void onCancel(Dialog dialog) {

            }

            @Override
            public void onConfirm(Dialog dialog, String n, String k) {
                // Submits the field recorded in onClick. The third argument is what the row shows
                // on success, and the second is what is sent.
                submitData(mCurrentFiled, k, n);
            }
        });
        mAreaDialog = new AreaDialog(this, new OnWheelViewConfirmListener() {
            @Override
            public void onCancel(Dialog dialog) {

            }

            @Override
            public void onConfirm(Dialog dialog, String text) {
                // An empty selection sends nothing. Otherwise the address text is both sent and
                // shown.
                if (!TextUtils.isEmpty(text)) {
                    submitData("addr", text, text);
                }
            }
        });
        mDateDialog = new DateDialog(this, 50, 0, new OnWheelViewConfirmListener() {
            @Override
            public void onCancel(Dialog dialog) {

            }

            @Override
            public void onConfirm(Dialog dialog, String text) {
                // Parses the text as yyyy-MM-dd. Any date later than now shows a toast and is not
                // sent, and text that fails to parse is only printed, so nothing is sent either.
                try {
                    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = sDateFormat.parse(text);
                    Date curr = Calendar.getInstance().getTime();
                    if (date.after(curr)) {
                        AMToast.show(AccountActivity.this, "日期无效,请重新输入", Toast.LENGTH_SHORT);
                        return;
                    }
                    submitData("birthday", text, text);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        // These three rows reach onClick right away. Birthday, location and gender get the same
        // listener only after the user info loads, through setValue.
        mAilCode.setOnClickListener(this);
        mAilJob.setOnClickListener(this);
        mAilPrivacy.setOnClickListener(this);
        IMAGE_PATH = Utils.getIxreriaStoragePath(mContext, "images").getAbsolutePath();


        //设置图片显示

        mAilCode.setItemPromptIcon(R.drawable.icon_two_code);

    }

    /**
     * Opens the photo source action sheet. The camera button goes to doGoToPhone, the album button
     * to doGoToImg, and any other view id is ignored.
     */
    private void toChangePhoto() {
        FragmentManager fm = getSupportFragmentManager();
        GetImageTypeDialogFragment dialog = GetImageTypeDialogFragment.newInstance();
        dialog.setOnItemClickListener(new GetImageTypeDialogFragment.OnActionSheetItemClickListener() {
            @Override
            public void OnActionSheetItemClick(View v) {
                switch (v.getId()) {
                    case R.id.btnFromCamera:
                        doGoToPhone();
                        break;

                    case R.id.btnFromAlbum:
                        doGoToImg();
                        break;
                }
            }
        });
        dialog.show(fm, "fragment_getimagetype");


    }

    /**
     * 调用系统照相机照相
     */
    public void doGoToPhone() {
        // Runs only when external storage is mounted; otherwise the tap does nothing. EXTRA_OUTPUT
        // points the camera at a new file in IMAGE_PATH, so a full-size image is written there. If
        // no app handles the capture intent, the exception is caught and nothing happens.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                localTempImageFileName = "";
                localTempImageFileName = String.valueOf((new Date()).getTime()) + ".png";
                File filePath = new File(IMAGE_PATH);
                if (!filePath.exists()) {
                    filePath.mkdirs();
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uri = Uri.fromFile(new File(filePath, localTempImageFileName));
                intent.putExtra("orientation", 0);// 拍照后方向
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri); // 输出图片而不是缩略图
                startActivityForResult(intent, FLAG_CHOOSE_PHONE);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    /**
     * 调用系统相册选择图片
     */
    public void doGoToImg() {
        // Asks a gallery app for any image; the picked URI comes back under FLAG_CHOOSE_IMG.
        Intent getImage = new Intent();
        getImage.setAction(Intent.ACTION_PICK);
        getImage.setType("image/*");
        startActivityForResult(getImage, FLAG_CHOOSE_IMG);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A ModifyActivity result with empty text leaves the row unchanged; non-empty text
        // replaces the row's prompt.
        if (requestCode == REQUST_CODE&& resultCode == ModifyActivity.RESULT_CODE) {
            String changeInfo = data.getStringExtra("RESULT_RETURN");
            if(!TextUtils.isEmpty(changeInfo)){
                mCurAccountItemLayou.setItemPrompt(changeInfo);
            }



        } else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FLAG_CHOOSE_IMG:
                    if (data == null) {
                        return;
                    }

                    try {
                        Uri originalUri = data.getData();
                        // A URI with an authority is looked up in MediaStore to get its file path
                        // from the DATA column. A URI without one, such as a file URI, uses its
                        // own path. Both paths are sent to CropImageActivity under
                        // FLAG_MODIFY_FINISH.
                        if (!TextUtils.isEmpty(originalUri.getAuthority())) {
                            Cursor cursor = getContentResolver().query(originalUri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
                            if (cursor == null) {
                                toShowToast("图片没找到");
                                return;
                            } else {
                                cursor.moveToFirst();
                                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                                cursor.close();
                                Intent intent = new Intent(mContext, CropImageActivity.class);
                                intent.putExtra("path", path);
                                startActivityForResult(intent, FLAG_MODIFY_FINISH);
                            }
                        } else {
                            Intent intent = new Intent(mContext, CropImageActivity.class);
                            intent.putExtra("path", originalUri.getPath());
                            startActivityForResult(intent, FLAG_MODIFY_FINISH);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // The camera returns no path, so the file is rebuilt from IMAGE_PATH and the name
                // chosen in doGoToPhone.
                case FLAG_CHOOSE_PHONE:
                    try {
                        // 选择相机
                        File f = new File(IMAGE_PATH, localTempImageFileName);
                        Intent intent = new Intent(mContext, CropImageActivity.class);
                        intent.putExtra("path", f.getAbsolutePath());
                        startActivityForResult(intent, FLAG_MODIFY_FINISH);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // The cropper returns the path of the cropped file under "path", and that file is
                // what gets uploaded.
                case FLAG_MODIFY_FINISH:
                    try {
                        if (data != null) {
                            String imgFile = data.getStringExtra("path");
                            uploadUserHeader(imgFile);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    }

    /**
     * 圖片上傳。
     */
    public void uploadUserHeader(String path) {
        // Decodes the file and shows it right away, before the upload finishes. When ImageUploader
        // returns a non-empty remote path, that path is saved in UserSP and sent with the token to
        // HEADPIC_SETTING. An empty path sends nothing, and the local preview stays.
        AMLog.d("upload pic path : " + path);
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        mNivMySettingHeaderIcon.setImageBitmap(bitmap);
        new ImageUploader(UpYunHelper.FILE_TYPE.SNS_HEADPIC, path, new ImageUploader.ImageUploadListener() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute(String path) {
                if (!TextUtils.isEmpty(path)) {
                    // 將新頭像地址保存到本地
                    UserSP.getInstance().setHeadPic(path);

                    AMLog.e(TAG, "head: " +path);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("headPicO", path);
                    params.put("token", ((ClientApplication) getApplication()).getToken());
                    String url = AMUrl.appendParams(AccountActivity.this,AMUrl.HEADPIC_SETTING, params);
                    // The base processor is used with nothing overridden, so this class does not
                    // act on the response.
                    AMHttpRequest request = new AMHttpRequest<AMBasePlusDto>(AccountActivity.this, url, new TypeToken<AMBasePlusDto>() {
                    }.getType(), new AMNetworkProcessor<AMBasePlusDto>(), getTag());
                    addRequest(request);
                }
            }

            @Override
            public void onProgressUpdate(Integer... values) {

            }
        }).execute();
    }

    @Override
    public void onClick(View v) {
        // Rows that open a picker record mCurrentView, and for gender also mCurrentFiled.
        // Confirming happens later, on a user action, so setting them after show() is still in
        // time.
        switch (v.getId()) {
            case R.id.ail_two_code:
                // The code screen gets the head picture and nickname from UserSP rather than from
                // the loaded user.
                Intent intent = new Intent(this, MyCodeActivity.class);
                // user is null until user info has loaded, so an empty userid is passed then.
                intent.putExtra("headpic", UserSP.getInstance().getHeadPic());
                intent.putExtra("userid", user == null ? "" : user.getId() + "");
                intent.putExtra("username", UserSP.getInstance().getNickName());
                startActivity(intent);
                break;

            case R.id.ail_job_title:
                toShowToast("达人");
                break;

            case R.id.ail_gender:
                mOneFrameDialog.setData(mGenderData);
                mOneFrameDialog.show();
                mCurrentFiled = "gender";
                mCurrentView = mAilGender;
                break;

            // Birthday and location set only mCurrentView, because their dialogs pass the field
            // name to submitData themselves.
            case R.id.ail_birthday:
                mDateDialog.show();
                mCurrentView = mAilBirthday;
                break;

            case R.id.ail_location:
                mAreaDialog.show();
                mCurrentView = mAilLocation;
                break;

            case R.id.ail_privacy:
                toShowToast("隐私");
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends a "PARAM_REOLAD_UI" broadcast each time this screen is destroyed.
        Intent intent = new Intent();
        intent.setAction("PARAM_REOLAD_UI");
        sendBroadcast(intent);
    }

    @Override
    public int setContentViewResId() {
        return R.layout.activity_account;
    }
}
