// Stand-in for the IM library's group profile screen (the older one; GroupProfileNewActivity is the app's own). Plain stand-in written for this app (no network).
package com.tencent.qcloud.timchat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.TIMConversationType;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.qcloud.presentation.presenter.GroupInfoPresenter;
import com.tencent.qcloud.presentation.viewfeatures.GroupInfoView;
import com.tencent.qcloud.timchat.model.GroupInfo;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the IM library's group profile screen (the older one; GroupProfileNewActivity is
 * the app's own): shows the group in extra "identify" and offers group chat to members or a join
 * request to others. Views are built in code.
 */
public class GroupProfileActivity extends Activity implements GroupInfoView {

    private String identify;
    private TextView info;
    private Button action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        identify = getIntent().getStringExtra("identify");
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        info = new TextView(this);
        root.addView(info);
        action = new Button(this);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GroupInfo.getInstance().isInGroup(identify)) {
                    ChatActivity.navToChat(GroupProfileActivity.this, identify, TIMConversationType.Group);
                } else {
                    Intent intent = new Intent(GroupProfileActivity.this, ApplyGroupActivity.class);
                    intent.putExtra("identify", identify);
                    startActivity(intent);
                }
            }
        });
        root.addView(action);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        action.setText(GroupInfo.getInstance().isInGroup(identify) ? "发送消息" : "申请加群");
        new GroupInfoPresenter(this, Collections.singletonList(identify),
                GroupInfo.getInstance().isInGroup(identify)).getGroupDetailInfo();
    }

    @Override
    public void showGroupInfo(List<TIMGroupDetailInfo> groupInfos) {
        if (groupInfos.isEmpty()) {
            return;
        }
        TIMGroupDetailInfo g = groupInfos.get(0);
        info.setText("群名称：" + g.getGroupName()
                + "\n群ID：" + g.getGroupId()
                + "\n群介绍：" + g.getGroupIntroduction()
                + "\n群成员：" + g.getMemberNum());
    }
}
