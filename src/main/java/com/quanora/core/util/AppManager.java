package com.quanora.core.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 * <p>
 * Holds the open activities in the order they were created. BaseActivity adds itself in onCreate
 * and removes itself in onDestroy, so activities that do not extend it are not on the stack.
 */
public class AppManager {

    private static Stack<Activity> activityStack = new Stack<Activity>();
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * 单一实例
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 从堆栈移除Activity（不结束它）
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束指定类名的Activity；同一个类打开了多个时全部结束
     */
    public void finishActivity(Class<?> cls) {
        List<Activity> toFinish = new ArrayList<Activity>();
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                toFinish.add(activity);
            }
        }
        for (Activity activity : toFinish) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 退出应用程序：结束堆栈里的所有Activity。The process itself is left to the system.
     */
    public void AppExit() {
        List<Activity> all = new ArrayList<Activity>(activityStack);
        activityStack.clear();
        for (Activity activity : all) {
            activity.finish();
        }
    }
}
