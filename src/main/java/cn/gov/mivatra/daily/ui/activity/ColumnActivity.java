/*
 * Lets the user manage which columns appear in their own list. Columns already chosen for type
 * "2", plus unchosen columns of types "2", "6" and "7", are read from the tag database and shown
 * in a draggable user grid and three tab fragments. Taps move a column between the user grid and
 * the tab whose adapter matches its type, and the visible change is deferred by 50 ms. The user
 * grid only gives up columns after DragGrid reports edit mode through doSth, and stops once Done
 * is tapped. Leaving writes all four lists back to the database and sets an activity result for
 * the caller.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.adapter.DragAdapter;
import cn.gov.mivatra.daily.adapter.OtherAdapter;
import cn.gov.mivatra.daily.bean.ColumnItem;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.daily.ui.fragment.MainTabFragment;
import cn.gov.mivatra.daily.ui.fragment.TagsFragment;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.utils.DaoUtilsForTag;
import cn.gov.mivatra.widget.DragGrid;
import cn.gov.mivatra.widget.OtherGridView;

import java.util.ArrayList;
import java.util.List;

public class ColumnActivity extends BaseActivity implements AdapterView.OnItemClickListener, DragGrid.EnterEditModeListener {
    //频道管理页面
    private DragAdapter userAdapter;                //用户栏目的GridView的适配器
    /**
     * Adapters for the unchosen columns of types "2", "6" and "7", built over the lists loaded in
     * initData.
     */
    private OtherAdapter otherAdapter2;
    private OtherAdapter otherAdapter6;
    private OtherAdapter otherAdapter7;
    /**
     * Holds the three adapters in tab order, so indexes 0, 1 and 2 match both listFragment and the
     * tab index chosen in onItemClick.
     */
    private ArrayList<OtherAdapter> otherAdapters;

    private ArrayList<ColumnItem> userColumnList = new ArrayList<ColumnItem>();    //自定义可见栏目数据列表
    private ArrayList<ColumnItem> otherColumnList = new ArrayList<ColumnItem>();   //未添加的栏目数据列表
    private ArrayList<ColumnItem> other6ColumnList = new ArrayList<ColumnItem>();
    private ArrayList<ColumnItem> other7ColumnList = new ArrayList<ColumnItem>();

    /**
     * Set to true by doSth when DragGrid enters edit mode and to false by dragDone. While it is
     * false, taps on the user grid open a column instead of removing it.
     */
    private boolean isEditable = false;

    @BindView(R.id.tags_2)
    TextView tags_2;
    @BindView(R.id.tags_6)
    TextView tags_6;
    @BindView(R.id.tags_7)
    TextView tags_7;
    @BindView(R.id.userGridView)
    DragGrid userGridView;
    @BindView(R.id.tvDragDone)
    TextView tvDragDone;
    /**
     * Index of the tab last requested through addFragment. The other-grid branch of onItemClick
     * removes the tapped column from otherAdapters.get(_index), so the tapped grid must belong to
     * this tab.
     */
    private int _index;
    private BaseFragment mFragment;//当前fragment
    private List<BaseFragment> listFragment;//fragment数组

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column);
        // Views must be bound before showUI runs, because it sets adapters and listeners on
        // userGridView.
        ButterKnife.bind(ColumnActivity.this);
        initData();
        showUI();
    }

    /**
     * 获取Column栏目 数据
     */
    private void initData() {
        //从数据库中获取数据
        userColumnList = DaoUtilsForTag.getUserColumnItems(this, "2");
        // Each unchosen list is loaded by its type and then wrapped by the adapter at the same
        // position in otherAdapters.
        otherColumnList = DaoUtilsForTag.getOtherColumnItems(this, "2");
        other6ColumnList = DaoUtilsForTag.getOtherColumnItems(this, "6");
        other7ColumnList = DaoUtilsForTag.getOtherColumnItems(this, "7");
    }

    /**
     * 初始化频道管理列表
     */
    private void showUI() {
        userAdapter = new DragAdapter(this, userColumnList);
        userGridView.setAdapter(userAdapter);
        userGridView.setOnItemClickListener(this);
        userGridView.setOnEnterEditModeListener(this);

        otherAdapters = new ArrayList<>();
        listFragment = new ArrayList<>();
        otherAdapter2 = new OtherAdapter(this, otherColumnList);
        otherAdapter6 = new OtherAdapter(this, other6ColumnList);
        otherAdapter7 = new OtherAdapter(this, other7ColumnList);
        otherAdapters.add(otherAdapter2);
        otherAdapters.add(otherAdapter6);
        otherAdapters.add(otherAdapter7);

        TagsFragment f2 = new TagsFragment();
        f2.setOtherAdapter(otherAdapter2);
        TagsFragment f6 = new TagsFragment();
        f6.setOtherAdapter(otherAdapter6);
        TagsFragment f7 = new TagsFragment();
        f7.setOtherAdapter(otherAdapter7);
        listFragment.add(f2);
        listFragment.add(f6);
        listFragment.add(f7);
        // Shows tab 0 first. The tab text colors stay as the layout sets them until one of the
        // check methods runs.
        addFragment(0);
    }

    /**
     * Called with a tab's grid so that its taps reach onItemClick, which tells them apart from
     * user-grid taps by the parent id R.id.otherGridView.
     */
    public void setClick(OtherGridView otherGridView) {
        otherGridView.setOnItemClickListener(ColumnActivity.this);
    }

    private void addFragment(int index) {
        // _index is updated even when the requested fragment is already shown; in that case no
        // transaction is committed.
        _index = index;
        BaseFragment fragment = listFragment.get(index);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (null == mFragment) {//第一次为null，添加一个，并设为当前fragment
            mFragment = fragment;
            transaction.add(R.id.tagsFrame, fragment).show(fragment).commit();
        } else if (fragment != mFragment) {
            // A fragment that was added before is only shown again, while a new one is added to
            // tagsFrame, so this method adds each fragment at most once.
            if (fragment.isAdded()) {
                transaction.hide(mFragment).show(fragment).commit();
            } else {
                transaction.hide(mFragment).add(R.id.tagsFrame, fragment).commit();
            }
            mFragment = fragment;
        }

    }

    @OnClick(R.id.tags_2)
    void check2() {
        addFragment(0);
        // The two calls leave the chosen tab in the highlight color and the other two in black.
        // For example, check6 colors tags_6 and blackens tags_7, then colors tags_6 again and
        // blackens tags_2.
        shiftButton(tags_2, tags_6);
        shiftButton(tags_2, tags_7);
    }

    @OnClick(R.id.tags_6)
    void check6() {
        addFragment(1);
        shiftButton(tags_6, tags_7);
        shiftButton(tags_6, tags_2);
    }

    @OnClick(R.id.tags_7)
    void check7() {
        addFragment(2);
        shiftButton(tags_7, tags_6);
        shiftButton(tags_7, tags_2);
    }

    /**
     * 设定button文字颜色
     *
     * @param shift   需点击的button
     * @param unShift 对比的button
     */
    private void shiftButton(TextView shift, TextView unShift) {
        shift.setTextColor(getResources().getColor(R.color.commentListTextColor));
        unShift.setTextColor(Color.BLACK);
    }

    @OnClick(R.id.tvDragDone)
    void dragDone() {
        isEditable = false;
        // Tells the adapter to stop showing delete marks; edit mode itself ends because isEditable
        // is cleared.
        userAdapter.setIsShowDelete(false);
        tvDragDone.setVisibility(View.GONE);
    }

    @OnClick(R.id.columnClose)
    void close() {
        // backToHome saves and sets the result before finish, so the caller receives that result.
        backToHome();
        finish();
    }

    /**
     * 点击我的栏目或其他栏目中的item时的处理
     */
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

        switch (parent.getId()) {
            case R.id.userGridView:
                //position为 0~5 的不可以进行任何操作
                if (isEditable) {
                    // Positions 0 to 5 are fixed, so when the user has six or fewer columns,
                    // nothing can be removed.
                    if (position <= 5) {
                        return;
                    }
                    if (getView(view) == null) {
                        return;
                    }

                    final TextView textView = view.findViewById(R.id.drag_textview_item);
                    int[] startLocation = new int[2];
                    textView.getLocationInWindow(startLocation);//获取点击的item的坐标
                    final ColumnItem channel = ((DragAdapter) parent.getAdapter()).getItem(position);//获取点击的频道内容

                    // Picks the tab whose adapter takes the column back: type "2" goes to tab 0,
                    // "6" goes to tab 1, and any other type, not only "7", goes to tab 2.
                    final int tabIndex;
                    switch (channel.getType()) {
                        case "2":
                            tabIndex = 0;
                            break;
                        case "6":
                            tabIndex = 1;
                            break;
                        default:
                            tabIndex = 2;
                            break;
                    }
                    // The column is first added to the target adapter while it is hidden. After 50
                    // ms the runnable reveals it and removes it from the user grid, using the
                    // position captured at tap time.
                    otherAdapters.get(tabIndex).setVisible(false);
                    otherAdapters.get(tabIndex).addItem(channel);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                otherAdapters.get(tabIndex).setVisible(true);
                                otherAdapters.get(tabIndex).notifyDataSetChanged();
                                userAdapter.setRemove(position);
                                userAdapter.remove();
                            } catch (Exception localException) {
                            }
                        }
                    }, 50L);
                } else {
                    //非编辑状态下，点击跳转到对应栏目
                    saveColumn();
                    Intent intent = new Intent(getApplicationContext(), MainTabFragment.class);
                    intent.putExtra("columnId", userAdapter.getItem(position).getTag_id());

                    // The caller gets the tapped column's tag id under
                    // "columnId".
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            // For a tap in a tab's grid, the column is appended to the user grid while hidden.
            // After 50 ms it is shown and removed from the adapter of the current tab.
            case R.id.otherGridView:
                if (getView(view) == null) {
                    return;
                }
                final TextView textView = view.findViewById(R.id.drag_textview_item);
                int[] startLocation = new int[2];
                textView.getLocationInWindow(startLocation);//获取点击的item的坐标
                final ColumnItem channel = ((OtherAdapter) parent.getAdapter()).getItem(position);//获取点击的频道内容
                userAdapter.setVisible(false);
                //把点击到的频道添加到我的频道的gridview中
                userAdapter.addItem(channel);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            userAdapter.setVisible(true);
                            userAdapter.notifyDataSetChanged();
                            otherAdapters.get(_index).setRemove(position);
                            otherAdapters.get(_index).remove();
                        } catch (Exception localException) {
                        }
                    }
                }, 50L);
                break;
            default:
                break;
        }
    }

    /**
     * 获取点击的Item的对应View，
     */
    private ImageView getView(View view) {

        // 缓存view
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);

        Bitmap cache = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);

        ImageView iv = new ImageView(this);
        iv.setImageBitmap(cache);
        return iv;
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity.
        backToHome();
        super.onBackPressed();
    }

    @Override
    public void doSth() {
        //设置成可以编辑
        isEditable = true;
        // Called by DragGrid through EnterEditModeListener. The Done text shown here is the way
        // back out, through dragDone.
        tvDragDone.setVisibility(View.VISIBLE);
    }

    /**
     * 点击返回键时的方法回退至mainActivity
     */
    private void backToHome() {
        // Always saves. A result is set only when the user list changed; otherwise the default
        // result is kept.
        saveColumn();
        if (userAdapter.isListChanged()) {
            //栏目有变化时通知调用方刷新
            Intent intent = new Intent(getApplicationContext(), MainTabFragment.class);
            setResult(MainTabFragment.COLUMN_MANAGE_RESULT, intent);
        }
    }

    /**
     * 更换数据库保存的值
     */
    private void saveColumn() {
        // Clears the stored type "2" tags, then stores the user list with flag 1 and each tab list
        // with flag 0. The lists are read from the adapters, so the moves made in this session are
        // what get saved.
        DaoUtilsForTag.deleteTags(this, "2");
        DaoUtilsForTag.saveTags(this, userAdapter.getColumnList(), 1);
        DaoUtilsForTag.saveTags(this, otherAdapters.get(0).getColumnList(), 0);
        DaoUtilsForTag.saveTags(this, otherAdapters.get(1).getColumnList(), 0);
        DaoUtilsForTag.saveTags(this, otherAdapters.get(2).getColumnList(), 0);
    }
}
