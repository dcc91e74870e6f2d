/*
 * Collects the constants the SDK's classes share: string keys, endpoint addresses formed by
 * appending paths to BASE_URL or BASEQINIU, HTTP-style status values, numeric result and error
 * codes, Intent extra names with their action values, permission names and a storage path. There
 * are no methods or instances. All members except SD_ROOT_PATH and TEMP_PATH are compile-time
 * constants, so callers build their values in.
 */
package com.fendetia.facesdk.common;

import android.os.Environment;

public class SDKConfig {
	// 基地址
	public static final String BASE_URL = "https://apis.superid.me/v1/";

	// 基qiniu地址
	public static final String BASEQINIU = "http://spapi1.qiniudn.com/";

	// 数据文件的标识
	public static final String SUPERIDDATA = "superiddata";

	/**
	 * FACEDATA has the same text as KEY_FACEDATA, so either constant names the same entry.
	 */
	public static final String FACEDATA = "facedata";

	/**
	 * 存储用户信息的SharedPreferences名字
	 */
	public static final String SP_USERINFO = "superid_userinfo";

	/**
	 * 数据文件的标识key
	 */
	public static final String KEY_FACEDATA = "facedata";

	/**
	 * 用户认证信息的key
	 */
	public static final String KEY_AUTHCODE = "auth_code";

	/**
	 * 用户订阅信息的key
	 */
	public static final String KEY_REQUESTTOKEN = "request_token";

	/**
	 * The KEY_ strings are exact names for storing and reading values, as in
	 * Cache.getCached(context, KEY_UID). Changing a key's text leaves values saved under the old
	 * text unreachable.
	 */
	public static final String KEY_APPUID = "app_uid";

	public static final String KEY_APPTOKEN = "app_token";

	public static final String KEY_APPTOKENEXPIRED = "app_token_expired";

	public static final String KEY_RESOURCEID = "resource_id";

	public static final String KEY_ACCESSTOKEN = "access_token";

	public static final String KEY_ACCESSTOKENEXPIRED = "access_token_expired";

	/**
	 * 用户的标识号的key
	 */
	public static final String KEY_UID = "uid";

	public static final String KEY_APPID = "app_id";

	public static final String KEY_APPSECRET = "app_secret";

	public static final String KEY_ANDROIDPK = "android_package";

	public static final String KEY_ANDROIDKEY = "android_key";

	public static final String KEY_NEEDSETEMAIL = "need_setemail";

	public static final String KEY_NEEDCHANGEUSER = "need_change_user";

	public static final String KEY_PHONENUM = "phone";

	public static final String KEY_EDPHONENUM = "edphone";

	public static final String KEY_MAIL = "email";

	public static final String KEY_SDKVERSION = "sdk_version";

	/**
	 * 存储数据文件标识key
	 */
	public static final String KEY_FACE = "face";

	/**
	 * 存储数据表情结果的key
	 */
	public static final String KEY_EVENTS = "events";

	public static final String KEY_COUNTEVENTS = "countevents";

	/**
	 * 存储APP的数据标识key
	 */
	public static final String KEY_APPINFO = "info";

	/**
	 * 存储APP行为的key
	 */
	public static final String KEY_BEHAVIOUR = "behaviour";

	/**
	 * 存储事件的标识key
	 */
	public static final String KEY_EVENT = "event";

	public static final String KEY_DATA = "data";

	/**
	 * 存储Log的key
	 */
	public static final String KEY_LOG = "log";

	public static final String KEY_DATE = "date";

	public static final String KEY_TAG = "tag";

	public static final String KEY_FORMAT = "format";

	public static final String KEY_MESSAGE = "message";

	/**
	 * 使用类型的key
	 */

	public static final String KEY_APPACTION = "app_action";

	public static final String KEY_AUTHORIZED = "authorized";

	public static final String KEY_ERRORCODE = "error_code";

	public static final String KEY_EXPIRED = "expired";

	public static final String KEY_NAME = "name";

	public static final String KEY_AVATAR = "avatar";

	public static final String KEY_SCORE = "score";

