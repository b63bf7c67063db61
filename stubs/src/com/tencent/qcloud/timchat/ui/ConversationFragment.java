// Stand-in for the IM library's conversation list. Plain stand-in written for this app (no network).
package com.tencent.qcloud.timchat.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMTextElem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the IM library's conversation list: lists the conversations kept on this device
 * (most recent first) with the last message and the unread count; a tap opens ChatActivity.
 * Views are built in code.
 */
public class ConversationFragment extends Fragment implements TIMMessageListener {

    private final List<TIMConversation> conversations = new ArrayList<>();
    private final List<String> lines = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView emptyView;

    public static ConversationFragment newInstance() {
        return new ConversationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getContext());
        ListView listView = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, lines);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TIMConversation c = conversations.get(position);
                ChatActivity.navToChat(getActivity(), c.getPeer(), c.getType());
            }
        });
        root.addView(listView);
        emptyView = new TextView(getContext());
        emptyView.setText("暂无会话");
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = android.view.Gravity.CENTER;
        root.addView(emptyView, lp);
        TIMManager.getInstance().addMessageListener(this);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        if (adapter != null) {
            refresh();
        }
        return false;
    }

    private void refresh() {
        conversations.clear();
        conversations.addAll(TIMManager.getInstance().getConversationList());
        lines.clear();
        for (TIMConversation c : conversations) {
            String name = c.getPeer();
            if (c.getType() == TIMConversationType.Group) {
                String groupName = TIMGroupManager.getInstance().getGroupInfo(c.getPeer()).getGroupName();
                if (!TextUtils.isEmpty(groupName)) {
                    name = groupName;
                }
            }
            StringBuilder sb = new StringBuilder(name);
            long unread = c.getUnreadMessageNum();
            if (unread > 0) {
                sb.append(" (").append(unread > 99 ? "99+" : String.valueOf(unread)).append(")");
            }
            TIMMessage last = c.getLastMessage();
            sb.append("\n");
            for (int i = 0; i < last.getElementCount(); i++) {
                TIMElem elem = last.getElement(i);
                if (elem.getType() == TIMElemType.Text) {
                    sb.append(((TIMTextElem) elem).getText());
                }
            }
            lines.add(sb.toString());
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(lines.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        TIMManager.getInstance().removeMessageListener(this);
        adapter = null;
        super.onDestroyView();
    }
}
