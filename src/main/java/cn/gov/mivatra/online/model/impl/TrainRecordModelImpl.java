/*
 * Posts the caller's params to the training-record endpoint and reports the JSON result flag
 * through trainRecordSuccess or trainRecordFailed. Every failure is reported with its own fixed
 * message rather than text from the server: a false or missing result, a parse error, a failed
 * request or no network.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.model.modelInterface.TrainRecordModel;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class TrainRecordModelImpl implements TrainRecordModel {
    public interface OnTrainRecordListener {
        void trainRecordSuccess();
        void trainRecordFailed(String msg);
    }
    @Override
    public void send(HashMap<String, String> params, final OnTrainRecordListener listener) {
        OkHttpUtils.ResultCallback resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jo = new JSONObject(response);
                    // optBoolean yields false for a missing or non-boolean result, which is
                    // reported as a failure.
                    boolean result = jo.optBoolean("result");
                    if (result) {
                        listener.trainRecordSuccess();
                    } else {
                        listener.trainRecordFailed("同步失败");
                    }
                } catch (Exception e) {
                    // Exceptions thrown by trainRecordSuccess are caught here as well and become a
                    // data-error failure.
                    listener.trainRecordFailed("数据异常！");
                }
            }
            @Override
            public void onFailure(Exception e) {
                listener.trainRecordFailed("发送失败！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.jsonPost("https://api.example/v3/send_train_record", resultCallback, params);
        } else {
            listener.trainRecordFailed("没有网络");
        }
    }
}
