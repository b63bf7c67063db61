/*
 * Collects a feedback text and a contact string, strips emoji from both as they are typed, and
 * submits them through FeedbackPresenterImpl. Text watchers copy each field into feedContent and
 * feedQQ. submitFeedback checks network, content, contact and login in that order, then shows a
 * progress dialog and passes a parameter map to the presenter. The presenter answers through
 * feedbackSuccess or feedbackFailure, and each of them closes the dialog; only success also closes
 * the screen.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.presenter.FeedbackPresenter;
import cn.gov.mivatra.daily.presenter.impl.FeedbackPresenterImpl;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.daily.ui.userInterface.FeedbackView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.NetCheckUtil;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.utils.StringUtils;

import java.util.HashMap;

public class FeedbackActivity extends BaseActivity implements FeedbackView {


    /**
     * 反馈内容
     */
    @BindView(R.id.feedbackContent)
    AutoCompleteTextView feedbackContent;
    /**
     * 联系信息
     */
    @BindView(R.id.feedbackQQ)
    EditText feedbackQQ;


    /**
     * Created in onCreate with this activity as its view, so it is null before onCreate has run.
     */
    private FeedbackPresenter feedbackPresenter;
    /**
     * 用户是否已经登录
     */
    private boolean isLogined;
    /**
     * QQ号
     */
    private String feedQQ;
    /**
     * 反馈内容
     */
    private String feedContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // bind has to run after setContentView so the annotated fields can be found, and before
        // initViews, which attaches watchers to those fields.
        ButterKnife.bind(this);
        initViews();
        isLogined = PreferenceUtils.getBoolPreference("isLogin", false, getApplicationContext());
        feedbackPresenter = new FeedbackPresenterImpl(this);

    }

    private void initViews() {
        feedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than the changed span, so an emoji anywhere in the
                // text is removed, not only a newly typed one.
                String string = feedbackContent.getText().toString();
                if (StringUtils.hasEmoji(string)) {
                    String newString = StringUtils.filterEmoji(string);
                    // setText runs this watcher again on the filtered text, and replacing the text
                    // moves the cursor, so the cursor is put back at the end.
                    feedbackContent.setText(newString);
                    Editable edited = feedbackContent.getText();
                    Selection.setSelection(edited, edited.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cached copy that submitFeedback reads; it stays null if the user never types in
                // this field.
                feedContent = s.toString();
            }
        });
        feedbackQQ.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String string = feedbackQQ.getText().toString();
                if (StringUtils.hasEmoji(string)) {
                    String newString = StringUtils.filterEmoji(string);
                    feedbackQQ.setText(newString);
                    Editable edited = feedbackQQ.getText();
                    Selection.setSelection(edited, edited.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                feedQQ = s.toString();
            }
        });
    }

    @OnClick(R.id.feedbackBack)
    public void feedBack() {
        finish();
    }

    @OnClick(R.id.feedbackOK)
    public void submitFeedback() {
        // The checks stop at the first failure, so an offline user sees only the network message
        // even when both fields are empty.
        if (!NetCheckUtil.isNetConnected()) {
            toast("对不起，当前没有网络");
            return;
        }
        if (CheckUtils.isEmptyStr(feedContent)) {
            toast("提交内容不完整");
            return;
        }
        if (CheckUtils.isEmptyStr(feedQQ)) {
            toast("请填写联系方式");
            return;
        }

        if(!isLogined) {
            toast("请登录后提交反馈意见");
            return;
        }

        showDefaultDialog("正在提交反馈意见，请稍后");
        String appuserid = PreferenceUtils.getStringPreference("my_user_id", "", getApplicationContext());
        // A missing user id is sent as an empty string rather than being left out of the map.
        appuserid = CheckUtils.isEmptyStr(appuserid) ? "" : appuserid;
        HashMap<String, String> feedbackArgs = new HashMap<>();

        feedbackArgs.put("content", "" + feedContent);
        feedbackArgs.put("contactInfo", "" + feedQQ);
        feedbackArgs.put("title", "用户反馈");
        feedbackArgs.put("appuserid", appuserid);

        // The dialog shown above stays up until the presenter calls feedbackSuccess or
        // feedbackFailure.
        feedbackPresenter.uploadFeedback(feedbackArgs);
    }

    @Override
    public void feedbackSuccess(String message) {
        dismissDefaultDialog();
        toast(message);
        finish();
    }

    @Override
    public void feedbackFailure(String message) {
        // Keeps the screen open with the entered text so the user can submit again.
        dismissDefaultDialog();
        toast(message);
    }

}
