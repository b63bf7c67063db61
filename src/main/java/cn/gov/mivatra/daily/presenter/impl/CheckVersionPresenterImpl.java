/*
 * Asks a version-check model for version data and shows the result: loadCheckVersion passes the
 * parameter map with this object as listener, and the success callback hands the returned
 * VersionBean to the view to display as a dialog.
 */
package cn.gov.mivatra.daily.presenter.impl;

import cn.gov.mivatra.daily.bean.VersionBean;
import cn.gov.mivatra.daily.model.impl.CheckVersionModelImpl;
import cn.gov.mivatra.daily.model.modelInterface.CheckVersionModel;
import cn.gov.mivatra.daily.presenter.CheckVersionPresenter;
import cn.gov.mivatra.daily.ui.userInterface.CheckVersionView;

import java.util.HashMap;

/**
 * @file   CheckVersionPresenterImpl.java
 */
public class CheckVersionPresenterImpl implements CheckVersionPresenter,CheckVersionModelImpl.checkVersionListener {
    private final CheckVersionView checkVersionView;
    private final CheckVersionModel checkVersionModel;
    public CheckVersionPresenterImpl(CheckVersionView checkVersionView) {
        this.checkVersionView = checkVersionView;
        checkVersionModel = new CheckVersionModelImpl();
    }

    @Override
    public void loadCheckVersion(HashMap<String, String> stringStringHashMap) {
        checkVersionModel.checkVersion(stringStringHashMap, this);
    }

    /**
     * Success is the only listener method this class overrides.
     */
    @Override
    public void onCheckVersionSuccess(VersionBean entity) {
        checkVersionView.showVersionDialog(entity);
    }
}
