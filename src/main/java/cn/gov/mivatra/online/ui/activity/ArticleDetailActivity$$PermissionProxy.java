/*
 * Passes the permission results that MPermissions reports for ArticleDetailActivity to its
 * methods: for request code 20, a grant calls requestSdcardSuccess and a denial calls
 * requestSdcardFailed. No rationale is ever requested, and other codes are ignored.
 */
package cn.gov.mivatra.online.ui.activity;

import com.zhy.m.permission.PermissionProxy;

public class ArticleDetailActivity$$PermissionProxy implements PermissionProxy<ArticleDetailActivity>{

  @Override
  public void grant(ArticleDetailActivity target, int requestCode) {
    switch(requestCode) {
      case 20:
      target.requestSdcardSuccess();
      break;
    }
  }

  @Override
  public void denied(ArticleDetailActivity target, int requestCode) {
    switch(requestCode) {
      case 20:
      target.requestSdcardFailed();
      break;
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch(requestCode) {
      case 20:
      return false;
    }
    return false;
  }

  @Override
  public void rationale(ArticleDetailActivity target, int requestCode) {
    // No request code has a rationale handler, so this does nothing.
    switch(requestCode) {
      
    }
  }
}
