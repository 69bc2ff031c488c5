/*
 * Manages profiles for one signed-in user: it owns the database helper and data provider, fetches
 * profiles from the web and merges them into the cache and table, and posts UserModuleEvent
 * notices. Callers construct it, call register to load the cache and subscribe to EventBus, and
 * call release to unsubscribe and close storage. Server responses are merged on the BackWorkCenter
 * work thread and only while this instance is the session's current module. Per-user requests
 * through requestUser and fetchUserInfos are throttled for five minutes. It also fills the owner's
 * missing nickname or avatar from the current player's data by uploading them.
 */
package com.ixtevo.ff.user.module;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import android.content.Context;
import android.net.Uri;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import com.ixtevo.ff.chat.model.ThreadMeta;
import com.ixtevo.ff.data.api.GraphUploadApi;
import com.ixtevo.ff.data.api.PlayerInfo;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.lol.LolHelper;
import com.ixtevo.ff.data.api.model.CommonResponse;
import com.ixtevo.ff.data.api.model.UserBean;
import com.ixtevo.ff.data.api.model.UserInfoListBeans;
import com.ixtevo.ff.main.FFApplication;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.storage.StoragePaths;
import com.ixtevo.ff.user.database.UserDataProvider;
import com.ixtevo.ff.user.database.UserDatabaseHelper;
import com.ixtevo.ff.util.FileUtils;
import com.ixtevo.ff.log.Logger;
import com.ixtevo.ff.d.BackWorkCenter;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.liulishuo.filedownloader.BaseDownloadTask;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

public class UserModule {

    final String TAG = "UserModule";

    UserDatabaseHelper databaseHelper;
    UserDataProvider userDataProvider;

    /**
     * The id is passed to UserDatabaseHelper, so each user gets a separate database.
     */
    public UserModule(Context context, long imid) {
        databaseHelper = new UserDatabaseHelper(context, imid);
        userDataProvider = new UserDataProvider(databaseHelper);
    }

    public void register() {
        // The cache is filled before subscribing, so event handlers never run against an empty
        // cache.
        userDataProvider.loadAllUserInfos();
        EventBus.getDefault().register(this);
    }

    public void release() {
        // Unsubscribes first so no event can reach the provider once it is nulled; the provider
        // closes before the helper whose database it uses.
        EventBus.getDefault().unregister(this);
        if (userDataProvider != null) {
            userDataProvider.close();
            userDataProvider = null;
        }
        if (databaseHelper != null) {
            databaseHelper.close();
            databaseHelper = null;
        }
    }


    public void requestUsers(List<Long> userIdList) {
        // Errors go to an empty consumer and are dropped; no throttling is applied at this level.
        WebHelper.getUserInfoList(userIdList)
                .subscribe(createUserInfoCallback(), Functions.emptyConsumer());
    }

    public void requestUser(long userId) {
        // Skips users requested within the last five minutes and marks the rest before the request
        // is sent.
        if (isRecentlyRequested(userId)) {
            return;
        }
        markRequested(userId);
        List<Long> uidL = new ArrayList<>();
        uidL.add(userId);
        requestUsers(uidL);
    }

    public int getRelation(long userId) {
        UserInfo userInfo = userDataProvider.getUserInfo(userId);
        if (userInfo == null) {
            // Users who are not in the cache report relation 0.
            return 0;
        }
        return userInfo.getRelation();
    }


    /**
     * Unlike requestUser, this neither checks nor updates the request times, so it always goes to
     * the server.
     */
    public void requestUserInfo(long userId) {
        List<Long> userIdList = new ArrayList<>();
        userIdList.add(userId);
        requestUsers(userIdList);
    }

    /**
     * Returns the request without subscribing and without the merge callback, so nothing is cached
     * unless the caller handles the result.
     */
    public Single<UserInfoListBeans.Response> fetchUserInfoObservable(long userId){
        List<Long> uidL = new ArrayList<>();
        uidL.add(userId);
        Single<UserInfoListBeans.Response> observable=WebHelper.getUserInfoList(uidL);
        return observable;
    }