	public static final String KEY_STATUS = "status";

	/**
	 * KEY_DEVICEID ("device_id") and KEY_ANDROIDDEVICEID ("Android_DeviceID") differ in text and
	 * case, so they name separate entries; lookups are case-sensitive.
	 */
	public static final String KEY_DEVICEID = "device_id";
	
	public static final String KEY_DEVICENAME = "device_name";
	
	public static final String KEY_DEVICETYPE = "device_type";
	
	public static final String KEY_DEVICEINFO = "device_info";

	public static final String KEY_ISSET = "isSet";

	public static final String KEY_ISVERIFIED = "isVerified";

	public static final String KEY_DEVICE = "device";

	public static final String KEY_ANDROIDDEVICEID = "Android_DeviceID";

	public static final String KEY_OSVERSION = "os_version";

	public static final String KEY_OTHERCRASHINFO = "others";
	
	public static final String KEY_POSITION = "position";
	
	// 返回状态

	public static final int RESULT_STATUS_SUCCESS = 200;

	/**
	 * 200 and 403 are the same numbers as the HTTP success and forbidden statuses.
	 */
	public static final int RESULT_STATUS_FAIL = 403;

	/**
	 * A constant String concatenated with a literal is itself a compile-time constant, so each
	 * ACTION_ address is fixed in a caller when that caller is compiled; a changed BASE_URL
	 * reaches it only after recompiling.
	 */
	public static final String ACTION_APPGETATTRIBUTES = SDKConfig.BASE_URL
			+ "app/get_attributes";

	public static final String ACTION_GETATTRIBUTES = SDKConfig.BASE_URL
			+ "user/get_attributes";
	
	public static final String ACTION_UPDATEAPPINFO = SDKConfig.BASE_URL
			+ "app/user_info";

	public static final String ACTION_GETAUTH = SDKConfig.BASE_URL
			+ "user/request_auth_code";

	public static final String ACTION_CRASH = SDKConfig.BASE_URL + "logs/crash";

	public static final String ACTION_ACTIVE = SDKConfig.BASE_URL + "logs/active";

	public static final String ACTION_ANALYTICS = SDKConfig.BASE_URL
			+ "logs/experiences";

	/**
	 * Codes 1000 to 1021, skipping 1019, each belong to exactly one constant, so a received code
	 * maps to at most one name.
	 */
	public static final int MISSING_PARAMETER = 1001;

	public static final int INVALID_PARAMETER = 1002;

	public static final int USER_NOTEXIST = 1003;
	
	public static final int MISSING_USERFACE= 1012;

	public static final int MISSING_ACTIVEFACE= 1020;
	
	public static final int MISSING_DATAUSERFACE= 1004;

	public static final int COMPAREFACE_FAIL = 1005;

	/**
	 * ISAUTHORIZED (1) and NOAUTHORIZED (2) share values with CONNECTTIMEOUT, SOCKETTIMEOUT and
	 * INTENT_ACTION_LOGIN, so an int alone does not show which group it belongs to; the comparison
	 * site decides.
	 */
	public static final int ISAUTHORIZED = 1;

	public static final int NOAUTHORIZED = 2;

	// 查看更多返回授权情况
	public static final int AUTH_BACK = 110;

	public static final int AUTH_SUCCESS = 109;

	public static final int UID_ISNULL = 111;

	public static final int GETEMOTIONRESULT = 112;

	public static final int GETEMOTION_FAIL = 113;

	public static final int TOKEN_ISNULL = 114;

	public static final int APPTOKENERROR = 115;

	public static final int ACCESSTOKENERROR = 116;

	/**
	 * SDKVERSIONEXPIRED (117) and SDKVERSION_EXPIRED (1016), like REQUESTTOKENEXPIRED (118) and
	 * REQUESTTOKEN_EXPIRED (1011), have near-identical names but different values, so compare by
	 * value.
	 */
	public static final int SDKVERSIONEXPIRED = 117;

	public static final int REQUESTTOKENEXPIRED = 118;

	// 冻结提交返回码
	public static final int THAWSUBMIT_SUCCESS = 119;

