/*
 * Contains no logic beyond attaching the personal-center view, whose interface declares no
 * methods; no requests are made here.
 */
package com.nordalia.app.presenter;

import com.nordalia.core.presenter.CommonPresenter;

public class PersonalCenterPresenter extends CommonPresenter<PersonalCenterPresenter.PersonalCenterView> {
    public PersonalCenterPresenter(PersonalCenterView mvpView) {
        super();
        attachView(mvpView);
    }

    public interface PersonalCenterView {

    }

}
