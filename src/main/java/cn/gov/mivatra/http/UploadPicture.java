/*
 * Sends form fields and files to a server as one multipart/form-data request over
 * HttpURLConnection and returns the server's reply. The public upload methods all go through post.
 * post opens the connection, writes a text part for each field and a file part for each file
 * between random UUID boundaries, and then writes the closing boundary. It reads the reply through
 * getResponseStringFromConnection, which unwraps gzip or deflate bodies and collects the text with
 * readStringFromInputStream. uploadPhotoToNet and uploadDefenseUserPhotoToNet turn the JSON reply
 * into beans with Gson, while upLoadVideo returns the raw string. getHttpsConnect separately
 * builds a POST connection that trusts only one supplied X.509 certificate. The static headers map
 * and timeouts are shared by every connection built here.
 */
package cn.gov.mivatra.http;

import cn.gov.mivatra.daily.bean.UserItemBean;
import cn.gov.mivatra.online.bean.DefenseUserBean;
import cn.gov.mivatra.utils.CheckUtils;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class UploadPicture {
    /**
     * Extra request headers that addHttpHeaders copies onto each HTTPS connection. While this map
     * is null or empty, no headers are added.
     */
    private static HashMap<String, String> headers;
    /**
     * Used as the chunk size for copying files and reading replies, and as the initial reply
     * buffer capacity when the content length is unknown.
     */
    private static final int DEFAULT_BUFFER_SIZE = 1024;
    /**
     * Timeouts are in milliseconds and are applied by getHttpsConnect and openHttpsConnection.
     */
    private static int connectTimeOut = 20000;
    private static int readTimeOut = 20000;

    /**
     * When post yields null or an empty string, the freshly created empty bean is returned instead
     * of a parsed one.
     */
    public static UserItemBean uploadPhotoToNet(String url, Map<String, String> param, Map<String, File> cameramap) {
        UserItemBean userItemBean = new UserItemBean();
        String result = null;// 返回结果字符串
        try {
            result = post(url, param, cameramap);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // 使用GSON、直接转成Bean对象
        if (!CheckUtils.isEmptyStr(result)) {
            Gson gson = new Gson();
            userItemBean = gson.fromJson(result, UserItemBean.class);
        }
        return userItemBean;
    }

    /**
     * Follows the same flow as uploadPhotoToNet, but the reply is parsed into a DefenseUserBean.
     */
    public static DefenseUserBean uploadDefenseUserPhotoToNet(String url, Map<String, String> param,
                                                              Map<String, File> cameramap) {
        DefenseUserBean userItemBean = new DefenseUserBean();
        String result = null;// 返回结果字符串
        try {
            result = post(url, param, cameramap);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // 使用GSON、直接转成Bean对象
        if (!CheckUtils.isEmptyStr(result)) {
            Gson gson = new Gson();
            userItemBean = gson.fromJson(result, DefenseUserBean.class);
        }
        return userItemBean;
    }

    /**
     * Passing null params means only file parts are sent. The raw reply string, or null, is
     * returned.
     */
    public static String upLoadVideo(String url,Map<String, File> fileMap){
        String result = null;
        try {
            result = post(url, null, fileMap);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return result;
    }

    /**
     * 上传图片
     *
     * @return 返回json字符串
     */
    @SuppressWarnings("rawtypes")
    private static String post(String url, Map<String, String> param, Map<String, File> fileMap) {
        // A new random boundary for each request makes it unlikely that the boundary text appears
        // inside a field value or file.
        String BOUNDARY = UUID.randomUUID().toString(); // 边界标识
        // 随机生成
        String PREFIX = "--", LINE_END = "\r\n";
        String CONTENT_TYPE = "multipart/form-data"; // 内容类型
        try {
            HttpURLConnection conn = null;
            // When redirect returns the URL unchanged, the connection comes from
            // openHttpsConnection, whose cast requires an https URL. Otherwise a plain connection
            // is opened on the redirected URL. No method is set there, but setDoOutput(true) makes
            // HttpURLConnection send a POST.
            conn = url.equals(OkHttpUtils.redirect(url)) ? openHttpsConnection(url) : (HttpURLConnection) new URL(OkHttpUtils.redirect(url)).openConnection();

            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("connection", "keep-alive");
            conn.setRequestProperty("Charsert", "UTF-8");
            conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);
            // getOutputStream connects, so every request property must be set before this line.
            DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());
            StringBuilder sb = null;
            if (param != null) {
                sb = new StringBuilder();
                // Each field becomes "--boundary", then its headers, a blank line, the value and
                // CRLF. For example, uid=5 yields a part whose body line is "5".
                for (Map.Entry<String, String> entry : param.entrySet()) { // 构建表单字段内容
                    sb.append(PREFIX);
                    sb.append(BOUNDARY);
                    sb.append(LINE_END);
                    String key = entry.getKey();
                    sb.append("Content-Disposition: form-data; name=\"" + key + "\"" + LINE_END);
                    sb.append("Content-Type: text/plain; charset=UTF-8" + LINE_END);
                    sb.append("Content-Transfer-Encoding: 8bit" + LINE_END);
                    sb.append(LINE_END);
                    sb.append(entry.getValue());
                    sb.append(LINE_END);
                }
                // getBytes uses the platform default charset for the field text.
                outStream.write(sb.toString().getBytes());
            }
            if (fileMap != null) {
                for (Map.Entry<String, File> entry : fileMap.entrySet()) { // 发送文件数据
                    StringBuilder sb1 = new StringBuilder();
                    sb1.append(PREFIX);
                    sb1.append(BOUNDARY);
                    sb1.append(LINE_END);
                    String key = entry.getKey();
                    sb1.append(
                            "Content-Disposition: form-data; name=\"" + key + "\"; filename=\"" + entry.getValue().getName() + "\"" + LINE_END);
                    // Every file part is declared image/png, whatever the file holds.
                    sb1.append("Content-Type: image/png; " + LINE_END);
                    sb1.append(LINE_END);
                    outStream.write(sb1.toString().getBytes());
                    // The file is streamed in 1024-byte chunks and closed in finally, even if a
                    // write fails.
                    InputStream is = new FileInputStream(entry.getValue());
                    try {
                        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
                        int len = 0;
                        while ((len = is.read(buffer)) != -1) {
                            outStream.write(buffer, 0, len);
                        }
                    } finally {
                        is.close();
                    }
                    // A CRLF ends the file data before the next boundary line.
                    outStream.write(LINE_END.getBytes());
                }
                // 请求结束标志
                byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();
                outStream.write(end_data);
                outStream.flush();

                // Reading the response code inside this call is what completes the request.
                String responseString = getResponseStringFromConnection(conn); // 根据连接，获取服务端的响应字符串
                return responseString;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when any step throws, and also when fileMap is null, since the reply is read
        // only inside the file branch.
        return null;
    }


    /**
     * 添加http请求头
     */
    private static void addHttpHeaders(HttpURLConnection conn) {
        // addRequestProperty appends values, so a header set earlier is kept alongside these.
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                conn.addRequestProperty(header.getKey(), header.getValue());
            }

        }

    }

    /**
     * 根据连接，获取服务端的响应字符串
     */
    private static String getResponseStringFromConnection(HttpURLConnection conn) throws IOException {
        String gzip = "gzip";
        String deflate = "deflate";
        InputStream inputStream;
        // For a 403 the body is read from the error stream, because getInputStream throws for
        // error statuses. Other error codes still go through getInputStream and throw IOException.
        int reponseCode = conn.getResponseCode();
        if (reponseCode == HttpURLConnection.HTTP_FORBIDDEN) {
            inputStream = conn.getErrorStream();
        } else {
            inputStream = conn.getInputStream();
        }
        String encoding = conn.getContentEncoding();
        // The content length is -1 when the server does not send one. It only sizes the initial
        // buffer.
        int length = conn.getContentLength();
        // Gzip is checked before deflate, and either decoder wraps the raw stream, so the reader
        // sees decompressed bytes.
        if (encoding != null && encoding.contains(gzip)) {
            inputStream = new GZIPInputStream(inputStream);
        } else if (encoding != null && encoding.contains(deflate)) {
            inputStream = new InflaterInputStream(inputStream);
        }
        String responseString = readStringFromInputStream(inputStream, length);
        return responseString;
    }

    /**
     * 根据输入流读取字符串数据
     */
    private static String readStringFromInputStream(InputStream is, int length) throws IOException {
        // For example, a length of -1 or 0 gives a capacity of 1024, while a length of 5000 gives
        // 5000.
        int len = length <= 0 ? DEFAULT_BUFFER_SIZE : length;
        StringBuilder out = null;
        BufferedReader br = null;
        try {

            // InputStreamReader without a charset decodes with the platform default.
            br = new BufferedReader(new InputStreamReader(is));

            out = new StringBuilder(len);
            char[] buf = new char[DEFAULT_BUFFER_SIZE];
            int l;
            while ((l = br.read(buf)) != -1) {
                out.append(buf, 0, l);
            }
            return out.toString();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException | ArrayStoreException e) {
            // ignored, null is returned
        } finally {
            try {
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 创建HttpsURLConnection
     */
    public static HttpsURLConnection getHttpsConnect(String testUrl, InputStream cert) throws IOException {
        try {

            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            Certificate ca = cf.generateCertificate(cert);
            // 创建一个默认类型的KeyStore，存储我们信任的证书
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with null initializes an empty key store, which setCertificateEntry
            // requires.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);
            // 创建一个TrustManager仅把KeyStore中的证书做为信任的锚点
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);
            SSLContext sslcontext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered.
            sslcontext.init(null, tmf.getTrustManagers(), null);
            HttpsURLConnection urlConnection = (HttpsURLConnection) new URL(testUrl).openConnection(); // 获得链接
            // 设置java链接https的sslFactory
            urlConnection.setSSLSocketFactory(sslcontext.getSocketFactory());
            urlConnection.setRequestMethod("POST");
            urlConnection.setConnectTimeout(connectTimeOut);// 设置连接超时时间
            urlConnection.setReadTimeout(readTimeOut);// 设置读取超时时间
            urlConnection.setRequestProperty("Accept-Encoding", "gzip, deflate");// 使用gzip进行压缩传输数据
            urlConnection.setRequestProperty("Accept-Charset", "UTF-8");
            addHttpHeaders(urlConnection);

            return urlConnection;
        } catch (Exception e) {
            throw new IOException(e);
        } finally {
            if (cert != null) {
                cert.close();
            }
        }
    }


    // https证书使用应用默认校验（系统证书及内置CA）。
    private static HttpsURLConnection openHttpsConnection(String strUrl) {
        HttpsURLConnection urlConnection = null;
        try {
            urlConnection = (HttpsURLConnection) new URL(strUrl).openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setConnectTimeout(connectTimeOut);// 设置连接超时时间
            urlConnection.setReadTimeout(readTimeOut);// 设置读取超时时间
            urlConnection.setRequestProperty("Accept-Encoding", "gzip, deflate");// 使用gzip进行压缩传输数据
            urlConnection.setRequestProperty("Accept-Charset", "UTF-8");
            addHttpHeaders(urlConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return urlConnection;
    }
}
