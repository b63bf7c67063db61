/*
 * Posts a comment in two network steps: it first asks an external service for the client's public
 * IP, then sends the comment with that IP to the comment endpoint. sendComment starts the lookup,
 * and both its success and failure paths continue into thenSend. A failed lookup therefore still
 * sends the comment, using the _ip default. thenSend adds its fields to the caller's map and
 * reports through OnCommentListener.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.model.modelInterface.CommentModel;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class CommentModelImpl implements CommentModel {

    /**
     * IP sent with the comment when the lookup fails or its reply yields no usable cip.
     */
    private String _ip = "0.0.0.0";

    /**
     * Connectivity is checked before the lookup and again in thenSend, so the offline tip can come
     * from either step.
     */
    @Override
    public void sendComment(final HashMap<String, String> map, final int type, final OnCommentListener listener) {

        // Look up the client's IP first, then send the comment with it
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The lookup reply is treated as text wrapping one JSON object, and the slice runs
                // from the first { to the first }. For example, with { at index 13 and } at 40,
                // characters 13 through 40 are parsed. A reply with no braces, or with } before {,
                // leaves the slice empty.
                int jsonStart = response.indexOf("{");
                int jsonEnd = response.indexOf("}");
                String  jsonAddress = (jsonStart >= 0 && jsonEnd >= jsonStart) ? response.substring(jsonStart, jsonEnd + 1) : "";
                String ip="";
                if (!CheckUtils.isEmptyStr(jsonAddress)){
                    try {
                        JSONObject jsonObject = new JSONObject(jsonAddress);
                        ip = jsonObject.optString("cip");
                    } catch (Exception e) {
                        // A parse failure leaves ip empty, which routes to the default below.
                        e.printStackTrace();
                    }
                }else {
                    ip="";
                }
                if (!CheckUtils.isEmptyStr(ip)) {
                    thenSend(map, ip, type, listener);
                } else {
                    thenSend(map, _ip, type, listener);
                }
            }

            @Override
            public void onFailure(Exception e) {
                thenSend(map, _ip, type, listener);
            }
        };

        if (NetCheckUtil.isNetConnected()) {
            // The lookup gets its own one-entry map, so none of the comment parameters are sent to
            // the lookup service.
            HashMap<String, String> mapNull = new HashMap<>();
            mapNull.put("ip", "myip");
            OkHttpUtils.post("http://pv.sohu.com/cityjson", callback, mapNull);
        } else {
            listener.comntFail("没有网络");
        }

    }

    /**
     * Writes comment_type, ip and client_type into the map passed in, replacing any values under
     * those keys. That map is the caller's object, so the caller sees these entries afterwards.
     * type becomes its decimal text; for example, 3 becomes "3".
     */
    private void thenSend(HashMap<String, String> map, String ip, int type, final OnCommentListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean commentResult = jsonObject.optBoolean("result");
                    String commentStatus = jsonObject.optString("status");
                    // On rejection, the server's status field is passed on rather than a message
                    // field; it is an empty string when absent.
                    if (commentResult) {
                        listener.comntSuc();
                    } else {
                        listener.comntFail(commentStatus);
                    }
                } catch (Exception e) {
                    listener.comntFail("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.comntFail("评论失败");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
        map.put("comment_type", type + "");
        map.put("ip", ip);
        map.put("client_type", "2");
        OkHttpUtils.jsonPost("https://api.app.example/v3/comment", callback, map);
    }else {
            listener.comntFail("没有网络");
    }

    }

    public interface OnCommentListener{
        void comntFail(String failReason);

        void comntSuc();
    }
}
