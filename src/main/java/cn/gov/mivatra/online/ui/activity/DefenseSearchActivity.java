/*
 * Hosts a five-tab search screen: a search box on top and a tab strip whose tabs each switch to
 * their own result fragment in the frame below. A search runs in the fragment of the current tab
 * when the keyboard's editor action is 3 or when the user switches tabs. Typing alone does not
 * search, but every change is checked: emoji and symbols are stripped from the box, and the clear
 * icon shows only while the box has text. The position of each fragment in the list decides how
 * doSearchAction casts and calls it.
 */
package cn.gov.mivatra.online.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.bean.ReleaseIndicatorBean;
import cn.gov.mivatra.online.ui.fragment.search.NewSearchFragment;
import cn.gov.mivatra.online.ui.fragment.search.SearchFragment;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.StringUtils;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;

public class DefenseSearchActivity extends BaseActivity {

    @BindView(R.id.searchSwitchTabLayout)
    CommonTabLayout searchSwitchTabLayout;
    @BindView(R.id.searchET)
    EditText searchET;
    @BindView(R.id.searchETDelete)
    ImageView searchETDeleteImg;

    /**
     * Tab titles in display order; index i names the fragment at mFragments index i, so both lists
     * must keep the same length and order.
     */
    private String[] mTitles = {"新闻", "国防号", "训练", "理论", "用户"};
    private ArrayList<CustomTabEntity> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Only the first entry of each icon array is read in initView, so every tab is given the same
     * selected and unselected icon pair.
     */
    private int[] mIconUnSelectIds = {R.drawable.bottom_dubao_normal, R.drawable.bottom_home_normal};
    private int[] mIconSelectIds = {R.drawable.bottom_dubao_select, R.drawable.bottom_home_select};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_defense_search);
        ButterKnife.bind(this);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar), 0);
        initView();
    }

    private void initView() {
        // Positions 0 and 3 hold NewSearchFragment and the rest hold SearchFragment;
        // doSearchAction casts by these exact indexes, so reordering here means changing its check
        // too.
        mFragments.add(NewSearchFragment.newInstance());
        mFragments.add(SearchFragment.newInstance());
        mFragments.add(SearchFragment.newInstance());
        mFragments.add(NewSearchFragment.newInstance());
        mFragments.add(SearchFragment.newInstance());
        for (int i = 0; i < mTitles.length; i++) {
            tabTitles.add(new ReleaseIndicatorBean(mTitles[i], mIconSelectIds[0], mIconUnSelectIds[0]));
        }
        // The tab layout takes the fragment list and the container id searchLayFrame and swaps the
        // matching fragment into that frame when a tab is selected.
        searchSwitchTabLayout.setTabData(tabTitles, this, R.id.searchLayFrame, mFragments);
        searchSwitchTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching tabs reruns the search, so the text already typed is applied to the
                // newly shown fragment; reselecting the same tab does nothing.
                doSearchAction();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        searchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only editor action id 3 starts a search and consumes the event; any other action
                // returns false so the default handling still runs.
                if (actionId == 3) {
                    doSearchAction();
                    return true;
                }
                return false;
            }
        });

        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String content = searchET.getText().toString();
                // Emoji are checked before symbols; setText re-enters this callback with the
                // filtered text, so that nested call applies the symbol check and the clear icon
                // update, and this call returns early.
                if (StringUtils.hasEmoji(content)) {
                    String emoji = StringUtils.filterEmoji(content);
                    searchET.setText(emoji);

                    // Replacing the text resets the selection, so the cursor is moved to the end
                    // of the filtered text, after its last character.
                    Editable editable = searchET.getText();
                    //获取EditText的文字数
                    int Selection_end = editable.length();
                    //设置新的光标所在位置
                    Selection.setSelection(editable, Selection_end);
                    return;
                }
                // Same replace-and-return pattern as the emoji branch, for symbols.
                if (StringUtils.hasSymbol(content)) {
                    String emoji = StringUtils.filterSymbol(content);
                    searchET.setText(emoji);
                    Editable editable = searchET.getText();
                    //获取EditText的文字数
                    int Selection_end = editable.length();
                    //设置新的光标所在位置
                    Selection.setSelection(editable, Selection_end);
                    return;
                }
                // Reached only when the text needs no filtering, so the icon always reflects the
                // final, filtered content.
                if (CheckUtils.isEmptyStr(content)) {
                    searchETDeleteImg.setVisibility(View.GONE);
                } else {
                    searchETDeleteImg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void doSearchAction() {
        int currentTab = searchSwitchTabLayout.getCurrentTab();
        // The index check mirrors the fragment order from initView; the SearchFragment tabs (1, 2
        // and 4) receive the tab index so one fragment class can serve several tabs.
        if (currentTab == 0 || currentTab == 3) {
            NewSearchFragment newSearchFragment = (NewSearchFragment) mFragments.get(currentTab);
            if (newSearchFragment != null) {
                newSearchFragment.doSearch();
            }
        } else {
            SearchFragment searchFragment = (SearchFragment) mFragments.get(currentTab);
            if (searchFragment != null) {
                searchFragment.doSearch(currentTab);
            }
        }
    }


    @OnClick({R.id.searchCancel, R.id.searchETDelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.searchCancel:
                finish();
                break;
            case R.id.searchETDelete:
                // Clearing the text fires the text watcher, which hides the clear icon itself.
                searchET.setText("");
                break;
            default:
                break;
        }
    }
}
