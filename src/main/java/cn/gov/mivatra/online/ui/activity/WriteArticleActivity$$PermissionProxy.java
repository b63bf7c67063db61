/*
 * Routes runtime-permission results for WriteArticleActivity by request code. Code 3 goes to the
 * camera success or failure method, 305 goes to the storage one, and any other code is ignored. No
 * rationale step ever runs, because needShowRationale returns false for every code and rationale
 * does nothing.
 */
package cn.gov.mivatra.online.ui.activity;

import com.zhy.m.permission.PermissionProxy;

public class WriteArticleActivity$$PermissionProxy implements PermissionProxy<WriteArticleActivity> {
  @Override
  public void grant(WriteArticleActivity o, int requestCode) {
    switch (requestCode) {
      case 3:
              o.requestCameraSuccess();
        break;
      case 305:
                  (o).requestSdcardSuccess();
        break;
    }
  }

  @Override
  public void denied(WriteArticleActivity o, int requestCode) {
    switch (requestCode) {
      case 3:
              o.requestCameraFailed();
        break;
      case 305:
                  (o).requestSdcardFailed();
        break;
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch (requestCode) {
      default:
        return false;
    }
  }

  @Override
  public void rationale(WriteArticleActivity o, int requestCode) {
    switch (requestCode) {
      default:
                break;
    }
  }
}
