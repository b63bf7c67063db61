/*
 * Uploads files through the video upload model and reports the result to the view. up passes a map
 * of named files to the model with this presenter as callback. On success, the three strings the
 * model supplies (url, picUrl and fileName) go unchanged to the view. On failure, the error text
 * goes to the view's failure method.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.model.impl.VideoUploadModelImpl;
import cn.gov.mivatra.online.model.modelInterface.VideoUploadModel;
import cn.gov.mivatra.online.presenter.UploadVideoPresenter;
import cn.gov.mivatra.online.ui.view.UploadVideoView;

import java.io.File;
import java.util.HashMap;

public class UploadVideoPresenterImpl implements UploadVideoPresenter,VideoUploadModelImpl.OnUpFinishListener {
    private UploadVideoView view;
    private VideoUploadModel model;
    public UploadVideoPresenterImpl(UploadVideoView view) {
        this.view = view;
        this.model = new VideoUploadModelImpl();
    }

    @Override
    public void up(HashMap<String, File> params) {
        model.upLoad(params,this);
    }

    @Override
    public void UpSuccess(String url,String picUrl,String fileName) {
        view.UploadSuccess(url,picUrl,fileName);
    }

    @Override
    public void UpFailed(String error) {
        view.UoloadFailed(error);
    }
}
