/*
 * Builds the query string for a tracking request from a Webdig object, the loaded properties,
 * device state and CookieTools values. formatParameter turns the Webdig fields into a map with
 * StringUtils.getFieldValue. It then joins three groups: general page data starting with "?",
 * local device data, and cookie data. Most map values pass through StringUtils.escape, while
 * property values and fixed values go in as they are. In the cookie group, s is read before
 * setCookieId may create "wdcid". On the first request, s is therefore "0" while r already holds
 * the new id.
 */
package com.dranovex.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.dranovex.entity.Webdig;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

public class WebdigTools {

	/**
	 * Joins the values as given, with no escaping. A null argument becomes the text "null". The
	 * leading "?" means this group must come first.
	 */
	public static String getGeneralInfo(String z, String a, String b,
			String B, String c, String d, String e, String f, String H, String E) {
		String params = "";
		params = params + "?z=" + z + "&a=" + a + "&b=" + b + "&B=" + B + "&c=" + c
				+ "&d=" + d + "&e=" + e + "&f=" + f + "&H=" + H + "&E=" + E;
		return params;
	}
	
	/**
	 * Starts with "&", so it only makes sense appended after the general group.
	 */
	public static String getLocalInfo(String i, String j, String k,
			String l, String m, String n, String o) {
		String params = "";
		params = params + "&i=" + i + "&j=" + j + "&k=" + k + "&l=" + l + "&m=" + m
				+ "&n=" + n + "&o=" + o;
		return params;
	}
	
	public static String getCookieInfo(String r, String s, String t, String u) {
		String params = "";
		params = params + "&r=" + r + "&s=" + s + "&t=" + t + "&u=" + u;
		return params;
	}
	
	/**
	 * prop must be non-null, because formatPatition and formatHostName call getProperty on it
	 * directly.
	 */
	public static String formatParameter(Context context, Properties prop, Webdig web) {
		//获取需要传递的参数
		Map<String, String> webMap = StringUtils.getFieldValue(web);
		String params = "";
		//一般参数
		String z = formatPatition(prop);
		String a = formatTime();
		String b = formatTitle(webMap);
		String B = formatCharset();
		String c = formatMeta(webMap);
		String d = formatReferrer(webMap);
		String e = formatHomePage(webMap);
		String f = formatFileSize(webMap);
		String H = formatHostName(prop);
		String E = formatHostErr();
		params = params + getGeneralInfo(z,a,b,B,c,d,e,f,H,E);
		
		//本地参数
		String i = formatLanguage();
		String j = formatJavaEnable();
		String k = formatDisplay(context);
		String l = formatColorDepth();
		String m = formatFlashVersion(webMap);
		String n = formatConnectionType(webMap);
		String o = formatTimeZoneOffset();
		params = params + getLocalInfo(i,j,k,l,m,n,o);
		
		//Cookie参数
		String s = formatContainsCookie(context);
		setCookieId(context, web);
		String r = formatCookieId(context);
		String t = formatLastTime(context);
		String u = formatVisitTimeout(context);
		params = params + getCookieInfo(r,s,t,u);
		return params;
	}
	
	// 获取对应项目设置的分区
	private static String formatPatition(Properties prop) {
		if (prop.getProperty("z") != null) {
			return "" + prop.getProperty("z");
		} else {
			return "";
		}
	}

	// 准备访问的时间戳
	private static String formatTime() {
		// The millis are cast to int, which keeps only the low 32 bits. For example, 0x1000000FF
		// becomes 0xFF and gives "ff". A negative int yields eight hex digits of its
		// two's-complement form.
		String time = Integer.toHexString((int)System.currentTimeMillis());
		return "" + time;
	}

	// 文档标题
	private static String formatTitle(Map<String, String> webMap) {
		String title = "";
		if (webMap != null) {
			// A non-null but empty title takes this branch, so the locationHref fallback applies
			// only when the title is null.
			if (webMap.get("title") != null) {
				title = "" + StringUtils.escape(webMap.get("title"));
			} else if ((webMap.get("title") == null || "".equals(webMap
					.get("title")))
					&& webMap.get("locationHref") != null) {// 如果title不存在则取路径
				title = "" + StringUtils.escape(webMap.get("locationHref"));
			}
		}
		return title;
	}

