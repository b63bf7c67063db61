/*
 * Adds device and app-version fields to a request parameter map, or to a new map when given null.
 * The caller's map is changed in place and returned, and keys already present with the same names
 * are overwritten. The signing variant also adds a millisecond timestamp, a stored IP and the
 * device id.
 */
package cn.gov.mivatra.utils;

import android.content.Context;

import java.util.HashMap;

public class ParamsUtils
{

	public static HashMap<String, String> getSignParamsMap(Context context, HashMap<String, String> params)
	{
		if (params == null) params = new HashMap<>();
		int versionCode = DeviceParameter.getCurrentVersionCode();
		float width = DeviceParameter.getScreenWidth();
		float height = DeviceParameter.getScreenHeight();
		/*签名的参数*/
		params.put("timestamp", System.currentTimeMillis() + "");
		params.put("ip", PreferenceUtils.getStringPreference("defenseUserIP", "0.0.0.0", context));
		params.put("devicetype", 2 + "");
		// The floats are concatenated as Java prints them, so a 1080 by 1920 screen gives
		// 1080.0x1920.0.
		params.put("device_size", width + "x" + height);
		params.put("version", versionCode + "");
		params.put("uuid", DeviceParameter.getDeviceId());
		return params;
	}

	public static HashMap<String, String> getWholeParamsMap(HashMap<String, String> params)
	{
		if (params == null) params = new HashMap<>();
		int versionCode = DeviceParameter.getCurrentVersionCode();
		float width = DeviceParameter.getScreenWidth();
		float height = DeviceParameter.getScreenHeight();
		params.put("version", versionCode + "");
		params.put("devicetype", 2 + "");
		params.put("device_size", width + "x" + height);
		return params;
	}

	public static HashMap<String, String> getDeviceSizeParamsMap(HashMap<String, String> params)
	{
		if (params == null) params = new HashMap<>();
		float width = DeviceParameter.getScreenWidth();
		float height = DeviceParameter.getScreenHeight();
		params.put("device_size", width + "x" + height);
		return params;
	}
}
