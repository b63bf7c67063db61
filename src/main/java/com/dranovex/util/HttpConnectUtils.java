/*
 * Sends one tracking GET request for each send call. The properties loaded from the
 * "dranovex.properties" asset are kept in one static Properties object that every method shares.
 * doGet builds the query string with WebdigTools.formatParameter, prefixes it with an address
 * built from serverIP, port and servername, and runs the request with Apache Commons HttpClient. A
 * 200 response records the visit time in the "wdlast" cookie, and ifVisitTimeout compares that
 * cookie against a 30-minute window.
 */
package com.dranovex.util;

import android.content.Context;
import android.util.Log;

import cn.gov.mivatra.http.OkHttpUtils;

import com.dranovex.entity.Webdig;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;

public class HttpConnectUtils {

	private static final String TAG_STRING = "TAG_DRANOVEX";
	
	/**
	 * Once getProp has run, this is non-null even if loading failed; after a failure it is empty
	 * or partly filled, and lookups return null.
	 */
	private static Properties prop;
	
	/**
	 * Loads only on the first call. Errors are logged and swallowed, so callers never see an
	 * exception from here.
	 */
	private static Properties getProp(Context context) {
		if (prop == null) {
			try {
				prop=new Properties();
				InputStream in = context.getAssets().open("dranovex.properties");
				try {
					prop.load(in);
				} finally {
					// The finally block closes the asset stream even when load throws.
					in.close();
				}
			} catch (Exception e) {
				Log.i(TAG_STRING, "读取配置文件失败:"+e.getMessage());
			}
		}
		return prop;
	}
	
	public static void send(Context context, Webdig wd) {
		// Loading first matters because doGet passes the static prop straight to formatParameter.
		getProp(context);
		doGet(context, wd);
	}
	
	private static String getIpAddress(Context context) {
		String ip = "";
		if (prop == null) {
			prop = getProp(context);
		}
		if (prop.getProperty("port") != null && prop.getProperty("serverIP") != null && prop.getProperty("servername") != null) {
			ip = OkHttpUtils.redirect("http://"+prop.getProperty("serverIP")+prop.getProperty("port")+"/"+prop.getProperty("servername"));
		}
		return ip;
	}
	
	private static void doGet(Context context, Webdig wd) {
		String params = WebdigTools.formatParameter(context, prop, wd);
		String address = getIpAddress(context);
		HttpClient client = new HttpClient();
		GetMethod method = new GetMethod(address + params);
		Log.i(TAG_STRING, address+params);
		String appName = context.getResources().getString(context.getApplicationInfo().labelRes);
		// The user agent is the app's label, a slash, then the system http.agent value.
		method.getParams().setParameter(HttpMethodParams.USER_AGENT, appName+"/"+System.getProperty("http.agent"));
		method.getParams().setParameter(HttpMethodParams.SO_TIMEOUT, 5000);
		method.getParams().setParameter(HttpMethodParams.RETRY_HANDLER,
				new DefaultHttpMethodRetryHandler());
		client.getHostConfiguration().getParams().setParameter("Connection", "close");
		try {
			int statusCode = client.executeMethod(method);
			if (statusCode != HttpStatus.SC_OK) {
				Log.i(TAG_STRING, "请求服务器端失败:" + method.getStatusLine());
			} else {
				// Only a 200 reply touches "wdlast"; errors and exceptions are just logged, so a
				// failed send leaves the last-visit time unchanged.
				setLastTimeCookie(context);
				method.releaseConnection();
			}
		} catch (HttpException e) {
			Log.i(TAG_STRING, "请求服务器端失败:"+e.getMessage());
		} catch (IOException e) {
			Log.i(TAG_STRING, "请求服务器端失败:"+e.getMessage());
		} finally {
			method.releaseConnection();
		}
	}
	
	/**
	 * The time is stored in seconds. An existing value is replaced only after a timeout: with 1000
	 * stored, a call at 2000 keeps it, and a call at 2800 replaces it (2800 - 1000 = 1800).
	 */
	public static void setLastTimeCookie(Context context) {
		String time = String.valueOf((System.currentTimeMillis()) / 1000);
		CookieTools cookie = CookieTools.getInstance(context);
		if (cookie.hasCookie("wdlast")) {
			boolean visitTimeout = ifVisitTimeout(context);
			if (visitTimeout) {
				cookie.saveCookie("wdlast", time);
			}
		} else {
			cookie.saveCookie("wdlast", time);
		}
	}
	
	public static boolean ifVisitTimeout(Context context) {
		CookieTools cookie = CookieTools.getInstance(context);
		// A missing cookie or a value of "0" counts as a timeout. Any other value is parsed as
		// epoch seconds, and a gap of 30*60 = 1800 seconds or more is a timeout.
		if (cookie.hasCookie("wdlast") && !"0".equals(cookie.getCookie("wdlast"))) {
			long lastTime = Long.parseLong(cookie.getCookie("wdlast"));
			long nowTime = (System.currentTimeMillis()) / 1000;
			if (nowTime - lastTime < 30*60) {
				return false;
			} else {
				return true;
			}
		} else {
			return true;
		}
	}
	
	/**
	 * Runs only while "wdcid" is absent. The seed is the location href, or 10 random characters
	 * when the href is empty; it is joined with the SIM serial and the current millis and then
	 * passed through WDHash.
	 */
	public static void setCookieId(Context context, Webdig wd) {
		CookieTools cookie = CookieTools.getInstance(context);
		if (!cookie.hasCookie("wdcid")) {
			String cookieid = wd.getLocationHref();
			if ("".equals(cookieid)) {
				cookieid = StringUtils.getRandomString(10);
			}
			String nowtime = String.valueOf(System.currentTimeMillis());
			cookieid = StringUtils.WDHash(cookieid+wd.getSimSerialNumber()+nowtime);
			cookie.saveCookie("wdcid", cookieid);
		}
	}
	
}
