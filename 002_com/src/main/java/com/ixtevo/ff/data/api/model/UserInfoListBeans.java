package com.ixtevo.ff.data.api.model;

/**
 * Reply of the profiles of several users.
 */
public class UserInfoListBeans {

    public static class Response extends GenericsBeans.ListResponse<UserBean> {
    }
}
