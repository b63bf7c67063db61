/*
 * Maps permission results for WelcomeActivity by request code: code 2 goes to the SD card
 * callbacks and code 5 to the camera callbacks. Any other code is ignored, and no rationale is
 * ever shown.
 */
package cn.gov.mivatra.daily.business.welcome;

import com.zhy.m.permission.PermissionProxy;

public class WelcomeActivity$$PermissionProxy implements PermissionProxy<WelcomeActivity>{

    @Override
    public void grant(WelcomeActivity source,int requestCode ) {
        // The codes 2 and 5 must match REQUEST_CODE_SDCARD and REQUEST_CODE_CAMERA in
        // WelcomeActivity.
        switch (requestCode) {
            case 2:
                source.requestSdcardSuccess();
                break;
            case 5:
                source.requestCameraSuccess();
                break;
        }
    }

    @Override
    public void denied(WelcomeActivity source,int requestCode ) {
        switch (requestCode) {
            case 2:
                source.requestSdcardFailed();
                break;
            case 5:
                source.requestCameraFailed();
                break;
        }
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        // Returning false means rationale is never invoked, which is why it is empty.
        return false;
    }

    @Override
    public void rationale(WelcomeActivity source, int requestCode) {

    }

}