    public Consumer<UserInfoListBeans.Response> createUserInfoCallback() {
        Consumer<UserInfoListBeans.Response> callback = new Consumer<UserInfoListBeans.Response>() {
            @Override
            public void accept(UserInfoListBeans.Response response) throws Exception {
                // The merge and database write run on the work thread rather than on the thread
                // that delivered the response.
                BackWorkCenter.getInstance().getWorkThread().post(new Runnable() {
                    @Override
                    public void run() {
                        // A non-zero status or missing data drops the whole response.
                        if (response == null || response.getStatus() != 0 || response.getData() == null) {
                            return;
                        }
                        // Entries are merged only while this instance is the session's current
                        // module, so a response arriving after logout or for another session does
                        // nothing here.
                        UserModule userModule = SessionManager.getUserModule();
                        if (userModule == UserModule.this) {
                            List<UserInfo> infoL = new ArrayList<>();
                            for (UserBean userBean : response.getData()) {
                                if (userBean != null) {
                                    // A cached user comes back as the shared object and is updated
                                    // in place; an unknown user gets a new default object that
                                    // enters the cache through saveUserInfos.
                                    UserInfo userInfo = userModule.getUserInfo(userBean.getUserId());
                                    userInfo.updateFromBean(userBean);
                                    infoL.add(userInfo);
                                }
                            }
                            // The merged batch is written in one transaction, and subscribers then
                            // receive the same list.
                            userDataProvider.saveUserInfos(infoL);
                            EventBus.getDefault().post(new UserModuleEvent.UpdateUserInfoEvent(infoL));
                        }
                    }
                });
            }
        };
        return callback;
    }

    /**
     * Only users not requested within the interval are sent; they are marked before the call, so a
     * failed request also blocks a retry until five minutes pass.
     */
    public void fetchUserInfos(List<UserInfo> userInfoList) {
        if (userInfoList == null || userInfoList.size() <= 0) {
            return;
        }
        List<Long> userIdList = new ArrayList<>();
        for (UserInfo user : userInfoList) {
            if (!isRecentlyRequested(user.getUserId())) {
                markRequested(user.getUserId());
                userIdList.add(user.getUserId());
            }
        }

        if (userIdList.size() > 0) {
            requestUsers(userIdList);
        }
    }

    /**
     * Never returns null; for an unknown user the new default object is not stored in the cache.
     */
    public UserInfo getUserInfo(long userId) {
        UserInfo userInfo = userDataProvider.getUserInfo(userId);
        if (userInfo == null) {
            return new UserInfo(userId);
        }
        return userInfo;
    }

    public void setNeedShowHiTip(long userId, boolean needShow) {
        UserInfo userInfo = userDataProvider.getUserInfo(userId);
        if (userInfo == null) {
            userInfo = new UserInfo(userId);
        }
        // Returns early when the flag is unchanged, so no database write happens; no update event
        // is posted either way.
        if (userInfo.isNeedShowHiTip() == needShow) {
            return;
        }
        userInfo.setNeedShowHiTip(needShow);
        userDataProvider.saveUserInfo(userInfo);
    }

    public void saveUserInfos(List<UserInfo> userInfoList) {
        userDataProvider.saveUserInfos(userInfoList);
    }

    public void updateUserInfo(UserBean userBean) {
        BackWorkCenter.getInstance().getWorkThread().post(new Runnable() {
            @Override
            public void run() {
                // The module may have been released while this waited on the work thread.
                if (userDataProvider == null) {
                    return;
                }
                UserInfo userInfo = getUserInfo(userBean.getUserId());
                userInfo.updateFromBean(userBean);
                userDataProvider.saveUserInfo(userInfo);
                EventBus.getDefault().post(new UserModuleEvent.UpdateUserInfoEvent(userInfo));
            }
        });
    }

    /**
     * Always writes, even if the relation is unchanged, and posts no update event.
     */
    public void setRelation(long userId, int relation) {
        UserInfo userInfo = userDataProvider.getUserInfo(userId);
        if (userInfo == null) {
            userInfo = new UserInfo(userId);
        }
        userInfo.setRelation(relation);
        userDataProvider.saveUserInfo(userInfo);
    }

