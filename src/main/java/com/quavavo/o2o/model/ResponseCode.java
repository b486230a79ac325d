package com.quavavo.o2o.model;

/**
 * 返回码
 */
public class ResponseCode {

	/**
	 * Codes run in bands: 1xx missing or malformed request fields, 2xx values present but
	 * rejected, 3xx access rules.
	 */
	public static final int CODE_SUCCESS = 0;

	public static final int CODE_NULLAPPKEY = 101;
	public static final int CODE_NULLDEVICEID = 102;
	public static final int CODE_NULLSIGNMETHOD = 103;
	public static final int CODE_NULLSINGNINFO = 104;
	public static final int CODE_ERRORTIMESTAMP = 105;
	public static final int CODE_ERRORPLAINTEXT = 106;
	public static final int CODE_NOENCRYPTMETHOD = 107;
	public static final int CODE_NOMSGENCRYPTED = 108;
	public static final int CODE_NOAPPKEY = 201;
	public static final int CODE_ERRORSESSIONID = 202;
	public static final int CODE_SIGNMETHOD = 203;
	public static final int CODE_ERRORSIGNINFO = 204;
	public static final int CODE_ERRORENCRYPTMETHOD = 205;
	public static final int CODE_ENTRY_OUT = 206;
	public static final int CODE_SALT_OUT = 207;
	public static final int CODE_DECODE_FAILED = 208;
	public static final int CODE_ENCODE_FAILED = 209;
	public static final int CODE_NOAUTH = 301;
	public static final int CODE_NOLOGIN = 302;

	/**
	 * Outcome codes kept apart from the 0-based band; 200 is not a key in getDesc, so it describes
	 * as unknown.
	 */
	public static final int CODE_SUCCESS_200 = 200;
	public static final int CODE_FAILED = 401;
	public static final int CODE_ERROR = 503;

	/**
	 * Field names use underscores to match the keys of the response payload.
	 */
	public String response_code;
	public String response_desc;

	public AuthInfo auth_info;
	public String public_key;
	public String private_key;
	public String salt_key;
	public String timestamp;

	/**
	 * Maps a code to its user-facing Chinese text; CODE_SALT_OUT, CODE_ENCODE_FAILED and
	 * CODE_SUCCESS_200 have no case and fall to "未知错误", as does any unlisted value.
	 */
	public static String getDesc(int statusCode) {
		switch (statusCode) {
		case CODE_SUCCESS:
			return "请求处理成功";
		case CODE_NULLAPPKEY:
			return "appkey不能为空";
		case CODE_NULLDEVICEID:
			return "deviceid不能为空";
		case CODE_NULLSIGNMETHOD:
			return "sign_method不能为空";
		case CODE_NULLSINGNINFO:
			return "sign_info不能为空";
		case CODE_ERRORTIMESTAMP:
			return "timestamp不能为空/格式不正确";
		case CODE_ERRORPLAINTEXT:
			return "msg_plaintext格式不正确";
		case CODE_NOENCRYPTMETHOD:
			return "encrypt_method不能为空";
		case CODE_NOMSGENCRYPTED:
			return "msg_encrypted不能为空";
		case CODE_NOAPPKEY:
			return "appkey不存在";
		case CODE_ERRORSESSIONID:
			return "sessionid不正确或者已过期";
		case CODE_SIGNMETHOD:
			return "sign_method不正确";
		case CODE_ERRORSIGNINFO:
			return "sign_info验证失败";
		case CODE_ERRORENCRYPTMETHOD:
			return "encrypt_method不正确";
		case CODE_ENTRY_OUT:
			return "盐值已过期";
		case CODE_DECODE_FAILED:
			return "请求解密失败";
		case CODE_NOAUTH:
			return "此appkey没有访问该url的权限";
		case CODE_NOLOGIN:
			return "该url需登录后才能访问";
		case CODE_FAILED:
			return "请求处理失败";
		case CODE_ERROR:
			return "连接失败";
		default:
			return "未知错误";
		}
	}
}
