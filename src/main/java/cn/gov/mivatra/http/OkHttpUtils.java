/*
 * Puts one shared OkHttpClient behind static helpers that differ only in how they encode
 * parameters and which headers they add. Every helper builds a Request.Builder and hands it to the
 * private enqueue. enqueue sends the request asynchronously and turns the body into a String or a
 * Gson-parsed object, chosen by the callback's type argument. It then posts the success or the
 * failure to the main thread through one Handler. An interceptor on the client passes every URL
 * through redirect before it is sent.
 */
package cn.gov.mivatra.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.gov.mivatra.BuildConfig;
import cn.gov.mivatra.app.MyApplication;
import cn.gov.mivatra.utils.DeviceUtil;
import cn.gov.mivatra.utils.PreferenceUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求工具类。所有请求共用一个 OkHttpClient（图片加载也用它），回调在主线程执行。
 * 系统属性 mivatra.server（如 http://127.0.0.1:8080）设置后，每个请求保留路径和参数，改发到该地址。
 */
public class OkHttpUtils {

    /**
     * Used by jsonBody for the JSON helpers; FORM is used only by bytePost.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    /**
     * Created lazily by getInstance.
     */
    private static OkHttpUtils mInstance;

    public OkHttpClient mOkHttpClient;
    /**
     * Bound to the main looper, so every onSuccess and onFailure runs on the UI thread.
     */
    private final Handler mDelivery;
    private final Gson mGson = new Gson();

