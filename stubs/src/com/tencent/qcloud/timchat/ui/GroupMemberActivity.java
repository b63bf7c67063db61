// Stand-in for the IM library's group member screen. Plain stand-in written for this app (no network).
package com.tencent.qcloud.timchat.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMGroupMemberRoleType;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the IM library's group member screen: lists the members of the group in extra
 * "id" (owner first) with their role. Views are built in code.
 */
public class GroupMemberActivity extends Activity {

    private final List<String> lines = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(this);
        title.setTextSize(18);
        title.setPadding(pad, pad, pad, pad);
        title.setText("群成员");
        root.addView(title);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines);
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        String groupId = getIntent().getStringExtra("id");
        TIMGroupManager.getInstance().getGroupMembers(groupId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> members) {
                lines.clear();
                for (TIMGroupMemberInfo member : members) {
                    lines.add(member.getUser() + "  " + roleName(member.getRole()));
                }
                title.setText("群成员(" + members.size() + ")");
                adapter.notifyDataSetChanged();
            }
        });
    }

    private static String roleName(TIMGroupMemberRoleType role) {
        switch (role) {
            case Owner:
                return "群主";
            case Admin:
                return "管理员";
            default:
                return "成员";
        }
    }
}
