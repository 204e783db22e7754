/*
 * Presenter for the countdown settings screen; it attaches its view at construction and supplies
 * the value lists for the hour and minute wheels.
 */
package com.nordalia.app.presenter;

import com.nordalia.core.presenter.CommonPresenter;

import java.util.ArrayList;
import java.util.List;

public class CountDownSettingsPresenter extends CommonPresenter<CountDownSettingsPresenter.CountDownSettingsView> {
    public CountDownSettingsPresenter(CountDownSettingsView mvpView) {
        super();
        // Attached in the constructor, so mvpView is set before the screen can use the presenter.
        attachView(mvpView);
    }

    /**
     * 0 to 23, the hour wheel's values.
     */
    public static List<Integer> getHourList() {
        return range(24);
    }

    /**
     * 0 to 59, the minute wheel's values.
     */
    public static List<Integer> getMinuteList() {
        return range(60);
    }

    /**
     * Builds a new mutable list on every call, holding 0 to count minus 1; a count of 0 or less
     * gives an empty list.
     */
    private static List<Integer> range(int count) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(i);
        }
        return list;
    }

    /**
     * The screen sends its countdown straight to the device, so nothing reports back.
     */
    public interface CountDownSettingsView {
    }
}
