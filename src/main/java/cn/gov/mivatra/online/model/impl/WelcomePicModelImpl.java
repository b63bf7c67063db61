/*
 * Fetches the welcome picture URL by posting an empty JSON request and reads MsgData.url from the
 * reply. Every outcome other than a non-empty URL ends in onGetWelcomePicFailure. That covers no
 * network, transport error, empty body, missing keys and an empty url.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.model.modelInterface.WelcomePicModel;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class WelcomePicModelImpl implements WelcomePicModel {

    @Override
    public void getWelcomePic(getWelcomePicListener listener) {
        // The network is the only source. Nothing is cached or read locally first.
        getPicFromNet(listener);
    }

    private void getPicFromNet(final getWelcomePicListener listener) {
        OkHttpUtils.ResultCallback<String> request = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (!CheckUtils.isEmptyStr(response)) {
                    String picUrl = "";
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getJSONObject and getString throw when MsgData or url is absent, so an
                        // incomplete reply lands in the catch and reports failure.
                        picUrl = jsonObject.getJSONObject("MsgData").getString("url");
                    } catch (Exception e) {
                        listener.onGetWelcomePicFailure();
                        return;
                    }
                    // This check catches a url key that is present but empty.
                    if (!CheckUtils.isEmptyStr(picUrl)) {
                        listener.onGetWelcomePicSuccess(picUrl);
                    } else {
                        listener.onGetWelcomePicFailure();
                    }
                } else {
                    listener.onGetWelcomePicFailure();
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onGetWelcomePicFailure();
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            // The endpoint needs no request fields, so an empty map is sent.
            OkHttpUtils.jsonPost("https://server.mobilize.example/v3/open_screen", request, new HashMap<String, String>());
        } else {
            listener.onGetWelcomePicFailure();
        }
    }

    public interface getWelcomePicListener {
        void onGetWelcomePicSuccess(String url);

        void onGetWelcomePicFailure();
    }
}
