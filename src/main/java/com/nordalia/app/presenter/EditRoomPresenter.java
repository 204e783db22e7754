/*
 * Edits one room. It finds where the room's icon sits among the default rooms for the view, and
 * sends update or delete requests keyed by gid, each to its own callback.
 */
package com.nordalia.app.presenter;

import com.nordalia.core.model.Group;
import com.nordalia.core.model.cache.AppCache;
import com.nordalia.core.presenter.CommonPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditRoomPresenter extends CommonPresenter<EditRoomPresenter.EditRoomView> {
    public EditRoomPresenter(EditRoomView mvpView) {
        super();
        attachView(mvpView);
    }

    /**
     * Compares the icon with each default room from AppCache in order and returns the first
     * matching index, or 0 when none match. An icon equal to the third default room's gives 2.
     * Every default room must have a non-null icon.
     */
    public int getSelectedPosition(Group group) {
        List<Group> groupList = AppCache.getDefaultRooms();
        for (int i = 0; i < groupList.size(); i++) {
            if (groupList.get(i).getIcon().equals(group.getIcon())) {
                return i;
            }
        }
        return 0;
    }

    public void updateGroup(Group group) {
        Map<String, Object> params = new HashMap<>();
        params.put("gid", group.getGid());
        params.put("icon", group.getIcon());
        params.put("groupName", group.getGroupName());
        // All three fields are sent, so the group object must already carry the new name and icon.
        addSubscription(apiStores.updateGroup(params),new UpdateRoomCallback(this,mActivity));
    }

    public void deleteGroup(Group group) {
        Map<String, Object> params = new HashMap<>();
        params.put("gid", group.getGid());
        addSubscription(apiStores.deleteGroup(params),new DeleteRoomCallback(this,mActivity));
    }

    public interface EditRoomView {
        void deleteGroupSuccess();

        void updateGroupSuccess();
    }
}