	// 文档字符集
	private static String formatCharset() {
		String charset = System.getProperty("file.encoding");
		if (charset != null && !"".equals(charset)) {
			return "" + charset;
		} else {
			return "";
		}
	}

	//webdig meta参数合并
	private static String formatMeta(Map<String, String> webMap) {
		String meta = "";
		String wdmetas = "";
		if (webMap != null) {
			// A null href gives the text "null?" here.
			meta = webMap.get("locationHref") + "?";
			wdmetas = "_wdmd=" + StringUtils.escape(webMap.get("editor")) + "&";
			wdmetas += "_wdxid=000000000000000000000000000000000000000000&";// 基础SDK里暂不获取Webdig
																			// ID
			wdmetas += "_wdc=" + StringUtils.escape(webMap.get("catalogs"))
					+ "&";
			if (webMap.get("subject") != null) {
				wdmetas += "_wds=" + StringUtils.escape(webMap.get("subject"))
						+ "&";
			}
			// The three parts are joined without separators. When all three keys are absent, the
			// result is "000".
			wdmetas += "_wdt="
					+ StringUtils.escape(webMap.containsKey("filetype") ? webMap
							.get("filetype") : "0")
					+ StringUtils
							.escape(webMap.containsKey("publishedtype") ? webMap
									.get("publishedtype") : "0")
					+ StringUtils
							.escape(webMap.containsKey("pagetype") ? webMap
									.get("pagetype") : "0") + "&";
			if (webMap.get("editor") != null) {
				wdmetas += "_wda="
						+ StringUtils.escape(webMap.get("editor")) + "&";
			}
			if (webMap.get("author") != null) {
				wdmetas += "_wda2="
						+ StringUtils.escape(webMap.get("author")) + "&";
			}
			if (webMap.get("contentid") != null) {
				wdmetas += "_wdci="
						+ StringUtils.escape(webMap.get("contentid")) + "&";
			}
			if (webMap.get("publishdate") != null) {
				wdmetas += "_wdp="
						+ StringUtils.escape(webMap.get("publishdate")) + "&";
			}
			if (webMap.get("source") != null) {
				wdmetas += "_wdori="
						+ StringUtils.escape(webMap.get("source")) + "&";
			}
			if (webMap.get("sourcetype") != null) {
				wdmetas += "_wdot="
						+ StringUtils.escape(webMap.get("sourcetype"));
			}
			meta += wdmetas;
			// Only the sourcetype segment adds no trailing "&", so this trim applies when
			// sourcetype is absent.
			if (meta.endsWith("&")) {
				meta = meta.substring(0, meta.length() - 1);
			}
		}
		// The whole string is escaped again, so values already escaped above are escaped twice. A
		// null map returns the escaped empty string.
		return StringUtils.escape(meta);
	}

	// 获取来路
	private static String formatReferrer(Map<String, String> webMap) {
		String referrer = "";
		if (webMap != null && webMap.get("referrer") != null) {
			referrer = "" + StringUtils.escape(webMap.get("referrer"));
		}
		return referrer;
	}

	// 获取是否是首页的变量
	private static String formatHomePage(Map<String, String> webMap) {
		String isHomePage = "";
		if (webMap != null && webMap.get("isHomePage") != null) {
			isHomePage = "" + StringUtils.escape(webMap.get("isHomePage"));
		}
		return isHomePage;
	}

	// 文件大小变量
	private static String formatFileSize(Map<String, String> webMap) {
		String fileSize = "";
		if (webMap != null && webMap.get("fileSize") != null) {
			fileSize = "" + StringUtils.escape(webMap.get("fileSize"));
		}
		return fileSize;
	}

	// 主机名称
	private static String formatHostName(Properties prop) {
		if (prop.getProperty("hostname") != null) {
			return "" + prop.getProperty("hostname");
		} else {
			return "";
		}
	}

