/*
 * Routes runtime permission results for PicNoContentActivity: a grant for request code 2 calls
 * requestSdcardSuccess and a denial calls requestSdcardFailed. Any other request code is ignored,
 * and no rationale is ever requested.
 */
package cn.gov.mivatra.daily.ui.activity;

import com.zhy.m.permission.PermissionProxy;

public class PicNoContentActivity$$PermissionProxy implements PermissionProxy<PicNoContentActivity> {
    @Override
    public void grant(PicNoContentActivity target, int requestCode) {
        // 2 equals REQUECT_CODE_SDCARD in the activity, so changing one without the other stops
        // the dispatch.
        if(requestCode==2)
            target.requestSdcardSuccess();
    }
    @Override
    public void denied(PicNoContentActivity target, int requestCode) {
        if(requestCode==2)
            target.requestSdcardFailed();
    }
    @Override
    public void rationale(PicNoContentActivity target, int requestCode) {
    }
    @Override
    public boolean needShowRationale(final int requestCode) {
        return false;
    }
}
