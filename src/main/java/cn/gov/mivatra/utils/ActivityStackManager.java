/*
 * Keeps open pages in a single process-wide stack so they can be finished one at a time or all
 * together. Callers push a page when it is created and pop it when it is destroyed.
 * popAllActivitys empties the stack, newest page first.
 */
package cn.gov.mivatra.utils;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * Activity 栈管理：页面创建时入栈，销毁时出栈，退出登录等场景一次关闭全部页面。
 */
public class ActivityStackManager {

    private static ActivityStackManager mStackManager;
    private final Stack<Context> mActivityStack = new Stack<>();

    private ActivityStackManager() {
    }

    /**
     * Creates the one instance lazily. The method is synchronized so two threads cannot both see
     * null and build two instances.
     */
    public static synchronized ActivityStackManager getStackManager() {
        if (mStackManager == null) {
            mStackManager = new ActivityStackManager();
        }
        return mStackManager;
    }

    public void pushActivity(Context activity) {
        // Removing first means that pushing a page already in the stack moves it to the top
        // instead of storing it twice.
        mActivityStack.remove(activity);
        mActivityStack.push(activity);
    }

    /**
     * 移出栈，尚未结束的页面同时结束
     */
    public void popActivity(Context activity) {
        mActivityStack.remove(activity);
        // Only Activity entries can be finished; any other Context is just removed.
        if (activity instanceof Activity && !((Activity) activity).isFinishing()) {
            ((Activity) activity).finish();
        }
    }

    /**
     * 结束栈中全部页面
     */
    public void popAllActivitys() {
        while (!mActivityStack.isEmpty()) {
            Context context = mActivityStack.pop();
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                ((Activity) context).finish();
            }
        }
    }
}
