/*
 * Generic host that shows one fragment named by the ActivityParams held in the "params" intent
 * extra, built reflectively through that fragment class's static newInstance. It forwards activity
 * results to fragments and one level of their children, and permission results to top-level
 * fragments. Back in landscape only asks for portrait; otherwise BaseFragment and BaseWebFragment
 * instances get the first chance to handle it.
 */
package com.telrobex.base.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.telrobex.base.R;
import com.telrobex.base.fragment.BaseFragment;
import com.telrobex.base.fragment.BaseWebFragment;
import com.telrobex.base.tools.jump.ActivityParams;
import com.telrobex.base.tools.jump.IFragmentParams;
import com.mvp.view.MvpFragment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CommonActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_fragment;
    }

    /**
     * Called from initComponents before initView. The intent must carry a "params" extra. The
     * fragment class needs a public static newInstance taking IFragmentParams when fragment params
     * are set, else a no-argument one. Reflection failures are only printed, leaving the container
     * empty.
     */
    @Override
    protected void addContentFragment() {
        ActivityParams activityParams = (ActivityParams) getIntent().getSerializableExtra("params");
        try {
            Class<? extends MvpFragment> fragmentClass = activityParams.getFragmentClazz();
            Fragment fragment;
            if (activityParams.getFragmentParams() != null) {
                // getMethod matches the exact parameter type, so a newInstance declared with a
                // narrower parameter class is not found; invoke gets null as the receiver because
                // the method is static.
                Method method = fragmentClass.getMethod("newInstance", IFragmentParams.class);
                fragment = (Fragment) method.invoke(null, activityParams.getFragmentParams());
            }
            else {
                Method method = fragmentClass.getMethod("newInstance");
                fragment = (Fragment) method.invoke(null);
            }
            // A null fragment ends the activity instead of showing an empty container.
            if (fragment==null){
                finish();
                return;
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The tag is the class's simple name, so findFragmentByTag with that name finds the
            // fragment.
            transaction.replace(R.id.fl_activity_common_fragment_container, fragment, fragmentClass.getSimpleName());
            transaction.commit();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {//将结果转发给各fragment及其子fragment
        super.onActivityResult(requestCode, resultCode, data);

        // super runs first; then each top-level fragment and its direct children get the result,
        // with nothing deeper.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
            for (Fragment fragment_child : fragment.getChildFragmentManager().getFragments()) {
                if (fragment_child != null)
                    fragment_child.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onBackPressed() {
        // In landscape the press goes through BaseActivity.setRequestedOrientation and returns
        // without popping anything.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        boolean handled = false;
        // The loop does not stop at the first fragment that handles back, so every top-level
        // BaseFragment and BaseWebFragment gets onBackPressed.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment instanceof BaseFragment && ((BaseFragment) fragment).onBackPressed()) {
                handled = true;
            }
            if (fragment instanceof BaseWebFragment && ((BaseWebFragment) fragment).onBackPressed()) {
                handled = true;
            }
        }
        // super runs only when no fragment returned true.
        if (!handled)
            super.onBackPressed();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {//将结果转发给各fragment
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only top-level fragments get the result, unlike onActivityResult.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null)
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