    /**
     * Runs on the main thread, so the save in setNeedShowHiTip happens there too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ThreadMeta threadMeta) {
        // For type 0 the thread id is used as the user id whose hi tip is turned off.
        if (threadMeta.getType() == 0) {
            setNeedShowHiTip(threadMeta.getThreadId(), false);
        }
    }

    /**
     * Always writes, even if the flag is unchanged, and then posts an update event for this user.
     */
    public void setNotify(long userId, boolean notify) {
        UserInfo userInfo = userDataProvider.getUserInfo(userId);
        if (userInfo == null) {
            userInfo = new UserInfo(userId);
        }
        userInfo.setNotify(notify);
        userDataProvider.saveUserInfo(userInfo);
        EventBus.getDefault().post(new UserModuleEvent.UpdateUserInfoEvent(userInfo));
    }

    public boolean isNeedShowHiTip(long userId) {
        UserInfo userInfo = userDataProvider.getUserInfo(userId);
        if (userInfo == null) {
            return true;
        }
        // Unknown users report true.
        return userInfo.isNeedShowHiTip();
    }

    /**
     * Needs both the current player and the owner profile; it fills only fields that are empty on
     * the owner profile, using the player's name and icon id.
     */
    public void refreshOwnerInfo() {
        PlayerInfo playerInfo = SessionManager.getCurrentPlayer();
        UserBean ownerBean = SessionManager.getOwnerProfile();
        if (playerInfo == null || ownerBean == null) {
            return;
        }

        if (TextUtils.isEmpty(ownerBean.getNickname()) && !TextUtils.isEmpty(playerInfo.getName())) {
            updateNickname(playerInfo.getName());
        }

        if (TextUtils.isEmpty(ownerBean.getIcon())) {
            updateAvatar(LolHelper.getUserAvatarUri(playerInfo.getIconId()));
        }
    }

