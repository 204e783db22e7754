/*
 * Lets the user pick Chinese or English. It reads the stored language, ticks the matching row and
 * applies that locale. A tap on the other row asks for confirmation before passing the new code to
 * the presenter. When updateLanguageSuccess arrives, it stores the code, reapplies the tick and
 * locale, opens TransitionHomeFragment and finishes every activity on the ActivityStack. The
 * language field is the one state that both the ticks and the early returns in onClick read.
 */
package com.nordalia.app.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrobex.base.bean.LanguageType;
import com.telrobex.base.util.ActivityStack;
import com.telrobex.base.config.AppConfig;
import com.telrobex.base.fragment.BaseFragment;
import com.telrobex.base.tools.jump.ActivityJumper;
import com.telrobex.base.util.locale.LocaleHelper;
import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;
import com.nordalia.app.presenter.LanguageSettingPresenter;
import com.nordalia.core.ui.dialog.CommonSelectDialog;

/**
 * 描述:语言设置
 */
public class LanguageSettingFragment extends BaseFragment<LanguageSettingPresenter>
        implements LanguageSettingPresenter.LanguageSettingView {

    @BindView(R.id.mtb_title_bar)
    MulaTitleBar mtbTitleBar;

    @BindView(R.id.iv_zh_dagou)
    ImageView ivZhDagou;

    @BindView(R.id.ll_chinese)
    RelativeLayout llChinese;

    @BindView(R.id.iv_eg_dagou)
    ImageView ivEgDagou;

    @BindView(R.id.ll_english)
    RelativeLayout llEnglish;


    public static LanguageSettingFragment newInstance() {
        LanguageSettingFragment fragment = new LanguageSettingFragment();

        return fragment;
    }

    /**
     * Holds the code read from AppConfig, later replaced by the code passed to
     * updateLanguageSuccess.
     */
    private String language;

    @Override
    protected void initView() {
        //获取本地存储的配置
        language = AppConfig.getLanguage();
        setSelectLanguage();
    }

    /**
     * 设置选中的语言
     */
    private void setSelectLanguage() {
        // Any value other than exactly "zh", including null, ticks English and applies the English
        // locale.
        if ("zh".equals(language)){
            ivZhDagou.setVisibility(View.VISIBLE);
            ivEgDagou.setVisibility(View.GONE);
            //中文
            LocaleHelper.changeLanguage(mActivity, LanguageType.CHINESE);
        }else {
            ivZhDagou.setVisibility(View.GONE);
            ivEgDagou.setVisibility(View.VISIBLE);
            //英文
            LocaleHelper.changeLanguage(mActivity, LanguageType.ENGLISH);
        }
    }


    @OnClick({R.id.iv_back,R.id.ll_chinese,R.id.ll_english})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                super.onClick(v);
                break;
            case R.id.ll_chinese:
                // Tapping the row already in use does nothing; only exact matches return early, so
                // a stored value that is neither code still prompts on both rows.
                if ("zh".equals(language)){
                    return;
                }
                //中文切换
                CommonSelectDialog dialog1 = new CommonSelectDialog(mActivity);
                dialog1.setTitleText(mActivity.getString(R.string.confirm_the_modified_language));
                // The change goes to the presenter only when the dialog reports a confirmed
                // result; a cancel leaves language and the ticks untouched.
                dialog1.setResultListener(confirmed -> {
                    if (confirmed){
                        mvpPresenter.updateLanguage("zh");
                    }
                }).show();
                break;
            case R.id.ll_english:
                if ("en".equals(language)){
                    return;
                }
                //英文切换
                CommonSelectDialog dialog2 = new CommonSelectDialog(mActivity);
                dialog2.setTitleText(mActivity.getString(R.string.confirm_the_modified_language));
                dialog2.setResultListener(confirmed -> {
                    if (confirmed){
                        mvpPresenter.updateLanguage("en");
                    }
                }).show();
                break;
        }
    }


    //更新语言成功
    @Override
    public void updateLanguageSuccess(String language){
        // Storing the code first makes setSelectLanguage tick and apply the new language before
        // the transition page is opened and the activity stack is finished.
        this.language = language;
        setSelectLanguage();//设置样式
        //跳转到过渡页面，重新打开对应的页面
        ActivityJumper.startFragment(mActivity, TransitionHomeFragment.class, null);
        //通过单例关闭Activity
        ActivityStack.getInstance().finishAllActivity();
    }


    @Override
    public LanguageSettingPresenter createPresenter() {
        return new LanguageSettingPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_language_setting;
    }
}
