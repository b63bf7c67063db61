/*
 * Routes runtime permission results for ArticleDetailActivity by request code. Code 20 calls
 * requestSdcardSuccess on grant and requestSdcardFailed on denial. Every other code does nothing.
 */
package cn.gov.mivatra.daily.business.training.news;

import com.zhy.m.permission.PermissionProxy;

public class ArticleDetailActivity$$PermissionProxy implements PermissionProxy<ArticleDetailActivity> {
	
	@Override
	public void grant(ArticleDetailActivity target, int requestCode) {
		switch (requestCode) {
			case 20:
				target.requestSdcardSuccess();
				break;
			default:
				break;
		}
	}

	@Override
	public void rationale(ArticleDetailActivity target, int requestCode) {
		switch (requestCode) {
			case 20:
				break;
			default:
				break;
		}
	}

	@Override
	public void denied(ArticleDetailActivity target, int requestCode) {
		switch (requestCode) {
			case 20:
				target.requestSdcardFailed();
				break;
			default:
				break;
		}
	}

	@Override
	public boolean needShowRationale(int requestCode) {
		switch (requestCode) {
			case 20:
				break;
			default:
		}return false;
	}

}