	// 主机错误变量
	private static String formatHostErr() {
		String ip = "";
		try {
			ip = InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			e.printStackTrace();
			ip = "";
		}
		// Returns "1" when a local host address resolves to a non-empty string, and "0" otherwise.
		if (ip != null && !"".equals(ip)) {
			return "" + "1";
		} else {
			return "" + "0";
		}
	}

	// 访客语言类型
	private static String formatLanguage() {
		Locale locale = Locale.getDefault();
		String countryCode = locale.getCountry();
		// For example, "en-US"; a locale with no country gives "en-".
		return locale.getLanguage()+"-"+ countryCode;
	}

	// 访客的分辨率
	private static String formatDisplay(Context context) {
		DisplayMetrics dmInfo = context.getResources().getDisplayMetrics();
		int display_w = dmInfo.widthPixels;
		int display_h = dmInfo.heightPixels;
		// Pixel width and height, for example "1080x1920", passed through escape.
		return "" + StringUtils.escape(display_w+"x"+display_h);
	}

	// 访客机器是否支持java
	private static String formatJavaEnable() {
		return "1";
	}

	// 访客电脑色彩位数
	private static String formatColorDepth() {
		return "1";
	}

	// 访客终端flashplyaer版本变量
	private static String formatFlashVersion(Map<String, String> webMap) {
		String flashVersion = "";
		if (webMap != null && webMap.get("flashVersion") != null) {
			flashVersion = "" + StringUtils.escape(webMap.get("flashVersion"));
		}
		return flashVersion;
	}

	// 网络类型
	private static String formatConnectionType(Map<String, String> webMap) {
		String connectionType = "";
		if (webMap != null && webMap.get("connectionType") != null) {
			connectionType = "" + StringUtils.escape(webMap.get("connectionType"));
		}
		return connectionType;
	}

	// 时区变量
	private static String formatTimeZoneOffset() {
		Calendar calendar=Calendar.getInstance(); 
		// Zone and DST offsets in milliseconds are divided down to whole hours, truncating.
		// UTC+5:30 gives 19800000 / 60000 = 330, then 330 / 60 = 5, so "5".
		int timeHour = (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET))/60000/60; 
		return "" + timeHour;
	}
	
	//客户端ID
	private static String formatCookieId(Context context) {
		String cookieid = "";
		CookieTools cookie = CookieTools.getInstance(context);
		if (cookie.hasCookie("wdcid")) {
			cookieid = cookie.getCookie("wdcid");
		}
		// Empty when no "wdcid" cookie exists yet.
		return cookieid;
	}
	
	//客户端是否开启COOKIES
	private static String formatContainsCookie(Context context) {
		CookieTools cookie = CookieTools.getInstance(context);
		// Returns "1" exactly when "wdcid" is already stored.
		if (cookie.hasCookie("wdcid")) {
			return "1";
		} else {
			return "0";
		}
	}
	
	//上次访问时间
	private static String formatLastTime(Context context) {
		String time = "";
		CookieTools cookie = CookieTools.getInstance(context);
		// A missing or empty value becomes "0", the same value ifVisitTimeout treats as having no
		// previous visit.
		if (cookie.hasCookie("wdlast") && !"".equals(cookie.getCookie("wdlast"))) {
			time = cookie.getCookie("wdlast");
		} else {
			time = "0";
		}
		return "" + time;
	}

	// 访问超时变量
	private static String formatVisitTimeout(Context context) {
		// Returns "1" when the stored last visit is missing, "0", or at least 1800 seconds old.
		boolean vto = HttpConnectUtils.ifVisitTimeout(context);
		if (vto) {
			return "1";
		} else {
			return "0";
		}
	}
	
	/**
	 * formatParameter calls this copy. It follows the same rule as HttpConnectUtils.setCookieId:
	 * create "wdcid" once, from the href (or 10 random characters), the SIM serial and the current
	 * millis, hashed with WDHash.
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
