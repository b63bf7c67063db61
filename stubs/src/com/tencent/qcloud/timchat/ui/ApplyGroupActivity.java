// Stand-in for the IM library's join-request screen. Plain stand-in written for this app (no network).
package com.tencent.qcloud.timchat.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.TIMCallBack;
import com.tencent.TIMGroupManager;
import com.tencent.qcloud.timchat.model.GroupInfo;

/**
 * Stand-in for the IM library's join-request screen: a reason field and a send button that asks
 * to join the group in extra "identify". Views are built in code.
 */
public class ApplyGroupActivity extends Activity {

    private String identify;
    private EditText reason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        identify = getIntent().getStringExtra("identify");
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setTextSize(18);
        title.setText("申请加群");
        root.addView(title);

        reason = new EditText(this);
        reason.setHint("请输入申请理由");
        root.addView(reason);

        Button send = new Button(this);
        send.setText("发送申请");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apply();
            }
        });
        root.addView(send);
        setContentView(root);
    }

    private void apply() {
        TIMGroupManager.getInstance().applyJoinGroup(identify, reason.getText().toString(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (code == TIMGroupManager.ERR_ALREADY_MEMBER) {
                    Toast.makeText(ApplyGroupActivity.this, "您已经是群成员", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(ApplyGroupActivity.this, "申请失败：" + desc, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess() {
                boolean joined = GroupInfo.getInstance().isInGroup(identify);
                Toast.makeText(ApplyGroupActivity.this, joined ? "已加入该群" : "申请已发送，等待群主审核",
                        Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
