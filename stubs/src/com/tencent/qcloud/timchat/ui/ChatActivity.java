// Stand-in for the IM library's chat screen. Plain stand-in written for this app (no network).
package com.tencent.qcloud.timchat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the IM library's chat screen: shows one conversation's messages (kept on this
 * device by the IM stand-in) in a list, with an input and a send button. Views are built in code.
 */
public class ChatActivity extends Activity implements TIMMessageListener {

    private static final String EXTRA_IDENTIFY = "identify";
    private static final String EXTRA_TYPE = "type";

    private TIMConversation conversation;
    private final List<String> lines = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView listView;
    private EditText input;

    public static void navToChat(Context context, String identify, TIMConversationType type) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_IDENTIFY, identify);
        intent.putExtra(EXTRA_TYPE, type == null ? TIMConversationType.C2C.name() : type.name());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String identify = getIntent().getStringExtra(EXTRA_IDENTIFY);
        if (identify == null) {
            identify = "";
        }
        TIMConversationType type = TIMConversationType.C2C;
        String typeName = getIntent().getStringExtra(EXTRA_TYPE);
        if (TIMConversationType.Group.name().equals(typeName)) {
            type = TIMConversationType.Group;
        }
        conversation = TIMManager.getInstance().getConversation(type, identify);

        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(this);
        title.setPadding(pad, pad, pad, pad);
        title.setTextSize(18);
        String name = identify;
        if (type == TIMConversationType.Group) {
            String groupName = TIMGroupManager.getInstance().getGroupInfo(identify).getGroupName();
            if (!TextUtils.isEmpty(groupName)) {
                name = groupName;
            }
        }
        title.setText(name);
        root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines);
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setPadding(pad, pad / 2, pad, pad / 2);
        input = new EditText(this);
        input.setHint("请输入消息");
        bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        bar.addView(send, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        TIMManager.getInstance().addMessageListener(this);
        refresh();
    }

    private void send() {
        final String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                Toast.makeText(ChatActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                input.setText("");
            }
        });
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            if (msg.getConversation() == conversation) {
                refresh();
                break;
            }
        }
        return false;
    }

    private void refresh() {
        lines.clear();
        for (TIMMessage msg : conversation.getMessages()) {
            StringBuilder sb = new StringBuilder(msg.isSelf() ? "我" : msg.getSender()).append(": ");
            for (int i = 0; i < msg.getElementCount(); i++) {
                TIMElem elem = msg.getElement(i);
                if (elem.getType() == TIMElemType.Text) {
                    sb.append(((TIMTextElem) elem).getText());
                }
            }
            lines.add(sb.toString());
        }
        adapter.notifyDataSetChanged();
        if (!lines.isEmpty()) {
            listView.setSelection(lines.size() - 1);
        }
        conversation.setReadMessage();
    }

    @Override
    protected void onDestroy() {
        TIMManager.getInstance().removeMessageListener(this);
        super.onDestroy();
    }
}
