/*
 * Opens a ShareSDK one-key share for a single platform picked by index. showShare maps the
 * position to a Platform and stops if the index is unknown or no URL is given. Otherwise it fills
 * an OnekeyShare with title, text, image and links, then shows it. A ShareContentCustomizeCallback
 * adjusts the content for the two Wechat platforms when the share runs.
 */
package cn.gov.mivatra.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.gov.mivatra.R;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareUtils {

    private static final String DEFAULT_MESSAGE = "移动军事技能训练，部队精英给你当教练";

    public static void showShare(Context context, int position, String title, String shareUrl, String description, String imageUrl) {
        MyLogger.d("showShare, position = " + position);
        MyLogger.d("showShare, title = " + title);
        MyLogger.d("showShare, shareUrl = " + shareUrl);
        MyLogger.d("showShare, description = " + description);
        MyLogger.d("showShare, imageUrl = " + imageUrl);
        Platform platform = null;
        // Positions 0 to 4 select Wechat, WechatMoments, QQ, QZone and SinaWeibo, in that order.
        // Any other value leaves platform null.
        switch (position) {
            case 0://微信好友
                platform = ShareSDK.getPlatform(Wechat.NAME);
                break;
            case 1://微信朋友圈
                platform = ShareSDK.getPlatform(WechatMoments.NAME);
                break;
            case 2://QQ
                platform = ShareSDK.getPlatform(QQ.NAME);
                break;
            case 3://QQ空间
                platform = ShareSDK.getPlatform(QZone.NAME);
                break;
            case 4://新浪微薄
                platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                break;
        }
        // Nothing is shown for an unknown position or a null shareUrl, although the arguments have
        // already been logged above.
        if (platform == null || shareUrl == null) {
            return;
        }
        final OnekeyShare oks = new OnekeyShare();
        // title标题
        oks.setTitle(title);
        // titleUrl 标题跳转链接
        oks.setTitleUrl(shareUrl);
        oks.disableSSOWhenAuthorize();
        // Text is chosen in this order. For position 4 with a non-empty title, it is the title in
        // brackets, then the URL and a fixed tag. Otherwise it is the description plus trailing
        // spaces, or DEFAULT_MESSAGE if the description is empty. For example, position 4 with an
        // empty title falls through to the description rules.
        if (position == 4 && !CheckUtils.isEmptyStr(title)) {
            oks.setText("【" + title + "】" + shareUrl + "     @国防在线");
        } else if (TextUtils.isEmpty(description)) {
            oks.setText(DEFAULT_MESSAGE);
        } else {
            oks.setText(description + "   ");
        }

        if (TextUtils.isEmpty(imageUrl)) {
            oks.setImageUrl("http://defenseimg.81.cn/data/144.png");
        } else {
            // Each '+' becomes its percent-encoded form %2B. The pattern is escaped because a bare
            // + is a regex quantifier. An empty imageUrl uses the fixed default image instead.
            oks.setImageUrl(imageUrl.replaceAll("\\+", "%2B"));
        }
        oks.setUrl(shareUrl);
        oks.setSite(context.getString(R.string.app_name));
        oks.setSiteUrl(shareUrl);
        oks.setSilent(false);
        oks.setPlatform(platform.getName());
        // 关闭SSO授权
        oks.disableSSOWhenAuthorize();
        // The library calls this for the platform being shared to. Only Wechat and WechatMoments
        // are changed: they get the title and the web-page share type.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // 微信好友和朋友圈以图文网页形式分享
                if (Wechat.NAME.equals(platform.getName()) || WechatMoments.NAME.equals(platform.getName())) {
                    paramsToShare.setTitle(title);
                    if (TextUtils.isEmpty(description)) {
                        oks.setText(DEFAULT_MESSAGE);
                    } else {
                        oks.setText("" + description);
                    }
                    if (TextUtils.isEmpty(imageUrl)) {
                        oks.setImageUrl("http://defenseimg.81.cn/data/144.png");
                    } else {
                        oks.setImageUrl(imageUrl);
                    }
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
            }
        });
        oks.show(context);
    }
}
