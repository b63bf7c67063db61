/*
 * Fetches the device IP address through a model and hands it to a view: getIp passes the parameter
 * map and this object as listener, and the success callback gives the view the address string
 * while the failure callback gives it an error message.
 */
package cn.gov.mivatra.daily.presenter.impl;

import cn.gov.mivatra.daily.model.impl.GetIpModelImpl;
import cn.gov.mivatra.daily.model.modelInterface.GetIpModel;
import cn.gov.mivatra.daily.presenter.GetIpPresenter;
import cn.gov.mivatra.daily.ui.userInterface.GetIpView;

import java.util.HashMap;

/**
 * @file   GetIpPresenterImpl.java
 */
public class GetIpPresenterImpl implements GetIpPresenter, GetIpModelImpl.getIpListener {
    private GetIpView getIpView;
    private GetIpModel getIpModel;
    public GetIpPresenterImpl(GetIpView getIpView){
        this.getIpView = getIpView;
        getIpModel=new GetIpModelImpl();
    }
    @Override
    public void getIp(HashMap<String, String> stringStringHashMap) {
        getIpModel.getIp(stringStringHashMap,this);
    }

    @Override
    public void onGetIpSuccess(String ipAddress) {
        getIpView.getIpSuccess(ipAddress);
    }

    @Override
    public void onGetIpFailure(String msg) {
        getIpView.getIpFailed(msg);
    }
}
