/*
 * Shows the comment list for one article and lets a logged-in user post a new comment. onCreate
 * reads articleId, creates the two presenters, sets up the pull-to-refresh list and starts the
 * first load. refresh and loadMore ask the defense comment presenter for pages, and the
 * DefenseCommentView callbacks apply the results. Those callbacks share two fields: commentPagenum
 * decides whether another page may be requested, and _commentBean is the list the adapter shows.
 * Sending goes through the comment presenter. On success the new comment is inserted at the top
 * locally; a failure message of "1" ends the session.
 */
package cn.gov.mivatra.online.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.adapter.RichCommentAdapter;
import cn.gov.mivatra.online.bean.DefenseCommentBean;
import cn.gov.mivatra.online.bean.Supporter;
import cn.gov.mivatra.online.db.MyDBManager;
import cn.gov.mivatra.online.presenter.CommentPresenter;
import cn.gov.mivatra.online.presenter.DefenseCommentPresenter;
import cn.gov.mivatra.online.presenter.impl.CommentPresenterImpl;
import cn.gov.mivatra.online.presenter.impl.DefenseCommentPresenterImpl;
import cn.gov.mivatra.online.ui.view.CommentView;
import cn.gov.mivatra.online.ui.view.DefenseCommentView;
import cn.gov.mivatra.utils.ActivityStackManager;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.utils.StringUtils;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.tencent.TIMManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RichEditorCommentActivity extends BaseActivity implements
        DefenseCommentView, CommentView {

    @BindView(R.id.richCommentRecycler)
    XRecyclerView richCommentRecycler;
    @BindView(R.id.commentET)
    EditText commentET;
    @BindView(R.id.commentDefaultText)
    TextView commentDefaultText;

    private DefenseCommentPresenter defenseCommentPresenter;
    private CommentPresenter commentPresenter;

    private String articleId;
    private int commentPagenum = 1;
    private RichCommentAdapter richCommentAdapter;
    private String input = "";
    private DefenseCommentBean _commentBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rich_editor_comment);

        // Binding must run before initView, because initView uses richCommentRecycler straight
        // away.
        ButterKnife.bind(this);
        // articleId is sent as the "id" parameter in every list and send request, so each request
        // is tied to the article passed in by the caller.
        articleId = getIntent().getStringExtra("articleId");

        //presenter
        defenseCommentPresenter = new DefenseCommentPresenterImpl(this);
        commentPresenter = new CommentPresenterImpl(this);

        initView();
        refresh();
    }

    private void initView() {
        richCommentRecycler.setHasFixedSize(true);
        LinearLayoutManager volSubLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        richCommentRecycler.setLayoutManager(volSubLinearLayoutManager);
        richCommentRecycler.setRefreshProgressStyle(6);
        richCommentRecycler.setLoadingMoreProgressStyle(25);
        // Starts with an empty bean so the RecyclerView has an adapter before the first response
        // arrives; refreshDefenseCommentList replaces it later.
        _commentBean = new DefenseCommentBean();
        richCommentAdapter = new RichCommentAdapter(this, _commentBean, articleId, 8);
        richCommentRecycler.setAdapter(richCommentAdapter);
        richCommentAdapter.setOnCommentItemClickListener(onCommentItemClick);
        // Pull-down triggers refresh (first page) and pull-up triggers loadMore (next page).
        richCommentRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    /**
     * Requests the first page: no "pagenum" is sent, and the true flag sets this apart from
     * loadMore, which passes false.
     */
    private void refresh(){
        HashMap<String, String> params = new HashMap<>();
        params.put("id", articleId);
        defenseCommentPresenter.loadDefenseComment(params,true);
    }

    private void loadMore(){
        // commentPagenum is at least 2 only after the last response held a full page of 20. For
        // example, a refresh that returns 20 sets it to 2, so the next pull-up asks for pagenum 2;
        // a refresh that returns 5 leaves it at 1, so the pull-up lands here instead.
        if (commentPagenum>=2) {
            HashMap<String, String> params = new HashMap<>();
            params.put("id", articleId);
            params.put("pagenum", commentPagenum + "");
            defenseCommentPresenter.loadDefenseComment(params,false);
        }else{
            // No request is made on this branch, so both indicators are stopped here; without this
            // the footer spinner would keep turning.
            richCommentRecycler.refreshComplete();
            richCommentRecycler.loadMoreComplete();
            toast("暂无更多评论");
        }
    }

    @Override
    public void refreshDefenseCommentList(DefenseCommentBean defenseCommentBean) {
        // Both indicators are ended because the same callback can follow a pull-down or a pull-up.
        richCommentRecycler.refreshComplete();
        richCommentRecycler.loadMoreComplete();

        List<DefenseCommentBean.CommentsBean> list = defenseCommentBean.getComments();
        // An empty or missing page keeps the list that is already shown. Only a non-empty page
        // replaces _commentBean wholesale.
        if (!CheckUtils.isEmptyList(list)) {
            _commentBean = defenseCommentBean;
            richCommentAdapter.setRichCommentList(_commentBean);
            richCommentAdapter.notifyDataSetChanged();
        }
        // A page of exactly 20 suggests more may follow, so paging resumes at page 2; anything
        // shorter, including null, resets to 1 and blocks loadMore.
        if (list != null && list.size() == 20) {
            commentPagenum = 2;
        }else{
            commentPagenum = 1;
        }
    }

    @Override
    public void loadMoreDefenseCommentList(DefenseCommentBean defenseCommentBean) {
        richCommentRecycler.refreshComplete();
        richCommentRecycler.loadMoreComplete();

        List<DefenseCommentBean.CommentsBean> list = defenseCommentBean.getComments();
        // The appended list is always a loaded one: commentPagenum reaches 2 only after a refresh
        // returned 20 items, and that same refresh replaced _commentBean.
        if (!CheckUtils.isEmptyList(list)) {
            _commentBean.getComments().addAll(list);
            richCommentAdapter.setRichCommentList(_commentBean);
            richCommentAdapter.notifyDataSetChanged();
        }
        // Advances one page per full result. For example, page 2 with 20 items moves to 3, while
        // page 3 with 7 items resets to 1, so the next pull-up shows the "no more" toast.
        if (list != null && list.size() == 20) {
            commentPagenum = commentPagenum + 1;
        }else{
            commentPagenum = 1;
        }
    }

    @Override
    public void onGetDefenseCommentListFailure(String msg) {
        richCommentRecycler.refreshComplete();
        richCommentRecycler.loadMoreComplete();
        toast(msg);
    }

    @OnClick({R.id.richCommentBack, R.id.sendCommentTV})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.richCommentBack:
                finish();
                break;
            case R.id.sendCommentTV:
                // The login flag lives in preferences; without it, no request is made and the
                // login screen opens instead.
                if (PreferenceUtils.getBoolPreference("defenseUserLogined", false, this)) {
                    // The trimmed text is kept in input because commentET is cleared in comntSuc
                    // before the local entry is built.
                    input = commentET.getText().toString().trim();
                    if (TextUtils.isEmpty(input)) {
                        toast("说点什么吧");
                    } else {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("id", articleId);
                        params.put("identifier", PreferenceUtils.getStringPreference("defenseUserIdentifier", "", this));
                        // Content goes through StringUtils.getUTF8 before sending; the local copy
                        // made from input is encoded the same way.
                        params.put("content", StringUtils.getUTF8(commentET.getText().toString().trim()));
                        params.put("username", PreferenceUtils.getStringPreference("defenseUserName", "", this));
                        params.put("userpic", PreferenceUtils.getStringPreference("defenseUserIcon", "", this));
                        commentPresenter.sendComment(params,10);
                    }
                }else{
                    toDefenseLoginAty();
                }
                break;
        }
    }

    /**
     * item点击监听
     */
    RichCommentAdapter.OnCommentItemClick onCommentItemClick = new RichCommentAdapter.OnCommentItemClick() {
        @Override
        public void onItemClick(View view, int position) {
        }
    };

    @Override
    public void comntSuc() {
        commentET.setText("");
        toast("评论成功");
        hideKeyboard();
        DefenseCommentBean.CommentsBean bean = new DefenseCommentBean.CommentsBean();
        bean.setId("1");
        bean.setIdentifier(PreferenceUtils.getStringPreference("defenseUserIdentifier", "", this));
        bean.setUser_Name(PreferenceUtils.getStringPreference("defenseUserName", "", this));
        bean.setUserpic(PreferenceUtils.getStringPreference("defenseUserIcon", "", this));
        bean.setCreate_Time(System.currentTimeMillis());
        // Uses input rather than commentET, since commentET was emptied a few lines above.
        bean.setContent(StringUtils.getUTF8(input));
        bean.setChildren(new ArrayList<>());
        bean.setReply_identifier(PreferenceUtils.getStringPreference("defenseUserIdentifier", "", this));
        if (_commentBean != null) {
            List<DefenseCommentBean.CommentsBean> comments = _commentBean.getComments();
            // A missing or empty list is swapped for a fresh one so the insert below has somewhere
            // to go.
            if(CheckUtils.isEmptyList(comments)){
                comments = new ArrayList<>();
            }
            // Index 0 puts the new comment at the top, above the loaded pages.
            comments.add(0,bean);
            _commentBean.setComments(comments);
            richCommentAdapter.setRichCommentList(_commentBean);
        } else {
            _commentBean = new DefenseCommentBean();
            List<DefenseCommentBean.CommentsBean> comments = new ArrayList<>();
            comments.add(bean);
            _commentBean.setComments(comments);
        }
        richCommentAdapter.notifyDataSetChanged();
    }

    @Override
    public void comntFail(String msg) {
        // The message "1" is treated as a frozen account: the user is told, logged out, and this
        // screen closes. Any other message just reports failure.
        if (msg.equals("1")) {
            toast("您的账号被冻结！");
            quitLoginMethod();
            finish();
        } else {
            toast("评论失败！");
            hideKeyboard();
        }
    }

    @Override
    public void loadLikePersonList(int type,ArrayList<Supporter> supportUserList) {

    }

    @Override
    public void loadLikePersonListFailure(String msg) {

    }

    /**
     * Ends the session. It wipes stored preferences and the local database, removes any valid QQ,
     * WeChat and Weibo authorisations in ShareSDK, and logs out of TIMManager. It then opens the
     * login screen and calls popAllActivitys.
     */
    public void quitLoginMethod() {//退出登录的方法
        PreferenceUtils.deleteAll(this);
        // deleteAll removes every preference, so first_use is written back as false right after
        // it.
        PreferenceUtils.saveBoolPreference("first_use", false, this);
        MyDBManager dbManager = new MyDBManager(this);
        dbManager.deleteAll();
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        // removeAccount runs only for platforms whose authorisation is still valid.
        if (qq.isAuthValid()) {
            qq.removeAccount(true);
        }
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        if (wechat.isAuthValid()) {
            wechat.removeAccount(true);
        }
        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (sina.isAuthValid()) {
            sina.removeAccount(true);
        }
        TIMManager.getInstance().logout();
        toDefenseLoginAty();
        ActivityStackManager.getStackManager().popAllActivitys();
    }

    private void toDefenseLoginAty() {
        Intent intent = new Intent(this, DefenseLoginActivity.class);
        startActivity(intent);
    }

    private void hideKeyboard() {
        View focusView = getCurrentFocus();
        // A window token is needed to hide the keyboard, so nothing is done when no view has
        // focus.
        if (focusView == null) {
            return;
        }
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))//隐藏虚拟键盘
                .hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
