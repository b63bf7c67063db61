/*
 * Static wrappers over one private SharedPreferences file, so every key saved here lands in the
 * same store, and callers that use the same key read each other's values. Each writer opens an
 * editor, sets or removes values, then calls apply. apply updates memory at once and writes to
 * disk in the background without reporting failure. Readers return the given default, or false for
 * the two-argument boolean getter, when the key is absent.
 */
package cn.gov.mivatra.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils
{

	/**
	 * Every method opens this one file name; changing it would leave values stored under the old
	 * name unreachable.
	 */
	private static final String CONFIG_FILE_NAME = "Defense_Online";

	public static void saveBoolPreference(String key, boolean value,
			Context context)
	{
		SharedPreferences.Editor settings = context.getSharedPreferences(
				CONFIG_FILE_NAME, Context.MODE_PRIVATE).edit();
		settings.putBoolean(key, value);
		settings.apply();

	}

	/**
	 * 获取<code>boolean</code>类型的数据
	 * 
	 * @param key
	 *            To The key
	 * @param defaultValue
	 *            The default value
	 * @return value
	 */
	public static boolean getBoolPreference(String key, boolean defaultValue,
			Context context)
	{
		SharedPreferences settings = context.getSharedPreferences(
				CONFIG_FILE_NAME, Context.MODE_PRIVATE);
		// Reading a key stored with another type, for example a String read here as a boolean,
		// throws ClassCastException rather than returning the default.
		return settings.getBoolean(key, defaultValue);
	}

	public static boolean getBoolPreference(String key, Context context)
	{
		SharedPreferences settings = context.getSharedPreferences(
				CONFIG_FILE_NAME, Context.MODE_PRIVATE);
		return settings.getBoolean(key, false);
	}

	/**
	 * 存储<code>String</code>类型的数据
	 * 
	 * @param key
	 *            To The key
	 * @param value
	 *            The value
	 */
	public static void saveStringPreference(String key, String value,
			Context context)
	{
		SharedPreferences.Editor settings = context.getSharedPreferences(
				CONFIG_FILE_NAME, Context.MODE_PRIVATE).edit();
		settings.putString(key, value);
		settings.apply();
	}

	/**
	 * 获取<code>stirng</code>类型的数据
	 * 
	 * @param key
	 *            To The key
	 * @param defaultValue
	 *            The default value
	 * @return value
	 */
	public static String getStringPreference(String key, String defaultValue,
			Context context)
	{
		SharedPreferences settings = context.getSharedPreferences(
				CONFIG_FILE_NAME, Context.MODE_PRIVATE);
		return settings.getString(key, defaultValue);
	}

	/**
	 * 存储<code>long</code>类型的数据
	 * 
	 * @param key
	 *            To The key
	 * @param value
	 *            The value
	 */
	public static void saveLongPreference(String key, long value,
			Context context)
	{
		SharedPreferences.Editor settings = context.getSharedPreferences(
				CONFIG_FILE_NAME, Context.MODE_PRIVATE).edit();
		settings.putLong(key, value);
		settings.apply();
	}

	/**
	 * 获取<code>long</code>类型的数据
	 * 
	 * @param key
	 *            To The key
	 * @param defaultValue
	 *            The default value
	 * @return value
	 */
	public static long getLongPreference(String key, long defaultValue,
			Context context)
	{
		SharedPreferences settings = context.getSharedPreferences(
				CONFIG_FILE_NAME, Context.MODE_PRIVATE);
		return settings.getLong(key, defaultValue);
	}

	public static void saveIntPreference(String key, int value, Context context)
	{
		SharedPreferences.Editor settings = context.getSharedPreferences(
				CONFIG_FILE_NAME, Context.MODE_PRIVATE).edit();
		settings.putInt(key, value);
		settings.apply();
	}

	public static int getIntPreference(String key, int defaultValue,
			Context context)
	{
		SharedPreferences settings = context.getSharedPreferences(
				CONFIG_FILE_NAME, Context.MODE_PRIVATE);
		return settings.getInt(key, defaultValue);
	}

	/**
	 * 删除某个key
	 * 
	 * @param key
	 *            To The key
	 */
	public static void removePreference(String key, Context context)
	{
		SharedPreferences.Editor settings = context.getSharedPreferences(
				CONFIG_FILE_NAME, Context.MODE_PRIVATE).edit();
		// Removing a key that is not present leaves the file unchanged.
		settings.remove(key);
		settings.apply();
	}

	/**
	 * Clears every key in the file, including values other classes rely on, such as defenseUserIP,
	 * which ParamsUtils then reads as 0.0.0.0.
	 */
	public static void deleteAll(Context context)
	{
		context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE)
				.edit().clear().apply();
	}

}
