/*
 * Shows and edits the signed-in user's profile. initView builds the choice data, the image pickers
 * with their upload callbacks and the wheel dialogs. initData then fetches the profile, and
 * processor fills each row and, through setValue, decides how a tap is handled: either by onClick,
 * a wheel dialog and then submitData, or by ModifyActivity, whose result returns in
 * onActivityResult. mCurrentFiled and mCurrentView carry a tap through to the server reply, and
 * mCurAccountItemLayou does the same for the editor.
 */
package com.ixreria.account;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.bean.BaseSettingPo;
import com.ixreria.bean.UserBean;
import com.ixreria.bean.UserInfoBean;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.dto.AMBaseDto;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.log.AMLog;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.VolleyTool;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.ImageChoiceDialog;
import com.ixreria.utils.ImageUploader;
import com.ixreria.utils.Screen;
import com.ixreria.utils.UpYunHelper;
import com.ixreria.utils.Utils;
import com.ixreria.widget.AccountItemLayout;
import com.ixreria.widget.AreaDialog;
import com.ixreria.widget.DateDialog;
import com.ixreria.widget.OnWheelViewConfirmListener;
import com.ixreria.widget.OnWheelViewKVConvirmListener;
import com.ixreria.widget.OneFrameDialog;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AccountActivity extends BaseActivity implements View.OnClickListener {
    /**
     * All view fields are filled by ButterKnife.inject in initView and are null before that call.
     */
    @InjectView(R.id.ail_nickname)
    AccountItemLayout mAilNickname;
    @InjectView(R.id.ail_sign)
    AccountItemLayout mAilSign;
    @InjectView(R.id.ail_voice)
    AccountItemLayout mAilVoice;
    @InjectView(R.id.ail_video)
    AccountItemLayout mAilVideo;
    @InjectView(R.id.ail_identity)
    AccountItemLayout mAilIdentity;
    @InjectView(R.id.ail_birthday)
    AccountItemLayout mAilBirthday;
    @InjectView(R.id.ail_blood_type)
    AccountItemLayout mAilBloodType;
    @InjectView(R.id.ail_location)
    AccountItemLayout mAilLocation;
    @InjectView(R.id.ail_gender)
    AccountItemLayout mAilGender;
    @InjectView(R.id.ail_school)
    AccountItemLayout mAilSchool;
    @InjectView(R.id.ail_major)
    AccountItemLayout mAilMajor;
    @InjectView(R.id.ail_height)
    AccountItemLayout mAilHeight;
    @InjectView(R.id.ail_weight)
    AccountItemLayout mAilWeight;
    @InjectView(R.id.ail_favority_part)
    AccountItemLayout mAilFavorityPart;
    @InjectView(R.id.ail_hate_part)
    AccountItemLayout mAilHatePart;
    @InjectView(R.id.ail_relationship)
    AccountItemLayout mAilRelationship;
    @InjectView(R.id.ail_duty)
    AccountItemLayout mAilDuty;
    @InjectView(R.id.ail_horoscope)
    AccountItemLayout mAilHoroscope;
    @InjectView(R.id.ail_industry)
    AccountItemLayout mAilIndustry;
    @InjectView(R.id.ail_email)
    AccountItemLayout mAilEmail;
    @InjectView(R.id.iv_background)
    NetworkImageView mIvBackground;
    @InjectView(R.id.iv_head_icon)
    NetworkImageView mIvHeadIcon;
    @InjectView(R.id.niv_my_setting_header_icon)
    NetworkImageView mNivMySettingHeaderIcon;
    @InjectView(R.id.rl_my_setting_header)
    RelativeLayout mRlMySettingHeader;

    /**
     * Request code for ModifyActivity. onActivityResult treats a result as an edit only when both
     * this code and result code 200 match.
     */
    private static final int REQUST_CODE = 18;

    private static final String TAG = "AccountActivity";
    private Screen mScreen;
    private ImageChoiceDialog mHeadPickDialog;
    private ImageChoiceDialog mBackgroundPickDialog;
    /**
     * Each handler is an inner instance of its own pick dialog. onActivityResult hands every
     * result to both handlers.
     */
    private ImageChoiceDialog.ActivityResultHandler mHeadPickHandler;
    private ImageChoiceDialog.ActivityResultHandler mBackgroundPickHandler;
    private OneFrameDialog mOneFrameDialog;
    private AreaDialog mAreaDialog;
    private DateDialog mDateDialog;
    /**
     * Wheel dialog data. Keys are what gets sent to the server and values are the labels shown to
     * the user. LinkedHashMap keeps insertion order, so the wheel lists entries in the order they
     * are put.
     */
    private HashMap<String, String> mGenderData;
    private HashMap<String, String> mBloodData;
    private HashMap<String, String> mRelationshipData;
    private HashMap<String, String> mJobData;
    private HashMap<String, String> mHeightData;
    private HashMap<String, String> mWeightData;
    private HashMap<String, String> mBodyPartData;
    /**
     * Server field name for the pending OneFrameDialog choice. onClick sets it only for rows that
     * use that dialog; the date and area dialogs pass their field names directly instead.
     */
    private String mCurrentFiled;
    /**
     * Row that submitData relabels when the server accepts a change. It is read when the reply
     * arrives, not when the request is sent.
     */
    private AccountItemLayout mCurrentView;


    /**
     * Rebuilt on every initView call. The loop bounds are exclusive, so height runs from 140 to
     * 199 and weight from 20 to 99. Key and label are the same text in those maps, for example
     * "170" maps to "170". The blood type and body part maps also use identical keys and labels.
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

    @Override
    public int setContentViewResId() {
        return R.layout.activity_account;
    }

    @Override
    public void initView() {
        // Must come first, because every later step reads injected fields.
        ButterKnife.inject(this);
        setTitle("我的资料");
        initHashmap();
        mScreen = new Screen(this);
        mHeadPickDialog = new ImageChoiceDialog(this, 100, 101, 102);  //头像
        // Single selection, so the crop callbacks read only the first path in the list.
        mHeadPickDialog.setMultiSelect(false);
        mBackgroundPickDialog = new ImageChoiceDialog(this, 103, 104, 105);  //背景
        mBackgroundPickDialog.setMultiSelect(false);
        // Crops head images to 96 by 96. The callback shows the decoded bitmap at once in both
        // head views, then uploads the file. Only when the upload returns a non-empty URL is that
        // URL cached in UserSP and sent as headPicO. If the decode fails, bmp is null and the code
        // only logs it; the upload still runs.
        mHeadPickHandler = mHeadPickDialog.new ActivityResultHandler(96, 96, new ImageChoiceDialog.OnCropListener() {
            @Override
            public void onCropFinished(ArrayList<String> imageUrlsList) {
                if (imageUrlsList != null) {
                    AMLog.e(TAG, imageUrlsList.get(0));
                    Bitmap bmp = BitmapFactory.decodeFile(imageUrlsList.get(0));
                    mIvHeadIcon.setLocalBitmap(bmp);
                    mNivMySettingHeaderIcon.setLocalBitmap(bmp);
                    if (bmp == null) {
                        AMLog.e(TAG, "mHeadPickDialog error !!!!!  bmp is null!!!!image url:" + imageUrlsList.get(0));
                    } else {
                        AMLog.e(TAG, "mHeadPickDialog correct !!!!!  bmp is not null!!!!image url:" + imageUrlsList.get(0));
                    }
                    ImageUploader uploader = new ImageUploader(UpYunHelper.FILE_TYPE.SNS_HEADPIC, imageUrlsList.get(0),
                            new ImageUploader.ImageUploadListener() {
                                @Override
                                public void onPreExecute() {

                                }

                                @Override
                                public void onPostExecute(String headpicurl) {
                                    if (!TextUtils.isEmpty(headpicurl)) {
                                        UserSP.getInstance().setHeadPic(headpicurl);
                                        AMLog.e(TAG, "head: " + headpicurl);
                                        Map<String, String> params = new HashMap<>();
                                        params.put("headPicO", headpicurl);
                                        params.put("token", ((ClientApplication) getApplication()).getToken());
                                        String url = AMUrl.appendParams(AccountActivity.this, "http://api.app.example/ixreria/rest/sys/auth/userInfo/headPicSetting", params);
                                        new AMHttpRequest<AMBasePlusDto>(AccountActivity.this, url, new TypeToken<AMBasePlusDto>() {
                                        }.getType(), new AMNetworkProcessor<AMBasePlusDto>(), getTag()).add();
                                    }
                                }

                                @Override
                                public void onProgressUpdate(Integer... values) {

                                }
                            });
                    uploader.execute();
                }

            }
        });
        // Crops to the full screen width by the pixel size of 200dp, rounded down. After a
        // successful upload the URL is saved through the general base setting endpoint as field
        // homepagePic, not through submitData, so no row label changes.
        mBackgroundPickHandler = mBackgroundPickDialog.new ActivityResultHandler(mScreen.getWidth(), (int) Math.floor(Utils.convertDpToPixel(200, this)), new ImageChoiceDialog.OnCropListener() {
            @Override
            public void onCropFinished(ArrayList<String> imageUrlsList) {
                if (imageUrlsList != null) {
                    AMLog.e(TAG, "image url-------------------->>> " + imageUrlsList.get(0));
                    Bitmap bmp = BitmapFactory.decodeFile(imageUrlsList.get(0));
                    if (bmp == null) {
                        AMLog.e(TAG, "mBackgroundPickDialog error !!!!!  bmp is null!!!!image url:" + imageUrlsList.get(0));
                    } else {
                        AMLog.e(TAG, "mBackgroundPickDialog correct !!!!!  bmp is not null!!!!image url:" + imageUrlsList.get(0));
                    }
                    mIvBackground.setLocalBitmap(bmp);
                    Map<String, String> map = new HashMap<>();
                    map.put("token", ClientApplication.app.getToken());
                    ImageUploader uploader = new ImageUploader(UpYunHelper.FILE_TYPE.SNS_HEADPIC, imageUrlsList.get(0),
                            new ImageUploader.ImageUploadListener() {
                                @Override
                                public void onPreExecute() {

                                }

                                @Override
                                public void onPostExecute(String headpicurl) {
                                    if (!TextUtils.isEmpty(headpicurl)) {
                                        AMLog.e(TAG, "head: " + headpicurl);
                                        Map<String, String> params = new HashMap<>();
                                        params.put("field", "homepagePic");
                                        params.put("value", headpicurl);
                                        params.put("token", ((ClientApplication) getApplication()).getToken());
                                        String url = AMUrl.appendParams(AccountActivity.this, "http://api.app.example/ixreria/rest/sys/auth/userInfo/baseSetting", params);
                                        new AMHttpRequest<AMBasePlusDto>(AccountActivity.this, url, new TypeToken<AMBasePlusDto>() {
                                        }.getType(), new AMNetworkProcessor<AMBasePlusDto>(), getTag()).add();
                                    }
                                }

                                @Override
                                public void onProgressUpdate(Integer... values) {

                                }
                            });
                    uploader.execute();

                }
            }
        });
        // Tapping the background opens the background picker; its result goes to
        // mBackgroundPickHandler through onActivityResult.
        mIvBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBackgroundPickDialog.show();
            }
        });
        mIvHeadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHeadPickDialog.show();
            }
        });
        // One dialog instance serves every single-choice row. onClick swaps its data and sets
        // mCurrentFiled before each show.
        mOneFrameDialog = new OneFrameDialog(this, new OnWheelViewKVConvirmListener() {
            @Override
            public void onConfirm(Dialog dialog, String key, String value) {
                // Arguments are passed crosswise into submitData's key and value parameters. The
                // map key lands in value, which is sent, and the label lands in key, which is
                // shown. For example, picking gender "1" sends value=1 and shows that entry's
                // label.
                submitData(mCurrentFiled, value, key);
            }

            @Override
            public void onCancel(Dialog dialog) {

            }
        });
        mAreaDialog = new AreaDialog(this, new OnWheelViewConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, String info) {
                if (!TextUtils.isEmpty(info)) {
                    // An empty selection is ignored. Otherwise the same text is both sent as addr
                    // and shown in the row.
                    submitData("addr", info, info);
                }
            }

            @Override
            public void onCancel(Dialog dialog) {

            }
        });
        mDateDialog = new DateDialog(this, 50, 0, new OnWheelViewConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, String info) {
                // Dates after the current moment are refused with a toast and nothing is sent. If
                // the text does not parse as yyyy-MM-dd, the stack trace is printed and nothing is
                // submitted either.
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = simpleDateFormat.parse(info);
                    if (date.after(Calendar.getInstance().getTime())) {
                        AMToast.show(AccountActivity.this, "日期无效,请重新输入", Toast.LENGTH_SHORT);
                    } else {
                        submitData("birthday", info, info);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(Dialog dialog) {

            }
        });

    }

    /**
     * Sends one profile field to the base setting endpoint along with the session token. The
     * parameter names are crosswise: value is what goes over the wire, and key is the text shown.
     * For example, choosing height 170 sends value=170 and, if the request succeeds, shows "170
     * cm" in mCurrentView.
     */
    private void submitData(final String filed, final String key, String value) {
        if (ValidateData(filed, value)) {
            Map<String, String> params = new HashMap<>();
            params.put("field", filed);
            params.put("value", value);
            params.put("token", ((ClientApplication) getApplication()).getToken());
            String url = AMUrl.appendParams(this, "http://api.app.example/ixreria/rest/sys/auth/userInfo/baseSetting", params);
            AMHttpRequest.withErrorCodeAndProgressProcessor(
                    this,
                    url,
                    new TypeToken<AMBasePlusDto>() {
                    }.getType(),
                    new AMNetworkProcessor<AMBaseDto>() {
                        @Override
                        public void onPostProcess(AMBaseDto amBaseDto) {
                            super.onPostProcess(amBaseDto);
                            // Only code "0" updates the row; any other code leaves it as it was.
                            // The cm and kg suffixes match the int setValue overload, so a freshly
                            // saved value and a reloaded one look the same.
                            if (amBaseDto.getCode().equals("0")) {
                                if (filed.equals("height")) {
                                    mCurrentView.setValue(key + " " + "cm");
                                } else if (filed.equals("weight")) {
                                    mCurrentView.setValue(key + " " + "kg");
                                } else {
                                    mCurrentView.setValue(key);
                                }
                            }
                        }
                    }, getTag())
                    .add();
        }

    }

    private boolean ValidateData(String field, String value) {
        return true;
    }

    /**
     * Shows the text, or the placeholder label when the text is null or empty. The showDialog flag
     * decides the tap handler: false opens ModifyActivity, and true routes the tap to onClick,
     * which handles only the row ids listed there.
     */
    public void setValue(String value, AccountItemLayout layout, String title, String parameter, String hint, String originValue, boolean showDialog) {
        if (TextUtils.isEmpty(value)) {
            layout.setValue("未设置");
        } else {
            layout.setValue(value);
        }
        if (!showDialog) {
            startReviseActivity(layout, title, parameter, hint, originValue);
        } else {
            layout.setOnClickListener(this);
        }
    }

    /**
     * Turns coded numbers into labels. Gender 0 gets the first label and any other number gets the
     * second. Relationship and job codes outside 0 to 2 leave the row text unchanged. Height and
     * weight get " cm" or " kg" appended, for example 170 becomes "170 cm". Tap wiring follows the
     * same rule as the String overload.
     */
    public void setValue(int value, AccountItemLayout layout, String title, String parameter, String hint, String originValue, boolean showDialog) {
        if (parameter.equals("gender")) {
            if (value == 0) {
                layout.setValue("女");
            } else {
                layout.setValue("男");
            }
        } else if (parameter.equals("relationshipStatus")) {
            if (value == 0) {
                layout.setValue("单身");
            } else if (value == 1) {
                layout.setValue("有伴侣");
            } else if (value == 2) {
                layout.setValue("已婚");
            }
        } else if (parameter.equals("jobType")) {
            if (value == 0) {
                layout.setValue("未工作");
            } else if (value == 1) {
                layout.setValue("已工作");
            } else if (value == 2) {
                layout.setValue("学生");
            }
        } else if (parameter.equals("height")) {
            layout.setValue(value + " cm");
        } else if (parameter.equals("weight")) {
            layout.setValue(value + " kg");
        }
        if (!showDialog) {
            startReviseActivity(layout, title, parameter, hint, originValue);
        } else {
            layout.setOnClickListener(this);
        }
    }

    /**
     * Wires the row to ModifyActivity. The row is remembered in mCurAccountItemLayou so
     * onActivityResult knows which label to update.
     */
    private void startReviseActivity(final AccountItemLayout layout, final String title, final String parameter, final String hint, final String originValue) {
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurAccountItemLayou = layout;
                Intent intent = new Intent(AccountActivity.this, ModifyActivity.class);
                intent.putExtra("PARAM_TITLE", title);
                intent.putExtra("PARAM_PARAMETER", parameter);
                intent.putExtra("PARAM_HINT", hint);
                // The original value is read from the row's text at click time, so it reflects
                // edits made since loading, and the placeholder is sent as empty. The originValue
                // argument is not what gets sent.
                intent.putExtra("PARAM_ORIGINAL_VALUE", "未设置".equals(layout.getValue()) ? "" : layout.getValue());
                startActivityForResult(intent, REQUST_CODE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pick handlers see every result, including ModifyActivity results.
        mHeadPickHandler.handleResult(requestCode, resultCode, data);
        mBackgroundPickHandler.handleResult(requestCode, resultCode, data);
        // A non-empty RESULT_RETURN replaces the label of the row that launched the editor. The
        // server update is left to ModifyActivity, because nothing here sends a request.
        if (requestCode == REQUST_CODE && resultCode == 200) {
            String result = data.getStringExtra("RESULT_RETURN");
            if (!TextUtils.isEmpty(result)) {
                mCurAccountItemLayou.setValue(result);
            }
        }
    }


    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("token", ((ClientApplication) getApplication()).getToken());
        String url = AMUrl.appendParams(this, "http://api.app.example/ixreria/rest/sys/auth/userInfo/getUserInfo", params);
        // processor is an instance field initializer, so it already exists when initData runs.
        AMHttpRequest request = AMHttpRequest.withErrorCodeAndProgressProcessor(
                this,
                url,
                new TypeToken<AMBasePlusDto<BaseSettingPo>>() {
                }.getType(), processor, getTag());
        addRequest(request);
    }

    private AMNetworkProcessor<AMBasePlusDto<BaseSettingPo>> processor = new AMNetworkProcessor<AMBasePlusDto<BaseSettingPo>>() {

        @Override
        public void onPostProcess(AMBasePlusDto<BaseSettingPo> userInfoPoAMBasePlusDto) {
            // A null reply or any code other than "0" leaves every row unfilled. The rows then
            // keep their layout text and get no click handlers.
            if (userInfoPoAMBasePlusDto == null || !userInfoPoAMBasePlusDto.getCode().equals("0")) {
                return;
            }
            BaseSettingPo data = userInfoPoAMBasePlusDto.getData();
            if (data == null) return;
            UserInfoBean userInfo = data.getUserInfo();
            int weight = userInfo.getWeight();
            String videoIntro = userInfo.getVideoIntro();
            int height = userInfo.getHeight();
            String satisfactory = userInfo.getSatisfactory();
            String duty = userInfo.getDuty();
            userInfo.getHoroscope();
            String voiceIntro = userInfo.getVoiceIntro();
            userInfo.getHomepagePic();
            String industry = userInfo.getIndustry();
            String major = userInfo.getMajor();
            String university = userInfo.getUniversity();
            int relationshipStatus = userInfo.getRelationshipStatus();
            String bloodType = userInfo.getBloodType();
            userInfo.getEmail();
            String dissatisfactory = userInfo.getDissatisfactory();
            UserBean user = data.getUser();
            String nickName = user.getNickname();
            String sign = user.getSignature();
            user.getRoleType();
            String birthday = user.getBirthday();
            String location = user.getAddr();
            int gender = user.getGender();
            String bg = userInfo.getHomepagePic();
            final String headPic = user.getHeadPicS();
            // The background is set only for non-empty URLs that start with http. Otherwise the
            // view keeps whatever it already shows.
            if (!TextUtils.isEmpty(bg) && null != mIvBackground && !TextUtils.isEmpty(bg) && bg.startsWith("http")) {
                mIvBackground.setImageUrl(bg, VolleyTool.getInstance(AccountActivity.this).getmImageLoader());
            }
            // The header icon gets headPic without the http check that mIvHeadIcon gets below.
            mNivMySettingHeaderIcon.setImageUrl(headPic, VolleyTool
                    .getInstance(AccountActivity.this)
                    .getmImageLoader());
            // The header opens the same head picker as mIvHeadIcon, so both lead to
            // mHeadPickHandler.
            mRlMySettingHeader.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    mHeadPickDialog.show();
                }
            });

            if (!TextUtils.isEmpty(headPic) && !TextUtils.isEmpty(headPic) && headPic.startsWith("http")) {
                mIvHeadIcon.setImageUrl(headPic, VolleyTool.getInstance(AccountActivity.this).getmImageLoader());
            }
            // The last flag sets the tap route for each row: true rows are handled by onClick,
            // false rows open ModifyActivity. For the int rows, originValue is the number as text,
            // for example "170".
            setValue(weight, mAilWeight, "编辑体重", "weight", "体重", weight + "", true);
            setValue(videoIntro, mAilVideo, "编辑视频简介", "videoIntro", "视频简介", videoIntro, false);
            setValue(height, mAilHeight, "编辑身高", "height", "身高", height + "", true);
            setValue(satisfactory, mAilFavorityPart, "编辑最满意部位", "satisfactory", "最满意部位", satisfactory, true);
            setValue(duty, mAilDuty, "编辑职位", "duty", "职位", duty, false);
            setValue(voiceIntro, mAilVoice, "编辑语音", "voiceIntro", "语音", voiceIntro, false);
            setValue(industry, mAilIndustry, "编辑行业", "industry", "行业", industry, false);
            setValue(major, mAilMajor, "编辑专业", "major", "专业", major, false);
            setValue(university, mAilSchool, "编辑学校", "university", "学校", university, false);
            setValue(relationshipStatus, mAilRelationship, "编辑感情状态", "relationshipStatus", "感情状态", relationshipStatus + "", true);
            setValue(bloodType, mAilBloodType, "编辑血型", "bloodType", "血型", bloodType, true);
            setValue(dissatisfactory, mAilHatePart, "编辑最不满意的部位", "dissatisfactory", "最不满意的部位", dissatisfactory, true);
            setValue(nickName, mAilNickname, "编辑昵称", "nickname", "昵称", nickName, false);
            setValue(sign, mAilSign, "编辑签名", "signature", "签名", sign, false);
            setValue(birthday, mAilBirthday, "编辑生日", "birthday", "生日", birthday, true);
            setValue(location, mAilLocation, "编辑用户地址", "addr", "用户地址", location, true);
            setValue(gender, mAilGender, "编辑性别", "gender", "性别", gender + "", true);
        }
    };

    /**
     * Shows the dialog for the tapped row and records the row for the reply. Only rows set up with
     * showDialog true reach this method.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ail_gender:
                mOneFrameDialog.setData(mGenderData);
                mOneFrameDialog.show();
                mCurrentFiled = "gender";
                mCurrentView = mAilGender;
                break;
            // mCurrentFiled is not set here, because the date dialog passes "birthday" itself. The
            // area case works the same way with "addr".
            case R.id.ail_birthday:
                mDateDialog.show();
                mCurrentView = mAilBirthday;
                break;
            case R.id.ail_location:
                mAreaDialog.show();
                mCurrentView = mAilLocation;
                break;
            case R.id.ail_blood_type:
                mOneFrameDialog.setData(mBloodData);
                mOneFrameDialog.show();
                mCurrentFiled = "bloodType";
                mCurrentView = mAilBloodType;
                break;
            case R.id.ail_relationship:
                mOneFrameDialog.setData(mRelationshipData);
                mOneFrameDialog.show();
                mCurrentFiled = "relationshipStatus";
                mCurrentView = mAilRelationship;
                break;
            case R.id.ail_height:
                mOneFrameDialog.setData(mHeightData);
                mOneFrameDialog.show();
                mCurrentFiled = "height";
                mCurrentView = mAilHeight;
                break;
            case R.id.ail_weight:
                mOneFrameDialog.setData(mWeightData);
                mOneFrameDialog.show();
                mCurrentFiled = "weight";
                mCurrentView = mAilWeight;
                break;
            // Both body part rows share one data map and differ only in the field name sent to the
            // server.
            case R.id.ail_favority_part:
                mOneFrameDialog.setData(mBodyPartData);
                mOneFrameDialog.show();
                mCurrentFiled = "satisfactory";
                mCurrentView = mAilFavorityPart;
                break;
            case R.id.ail_hate_part:
                mOneFrameDialog.setData(mBodyPartData);
                mOneFrameDialog.show();
                mCurrentFiled = "dissatisfactory";
                mCurrentView = mAilHatePart;
                break;

        }
    }

    /**
     * Set on each editor launch and read in onActivityResult. It stays null until a ModifyActivity
     * row has been tapped.
     */
    private AccountItemLayout mCurAccountItemLayou = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Broadcasts the PARAM_REOLAD_UI action on every destroy, whether or not anything was
        // edited.
        Intent intent = new Intent();
        intent.setAction("PARAM_REOLAD_UI");
        sendBroadcast(intent);
    }
}
