/*
 * Routes permission results to PicDetailActivity. For request code 2 a grant calls
 * requestSdcardSuccess and a denial calls requestSdcardFailed; no rationale is ever shown, and
 * other codes are ignored.
 */
package cn.gov.mivatra.daily.ui.activity;

import com.zhy.m.permission.PermissionProxy;

public class PicDetailActivity$$PermissionProxy implements PermissionProxy<PicDetailActivity> {
  @Override
  public void denied(PicDetailActivity activity, int i) {
    if (i == 2) {
      activity.requestSdcardFailed();
    }
  }

  @Override
  public void grant(PicDetailActivity activity, int i) {
    if (i == 2) {
      activity.requestSdcardSuccess();
    }
  }

  @Override
  public boolean needShowRationale(int i) {
    if (i == 2) {
      return false;
    }
    return false;
  }

  @Override
  public void rationale(PicDetailActivity activity, int i) {
  }
}