    private OkHttpUtils() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(redirect(chain.request().url().toString())).build()))
                .build();
        mDelivery = new Handler(Looper.getMainLooper());
    }

    /**
     * Synchronized so concurrent first calls still create a single client.
     */
    public static synchronized OkHttpUtils getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpUtils();
        }
        return mInstance;
    }

    /**
     * 设置了 mivatra.server 时，把地址的协议、主机和端口换成它的，路径和参数不变；未设置时原样返回。
     */
    public static String redirect(String url) {
        String server = System.getProperty("mivatra.server");
        // An unset or unparseable property, or an unparseable url, returns the url unchanged.
        HttpUrl origin = server == null ? null : HttpUrl.parse(server);
        HttpUrl target = HttpUrl.parse(url);
        if (origin == null || target == null) {
            return url;
        }
        // For example, a url with path /news/list and query id=7 keeps both but takes the
        // property's scheme, host and port; with no explicit port in the property, its scheme's
        // default port is used.
        return target.newBuilder().scheme(origin.scheme()).host(origin.host()).port(origin.port()).build().toString();
    }

    /**
     * 参数以 JSON 提交
     */
    public static <T> void jsonPost(String url, ResultCallback<T> callback, Map<String, ?> params) {
        getInstance().enqueue(new Request.Builder().url(url).post(jsonBody(params)), callback);
    }

    /**
     * 参数以表单提交
     */
    public static <T> void post(String url, ResultCallback<T> callback, Map<String, ?> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // Null values are sent as empty strings; a null map gives an empty form.
                builder.add(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
        }
        getInstance().enqueue(new Request.Builder().url(url).post(builder.build()), callback);
    }

    /**
     * 参数编码成表单字节串后提交（登录、注册、验证码、密码）
     */
    public static <T> void bytePost(String url, ResultCallback<T> callback, Map<String, ?> params) {
        // The placeholder URL exists only to reuse HttpUrl's query encoding; the host is never
        // contacted.
        HttpUrl.Builder query = new HttpUrl.Builder().scheme("http").host("localhost");
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                query.addQueryParameter(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
        }
        // encodedQuery is null when no parameters were added, which gives an empty body.
        String encoded = query.build().encodedQuery();
        byte[] bytes = (encoded == null ? "" : encoded).getBytes();
        getInstance().enqueue(new Request.Builder().url(url).post(RequestBody.create(FORM, bytes)), callback);
    }

    public static <T> void get(String url, ResultCallback<T> callback) {
        // Plain GET with no device headers and no query encoding.
        getInstance().enqueue(new Request.Builder().url(url).get(), callback);
    }

    /**
     * JSON 提交，带设备信息请求头
     */
    public static <T> void postJsonDevice(String url, ResultCallback<T> callback, Map<String, ?> params) {
        getInstance().enqueue(deviceHeaders(new Request.Builder().url(url).post(jsonBody(params))), callback);
    }

    /**
     * JSON 提交，带设备信息和用户 token 请求头
     */
    public static <T> void postJsonToken(String url, ResultCallback<T> callback, Map<String, ?> params) {
        Request.Builder builder = deviceHeaders(new Request.Builder().url(url).post(jsonBody(params)));
        Context context = MyApplication.getInstance();
        if (context != null) {
            // The token is empty when none is stored; without an application instance, neither the
            // token nor deviceId is added.
            builder.header("token", PreferenceUtils.getStringPreference("defenseUserIdentifier", "", context));
        }
        getInstance().enqueue(builder, callback);
    }

    /**
     * GET，参数拼在地址后，带设备信息请求头
     */
    public static <T> void getObj(String url, ResultCallback<T> callback, Map<String, ?> params) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        // Parameters are appended only when the url parses and params is non-null.
        if (httpUrl != null && params != null) {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
            url = urlBuilder.build().toString();
        }
        getInstance().enqueue(deviceHeaders(new Request.Builder().url(url).get()), callback);
    }

    private static RequestBody jsonBody(Map<String, ?> params) {
        // A null map is sent as an empty JSON object.
        return RequestBody.create(JSON, getInstance().mGson.toJson(params == null ? new HashMap<String, Object>() : params));
    }

    private static Request.Builder deviceHeaders(Request.Builder builder) {
        Context context = MyApplication.getInstance();
        if (context != null) {
            // deviceId depends on the application instance, while appVersion and os are always
            // added.
            builder.header("deviceId", DeviceUtil.getUniqueID(context));
        }
        return builder.header("appVersion", BuildConfig.VERSION_NAME).header("os", "Android");
    }

    private <T> void enqueue(Request.Builder builder, final ResultCallback<T> callback) {
        final Request request;
        // Build errors are delivered through onFailure on the main thread instead of being thrown
        // to the caller.
        try {
            request = builder.build();
        } catch (Exception e) {
            sendFailure(callback, e);
            return;
        }
        // OkHttp runs this callback on a background thread, hence the Handler posts below.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read before the status check, so it is consumed on every path.
                    String body = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        // A non-2xx status becomes a failure carrying the code and the request
                        // URL.
                        throw new IOException("HTTP " + response.code() + " " + request.url());
                    }
                    // A String callback gets the raw text; any other type is parsed by Gson, and a
                    // parse error goes to onFailure.
                    final Object result = callback.mType == String.class ? body : mGson.fromJson(body, callback.mType);
                    mDelivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess((T) result);
                        }
                    });
                } catch (Exception e) {
                    sendFailure(callback, e);
                } finally {
                    // Closes the response whether parsing succeeded or threw.
                    response.close();
                }
            }
        });
    }

    private void sendFailure(final ResultCallback<?> callback, final Exception e) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(e);
            }
        });
    }

    /**
     * 请求结果回调。T 为 String 时直接给出响应文本，否则用 Gson 解析成 T。
     */
    public abstract static class ResultCallback<T> {
        final Type mType;

        public ResultCallback() {
            // Reads T from the anonymous subclass, so new ResultCallback<List<Foo>>(){} yields a
            // ParameterizedType for Gson.
            Type superclass = getClass().getGenericSuperclass();
            Type type = superclass instanceof ParameterizedType
                    ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : String.class;
            // A type variable or wildcard, or a superclass that is not parameterized, falls back
            // to String, so the raw body is delivered.
            mType = type instanceof Class || type instanceof ParameterizedType ? type : String.class;
        }

        public abstract void onSuccess(T response);

        public abstract void onFailure(Exception e);
    }
}
