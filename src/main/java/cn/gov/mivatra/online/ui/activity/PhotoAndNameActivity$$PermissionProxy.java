/*
 * Sends the MPermissions results for request code 2 to the activity's storage success or failure
 * handler. Other codes are ignored, and needShowRationale always returns false.
 */
package cn.gov.mivatra.online.ui.activity;

import com.zhy.m.permission.PermissionProxy;

public class PhotoAndNameActivity$$PermissionProxy implements PermissionProxy<PhotoAndNameActivity> {
  @Override
  public void grant(PhotoAndNameActivity source, int requestCode) {
    // The value 2 matches REQUECT_CODE_SDCARD in the activity, so the two must change together.
    if (requestCode == 2) source.requestSdcardSuccess();
  }

  @Override
  public void denied(PhotoAndNameActivity source, int requestCode) {
    if (requestCode == 2) source.requestSdcardFailed();
  }

  @Override
  public void rationale(PhotoAndNameActivity source, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }
}