	// 冻结
	public static final int ONFREEZE_ACCOUNT = 120;

	// 解冻
	public static final int ONTHAW_ACCOUNT = 121;

	// 重定制请求返回码
	public static final int REQUESTREBUNDLE_SUCCESS = 122;

	public static final int REQUESTREBUNDLE_FAIL = 123;
	
	/**
	 * ONFREEZEACCOUNT (1017) and ONTHAWACCOUNT (1018) differ from ONFREEZE_ACCOUNT (120) and
	 * ONTHAW_ACCOUNT (121) only by an underscore.
	 */
	public static final int ONFREEZEACCOUNT = 1017;
	
	public static final int ONTHAWACCOUNT = 1018;
	
	public static final int CODE_OVERLIMIT = 1010;

	// 未知错误
	public static final int OTHER_ERROR = 1000;

	public static final int SUPERIDUID_EXIST = 1015;
	
	public static final int USER_NOTAUTHORIZED = 1009;

	public static final int APPTOKEN_EXPIRED = 1006;
	
	public static final int SDKVERSION_EXPIRED = 1016;
	
	public static final int REQUESTTOKEN_EXPIRED = 1011;
	
	public static final int PHONECODE_ERROR = 1008;
	
	public static final int ACCESSTOKEN_EXPIRED = 1007;
	
	public static final int MISSING_FACEEMOTION = 1013;
	// appuid已存在
	public static final int APPUID_EXIST = 1014;
	
	public static final int SUPERIDEXIST  = 104;
	
	public static final int BUNDLEFAIL  = 105;
	
	public static final int LOGINSUCCESS  = 101;
	
	public static final int LOGINFAIL  = 102;
	
	public static final int USER_NOTFOUND  = 103;
	
	public static final int NETWORKFAIL = 106;
	
	public static final int USER_NOTAUTH = 107;
	
	public static final int PHONECODEOVERLIMIT = 108;
	
	public static final String ACTION_CHECKSECUREEMAIL = BASE_URL+"user/secure_email/check";
	
	public static final String ACTION_SENDSECUREEMAIL = BASE_URL+"user/secure_email/send_verify";
	
	public static final String ACTION_THAWACCOUNT = BASE_URL+"app/request_thaw_account";
	
	public static final String ACTION_REQUESTREBUNDLEACCOUNT = BASE_URL+"app/request_rebundle_account";
	
	public static final String ACTION_SDKGETEMOTION = BASE_URL+"user/get_emotion";
	
	/**
	 * This address is written out in full rather than built from BASE_URL, so it does not follow a
	 * change to BASE_URL.
	 */
	public static final String ACTION_SDKAPPGETEMOTION = "https://apis.superid.me/v1/app/get_emotion";
	
	public static final String ACTION_UPDATEAPPUID = BASE_URL+"app/uid";
	
	public static final String ACTION_UIDAUTHORIZED = BASE_URL+"app/uid_authorized";
	
	public static final String ACTION_USERAUTHORIZED = BASE_URL+"app/user_authorized";
	
	public static final String ACTION_SDKACCESSTOKEN = BASE_URL+"app/access_token";
	
	public static final String ACTION_CHECKAPPTOKEN = BASE_URL + "check/app_token";
		
	public static final String ACTION_GETAPPTOKEN = BASE_URL + "token/sdk_get_app_token";
	
	public static final String ACTION_APPADDBEHAVIOR = BASE_URL + "app/behavior";
	
	public static final String ACTION_USERADDBEHAVIOR = BASE_URL + "user/behavior";
	
	public static final String ACTION_SDKREQUESTTOKEN = BASE_URL + "app/request_token";
	
	public static final String ACTION_SDKREBUNDLE = BASE_URL +"app/rebundle_request_token";
	
	public static final int HASREQUESTREBUNDLE = 1021;
	
	public static final String ACTION_SDKLOGOUT = BASE_URL +"user/sdk_logout";
	
	public static final String ACTION_SDKLOGIN = BASE_URL+"user/sdk_login";

