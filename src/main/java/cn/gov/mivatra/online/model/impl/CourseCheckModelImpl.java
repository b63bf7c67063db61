/*
 * Asks whether a course has already been added and signals the answer through two no-argument
 * callbacks. Only messageType 1 calls isChecked. A different value, an unreadable reply, a
 * transport error and lack of connectivity all lead to notCheck, so the caller cannot tell a
 * negative answer from an error.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.model.modelInterface.CourseCheckModel;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class CourseCheckModelImpl implements CourseCheckModel {
    /**
     * The offline branch calls notCheck inside this method, before any request, so it arrives on
     * the calling thread.
     */
    @Override
    public void check(HashMap<String, String> map, final OnCheckListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int jsonInt = jsonObject.optInt("messageType");
                    if (jsonInt == 1) {
                        listener.isChecked();
                    } else {
                        listener.notCheck();
                    }
                } catch (Exception e) {
                    listener.notCheck();
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.notCheck();
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.jsonPost("https://api.app.example/v3/is_course_add", callback, map);
        } else {
            listener.notCheck();
        }
    }

    public interface OnCheckListener{
        void isChecked();
        void notCheck();
    }
}
