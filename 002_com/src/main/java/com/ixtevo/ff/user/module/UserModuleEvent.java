/*
 * Defines the events UserModule posts on EventBus. UpdateUserInfoEvent carries the users whose
 * profiles changed, and the two owner events carry no data and only signal that the owner's
 * nickname or avatar was updated.
 */
package com.ixtevo.ff.user.module;

import java.util.ArrayList;
import java.util.List;

public class UserModuleEvent {



    public static class UpdateUserInfoEvent {

        List<UserInfo> userList;

        /**
         * Wraps a single user in a new list so subscribers always receive a list.
         */
        public UpdateUserInfoEvent(UserInfo userInfo) {
            userList = new ArrayList<>();
            userList.add(userInfo);
        }

        /**
         * Keeps the caller's list itself, so later changes to that list show through getUserList.
         */
        public UpdateUserInfoEvent(List<UserInfo> userList) {
            this.userList = userList;
        }

        public List<UserInfo> getUserList() {
            return userList;
        }

        public void setUserList(List<UserInfo> userList) {
            this.userList = userList;
        }
    }

    public static class OwnerNameUpdateEvent {
    }

    public static class OwnerAvatarUpdateEvent {
    }
}