	/**
	 * UnknownHostException and SSLException here are int codes (4 and 3), not the exception
	 * classes of the same names.
	 */
	public static final int UnknownHostException = 4;

	public static final int SSLException = 3;

	public static final int SOCKETTIMEOUT = 2;

	public static final int CONNECTTIMEOUT = 1;

	/**
	 * SDKVERSION and SDKVERSIONV are independent literals in different formats; neither is derived
	 * from the other.
	 */
	public static final String SDKVERSION = "20150522";
	
	public static final String SDKVERSIONV = "V1.2.6";

	// 启动状态的值
	public static final int INTENT_NOACTION = 0;
	
	/**
	 * Action values 0 to 8 are all distinct, so a receiver can branch on the single int stored
	 * under INTENT_ACTION.
	 */
	public static final int INTENT_ACTION_LOGIN = 1;
	
	public static final int INTENT_ACTION_BUNDLE = 2;
	
	public static final int INTENT_ACTION_GETEMOTION = 3;

	public static final int INTENT_ACTION_THAWACCOUNT = 4;
	
	public static final int INTENT_ACTION_COMMONGETEMOTION = 5;

	public static final int INTENT_ACTION_GETSTARFACE = 6;
	
	public static final int INTENT_ACTION_BUNDLERESCAN = 7;
	
	public static final int INTENT_ACTION_REBUNDLEACCOUNT = 8;
	
	// 启动Intent关键字 INTENT_ACTION 启动的的设置状态的值
	public static final String INTENT_ACTION = "intent_action";
	
	/**
	 * Sender and receiver must use the same extra-name constant; a mismatched name reads as
	 * absent.
	 */
	public static final String INTENT_APPUID = "intent_appuid";
	
	public static final String INTENT_USERINFO = "intent_userinfo";
	
	public static final String INTENT_SERUSERINFO = "intent_seruserinfo";
	
	public static final String INTENT_PHONE = "intent_phonenum";
	
	public static final String INTENT_APPUSERINFO = "intent_appuserinfo";
	
	public static final boolean INTENT_ISONEKEYBUNDLE = true;
	
	public static final boolean INTENT_NOONEKEYBUNDLE = false;
	
	public static final String INTENT_ONEKEYBUNDLE = "intent_onekeybunld";
	
    // 用户对app资源的权限


    public static final String RIGHT_APPGETEMOTION = "appGetEmotion";

    public static final String RIGHT_INTERNATIONALSMS = "internationalSMS";

	public static final String RIGHT_ACCESSPREVIEW = "canAccessPreview";

    public static final String RIGHT_USERFACEFORAVATAR = "useFaceForAvatar";



	//默认头像的地址 七牛的地址
	public static final String SUPERID_DEFAULTAVATAR = BASEQINIU +"res/avatar.png";
	
	/**
	 * The three AGREEITEM addresses differ only in file suffix (none, _zh, _en) and share the
	 * BASEQINIU prefix with the default avatar.
	 */
	public static final String SUPERID_AGREEITEMURL = BASEQINIU + "html/fwtk.html";
	public static final String SUPERID_AGREEITEMTWURL = BASEQINIU + "html/fwtk_zh.html";

	public static final String SUPERID_AGREEITEMENURL = BASEQINIU + "html/fwtk_en.html";

	//编辑用户资料返回的结果值
	public static final int EDITINFO_BACK = 201;

	public static final int EDITINFO_SAVE = 202;


	public static final int REQUESTCODE_LCOUNTRYSELE = 80;

	/**
	 * 80 and 81 are distinct from each other and from every other int here, so the two results can
	 * be told apart when they return.
	 */
	public static final int REQUESTCODE_RCOUNTRYSELE = 81;


	public static final String SMSNUM = "10690091185000";

	// sd根路径
	public final static String SD_ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
	/**
	 * The trailing slash lets a file name be appended directly, as in TEMP_PATH + "a.jpg".
	 * SD_ROOT_PATH is not a constant expression; it is read from Environment once, when SDKConfig
	 * is initialized, and then kept.
	 */
	public static final String TEMP_PATH = SD_ROOT_PATH + "/.SuperID/";


}
