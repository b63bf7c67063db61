package cn.gov.mivatra.daily.ui.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base for the app's fragments: lazy loading and one shared toast.
 * onFirstUserVisible() runs once, when the fragment's views exist (onActivityCreated or a
 * subclass's setPrepared(true)) and the fragment is first shown to the user (first
 * setUserVisibleHint(true) in a pager, or at once when it is added without a pager).
 */
public class BaseFragment extends Fragment {

    protected Context mContext;

    private Toast toast = null;

    /**
     * True once one of the two conditions (views ready, first visible) has been met.
     */
    private boolean isPrepared;

    private boolean isFirstVisible = true;

    private boolean isFirstInvisible = true;

    /**
     * onFirstUserVisible has run.
     */
    private boolean isFirstVisibleDone = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPrepare();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                initPrepare();
            } else {
                onUserVisible();
            }
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }

    private synchronized void initPrepare() {
        if (isPrepared) {
            if (!isFirstVisibleDone && getUserVisibleHint()) {
                isFirstVisibleDone = true;
                onFirstUserVisible();
            }
        } else {
            isPrepared = true;
        }
    }

    /**
     * Marks the fragment ready, so the next of onActivityCreated or first visibility loads it
     * once it is visible to the user.
     */
    public void setPrepared(boolean prepared) {
        isPrepared = prepared;
    }

    /**
     * 第一次对用户可见时调用,子类在此加载数据
     */
    public void onFirstUserVisible() {

    }

    /**
     * 再次对用户可见时调用
     */
    public void onUserVisible() {

    }

    public void onFirstUserInvisible() {

    }

    public void onUserInvisible() {

    }

    /**
     * 点击底部或顶部标签时刷新,子类按需重写
     */
    public void clickToRefresh() {

    }

    public void toast(String txt) {
        // A single Toast is reused, so a new message replaces the one on screen.
        if (mContext == null) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(mContext, txt, Toast.LENGTH_SHORT);
        } else {
            toast.setText(txt);
        }
        toast.show();
    }
}
