/*
 * Routes permission results for MainActivity by request code: code 5 calls the camera success or
 * failure method, code 6 calls the microphone one, and any other code is ignored.
 */
package cn.gov.mivatra.online.ui.activity;

import com.zhy.m.permission.PermissionProxy;

public class MainActivity$$PermissionProxy implements PermissionProxy<MainActivity> {
    @Override
    public void grant(MainActivity target, int requestCode) {
        switch (requestCode) {
            case 5:
                target.requestCameraSuccess();
            break;
            case 6:
                target.requestMICSuccess();
            break;
            default:
            break;
        }
    }

    @Override
    public void denied(MainActivity target, int requestCode) {
        switch (requestCode) {
            case 5:
                target.requestCameraFailed();
            break;
            case 6:
                target.requestMICFailed();
            break;
            default:
            break;
        }
    }

    /**
     * Returning false for every code means no rationale step is asked for, so results go straight
     * to grant or denied.
     */
    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }

    @Override
    public void rationale(MainActivity target, int requestCode) {
    }
}
