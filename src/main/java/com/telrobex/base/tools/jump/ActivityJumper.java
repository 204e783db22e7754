package com.telrobex.base.tools.jump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.telrobex.base.activity.CommonActivity;
import com.mvp.view.MvpFragment;

/**
 * Activity 跳转.
 */
public class ActivityJumper {

    /**
     * 进入Fragment页
     *
     * @param context
     * @param fragmentClazz
     * @param params        参数
     */
    public static void startFragment(Context context, Class<? extends MvpFragment> fragmentClazz, IFragmentParams params) {
        // Every page opens in CommonActivity. The Fragment class and its params always travel
        // under the extra key "params", and every method here uses that same key.
        ActivityParams activityParams = new ActivityParams(fragmentClazz, params);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK, which can be passed through
        // startFragmentWithFlags.
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("params", activityParams);
        context.startActivity(intent);
    }

    /**
     * 进入Fragment页
     *
     * @param context
     * @param fragmentClazz
     * @param flags         Intent 标志
     * @param params    参数
     */
    public static void startFragmentWithFlags(Context context, Class<? extends MvpFragment> fragmentClazz, int flags, IFragmentParams params) {
        ActivityParams activityParams = new ActivityParams(fragmentClazz, params);
        Intent intent = new Intent(context, CommonActivity.class);
        // setFlags replaces all existing flags instead of adding to them.
        intent.setFlags(flags);
        intent.putExtra("params", activityParams);
        context.startActivity(intent);
    }

    /**
     * 进入Fragment页
     *
     * @param activity      源 activity
     * @param fragmentClazz
     * @param requestCode
     */
    public static void startFragmentForResult(Activity activity, Class<? extends MvpFragment> fragmentClazz, int requestCode) {
        // Params are null here, so the Fragment gets none.
        startFragmentForResultWithParams(activity, fragmentClazz, null, requestCode);
    }

    /**
     * 进入Fragment页
     *
     * @param activity      源 activity
     * @param fragmentClazz
     * @param params       参数
     * @param requestCode
     */
    public static void startFragmentForResultWithParams(Activity activity, Class<? extends MvpFragment> fragmentClazz, IFragmentParams params, int requestCode) {
        ActivityParams activityParams = new ActivityParams(fragmentClazz, params);
        Intent intent = new Intent(activity, CommonActivity.class);
        intent.putExtra("params", activityParams);
        // The result returns to this activity's onActivityResult with the same requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

}