    /**
     * The temp name carries a timestamp in seconds, such as avatar_20240101120000. A local URI is
     * uploaded only when it points under /android_asset/, and a remote one is downloaded first and
     * uploaded when the download completes.
     */
    public void updateAvatar(Uri uri) {
        String localPath = uri.getPath();
        File tempFile = StoragePaths.getTempFile("avatar_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        final String tempFilePath = tempFile.getAbsolutePath();
        if (FileUtils.isLocalUri(uri)) {
            if (localPath.startsWith("/android_asset/")) {
                // Strips the prefix, so "/android_asset/avatars/a.png" becomes the asset name
                // "avatars/a.png".
                String assetName = localPath.substring("/android_asset/".length(), localPath.length());
                FileUtils.copyAsset(FFApplication.getInstance(), assetName, tempFilePath);
                uploadAvatar(tempFilePath);
            }
        } else {
            FileDownloader.getImpl().create(uri.toString())
                    .setPath(tempFilePath)
                    .setCallbackProgressTimes(0).setListener(new FileDownloadListener() {
                @Override
                protected void completed(BaseDownloadTask task) {
                    uploadAvatar(tempFilePath);
                }

                @Override
                protected void warn(BaseDownloadTask task) {

                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                    Logger.error(TAG, "updateUserAvatar download error " + e.getMessage());
                }

                @Override
                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                }

                @Override
                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                }

                @Override
                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                }
            }).start();
        }
    }

    /**
     * Uploads the file, then feeds the returned file reference into updateOwnerInfo through
     * flatMap, and handles the result on the main thread. Success deletes the owner's old local
     * icon and the temp file and posts OwnerAvatarUpdateEvent, while a failure in either request
     * deletes the temp file.
     */
    private void uploadAvatar(final String tempFilePath) {
        Logger.debug(TAG, "uploadAvatar = " + tempFilePath);
        Function<GraphUploadApi.GraphResponse, Single<CommonResponse>> func = new Function<GraphUploadApi.GraphResponse, Single<CommonResponse>>() {
            @Override
            public Single<CommonResponse> apply(GraphUploadApi.GraphResponse graphResponse) throws Exception {
                // A failed upload response becomes an error Single, so errorConsumer handles it
                // instead of the update call being made.
                if (graphResponse == null || graphResponse.getCode() != 0 || graphResponse.getData() == null) {
                    return Single.error(new Exception(graphResponse.getErrorMsg()));
                } else {
                    GraphUploadApi.FileData fd = graphResponse.getData();
                    WebParamsBuilder builder = new WebParamsBuilder();
                    builder.put("user_icon", (Object) fd.getFile());
                    builder.put("no_score", (Object) "1");
                    Map<String, String> args = builder.buildParams();
                    return WebHelper.updateOwnerInfo(args);
                }
            }
        };
        Consumer<CommonResponse> callback = new Consumer<CommonResponse>() {
            @Override
            public void accept(CommonResponse response) throws Exception {
                if (response != null && response.getStatus() == 0) {
                    UserBean ownerBean = SessionManager.getOwnerProfile();
                    //delete old file
                    if (ownerBean.getIcon() != null && FileUtils.isLocalUri(Uri.parse(ownerBean.getIcon()))) {
                        FileUtils.deleteFile(ownerBean.getIcon());
                    }
                    //delete temp file
                    FileUtils.deleteFile(tempFilePath);
                    EventBus.getDefault().post(new UserModuleEvent.OwnerAvatarUpdateEvent());
                    Logger.debug(TAG, "uploadAvatar finish");
                } else {
                    Logger.error(TAG, "uploadAvatar error " + (response != null ? response.getStatus() : null));

                }
            }
        };
        Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                //删除失败的文件
                FileUtils.deleteFile(tempFilePath);
                Logger.error(TAG, "uploadAvatar upload error " + e.getMessage());
            }
        };
        WebHelper.uploadPhoto(tempFilePath, SessionManager.getImid(), 2)
                .flatMap(func)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, errorConsumer);
    }

    /**
     * On success the nickname is written into the session's owner profile, saved, and announced;
     * failures are dropped by the empty consumer.
     */
    private void updateNickname(String nickname) {
        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("nick_name", (Object) nickname);
        builder.put("no_score", (Object) "1");
        Map<String, String> args = builder.buildParams();
        Consumer<CommonResponse> callback = new Consumer<CommonResponse>() {
            @Override
            public void accept(CommonResponse response) {
                if (response != null && response.getStatus() == 0) {
                    SessionManager.getOwnerProfile().setNickname(nickname);
                    SessionManager.saveOwnerProfile();
                    EventBus.getDefault().post(new UserModuleEvent.OwnerNameUpdateEvent());
                }
            }
        };
        WebHelper.updateOwnerInfo(args).subscribe(callback, Functions.emptyConsumer());
    }

    public UserDataProvider getUserDataProvider() {
        return userDataProvider;
    }

    /**
     * Last request time per user id, kept in memory only and per module instance, so it resets
     * when a new module is created.
     */
    private LongSparseArray<Long> lastRequestTimes = new LongSparseArray<>();
    /**
     * 300 × 1000 ms, which is five minutes.
     */
    private final long REFRESH_INTERVAL = 300 * 1000;

    private void markRequested(long userId) {
        lastRequestTimes.put(userId, System.currentTimeMillis());
    }

    private boolean isRecentlyRequested(long userId) {
        long current = System.currentTimeMillis();
        Long lastRequested = lastRequestTimes.get(userId, 0L);
        // Zero, the default for ids never marked, means never requested.
        if (lastRequested == 0) {
            return false;
        }
        // Marked at time t, a check at t + 200000 ms is recent, and one at t + 300000 ms is not.
        return current - lastRequested < REFRESH_INTERVAL;
    }

    public String getUserName(long userId) {
        UserInfo userInfo = getUserDataProvider().getUserInfo(userId);
        String name = (userInfo == null) ? null : userInfo.getNickname();
        // Falls back to the id as text, so user 42 with no stored nickname shows as "42".
        return TextUtils.isEmpty(name) ? String.valueOf(userId) : name;
    }
}
