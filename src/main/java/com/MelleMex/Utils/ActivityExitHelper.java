/*
 * Keeps a static list of activities so screens can be closed by class or all at once. addActivity
 * first removes entries that are already finishing, then appends. exit, finishActivity and
 * finishAllExcept call finish on the entries they close and drop them from the list.
 */
package com.MelleMex.Utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 记录打开的界面，用于关闭指定界面或退出程序
 */
public class ActivityExitHelper {

    private static final List<Activity> activities = new ArrayList<>();

    /**
     * 记录界面，同时移除已经关闭的界面
     */
    public static void addActivity(Activity activity) {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            // This is the only place where screens that finished on their own leave the list, so
            // their entries stay until the next addActivity.
            if (iterator.next().isFinishing()) {
                iterator.remove();
            }
        }
        activities.add(activity);
    }

    /**
     * 退出程序：关闭记录的所有界面和当前界面
     */
    public static void exit(Activity activity) {
        for (Activity a : activities) {
            a.finish();
        }
        activities.clear();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * 关闭指定类的界面
     */
    public static void finishActivity(Class<?> cls) {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity a = iterator.next();
            // getClass() == cls matches the exact class only, so subclasses of cls are not closed.
            if (a.getClass() == cls) {
                a.finish();
                iterator.remove();
            }
        }
    }

    /**
     * 关闭除指定类以外的所有界面
     */
    public static void finishAllExcept(Class<?> cls) {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity a = iterator.next();
            if (a.getClass() != cls) {
                a.finish();
                iterator.remove();
            }
        }
    }
}
