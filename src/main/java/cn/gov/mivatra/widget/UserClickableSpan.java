package cn.gov.mivatra.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.gov.mivatra.online.ui.activity.UserActivity;

/**
 * 评论里的用户名：蓝色、无下划线，点击打开该用户的主页。
 */
public class UserClickableSpan extends ClickableSpan {

    private final String identifier;
    private final Context context;

    public UserClickableSpan(String userName, String identifier, Context context) {
        this.identifier = identifier;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(context, UserActivity.class);
        intent.putExtra(UserActivity.IDENTIFIER, identifier);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(0xFF4A6E9B);
        ds.setUnderlineText(false);
    }
}
