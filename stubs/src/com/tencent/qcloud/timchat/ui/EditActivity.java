// Stand-in for the IM library's edit screen. Plain stand-in written for this app (no network).
package com.tencent.qcloud.timchat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.TIMCallBack;

/**
 * Stand-in for the IM library's edit screen: one text field with a title and a save button. Save
 * hands the text to the caller's EditInterface; when that reports success the screen returns
 * RESULT_OK with the text under "result". Views are built in code.
 */
public class EditActivity extends Activity {

    public static final String RESULT = "result";

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_DEFAULT = "default";
    private static final String EXTRA_LIMIT = "limit";

    /** The interface cannot travel in an Intent, so the one of the last navToEdit is kept here. */
    private static EditInterface editAction;

    private EditText input;

    public interface EditInterface {
        void onEdit(String content, TIMCallBack callBack);
    }

    public static void navToEdit(Activity context, String title, String defaultString, int requestCode,
                                 EditInterface editInterface, int lenLimit) {
        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_DEFAULT, defaultString);
        intent.putExtra(EXTRA_LIMIT, lenLimit);
        editAction = editInterface;
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setTextSize(18);
        title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        root.addView(title);

        input = new EditText(this);
        int limit = getIntent().getIntExtra(EXTRA_LIMIT, 0);
        if (limit > 0) {
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit)});
        }
        String value = getIntent().getStringExtra(EXTRA_DEFAULT);
        input.setText(value == null ? "" : value);
        root.addView(input);

        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        root.addView(save);
        setContentView(root);
    }

    private void save() {
        final String content = input.getText().toString();
        if (editAction == null) {
            finish();
            return;
        }
        editAction.onEdit(content, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Toast.makeText(EditActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {
                Intent data = new Intent();
                data.putExtra(RESULT, content);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
