/*
 * Sends a create-room request built from the chosen icon and name, and leaves all handling of the
 * response to AddRoomCallback, which gets this presenter and its activity.
 */
package com.nordalia.app.presenter;

import com.nordalia.core.presenter.CommonPresenter;

import java.util.HashMap;
import java.util.Map;

public class AddRoomPresenter extends CommonPresenter<AddRoomPresenter.AddRoomView> {
    public AddRoomPresenter(AddRoomView mvpView) {
        super();
        attachView(mvpView);
    }

    public void addGroup(String groupIcon, String groupName) {
        // Both values go in as given, under the request keys groupName and icon, with no checks
        // for empty or null input.
        Map<String, Object> params = new HashMap<>();
        params.put("groupName", groupName);
        params.put("icon", groupIcon);
        addSubscription(apiStores.addGroup(params),new AddRoomCallback(this,mActivity));

    }

    public interface AddRoomView {
        void addGroupSuccess();
    }
}
