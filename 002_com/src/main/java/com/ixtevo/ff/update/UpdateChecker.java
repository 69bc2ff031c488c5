/*
 * Asks a web service for a newer app version, caches any update it finds as JSON in PublicStorage,
 * and reports the outcome through toasts and EventBus events. checkUpdate is the entry point: it
 * refuses while a request is in flight or offline, throttles silent checks, then calls
 * requestUpdate, whose callbacks run on the main thread, store the result and clear the checking
 * flag. The single instance restores the cached update when created, and hasNewVersion and
 * shouldForceUpdate compare it with the installed version code.
 */
package com.ixtevo.ff.update;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.UpdateBeans;
import com.ixtevo.ff.main.FFApplication;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.util.AppVersionUtils;
import com.ixtevo.ff.util.DateFormatter;
import com.ixtevo.ff.util.FileUtils;
import com.ixtevo.ff.util.NetworkUtils;
import com.google.gson.Gson;
import org.greenrobot.eventbus.EventBus;

public class UpdateChecker {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile UpdateChecker instance = null;

    private final int checkIntervalDays = 3;
    private final int retryIntervalDays = 1;

    /**
     * In-memory time of the last silent check; zero until the first one, so the one-day retry
     * limit is not stored and starts over in each new process.
     */
    private long lastCheckTime;

    /**
     * Set by checkUpdate before the request and cleared in both callbacks; while true, further
     * checks are refused.
     */
    private boolean checking;

    /**
     * Set true whenever an update is found; only setForce clears it, and while it is true
     * shouldForceUpdate returns true whatever the update's force flag says.
     */
    private boolean force;

    private UpdateBeans.Data updateData;

    private static final Gson gson = new Gson();

    /**
     * The way to get the current instance of UpdateChecker.
     */
    public static UpdateChecker getInstance() {
        if(instance == null) {
            synchronized (UpdateChecker.class) {
                if (instance == null) {
                    instance = new UpdateChecker();
                }
            }
        }

        return instance;
    }

    private UpdateChecker() {
        // Restoring the cache here lets hasNewVersion answer before any network check in this
        // process.
        updateData = loadCachedUpdate(FFApplication.getInstance());
    }

    private void onUpdateFound(UpdateBeans.Data data) {
        setForce(true);

        EventBus.getDefault().post(new UpdateEvents.UpdateFoundEvent(data));
    }

    private void requestUpdate(final Context context, final boolean silent) {
        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("os_type", 0);
        builder.put("current_version", AppVersionUtils.getVersionCode(context));
        builder.put("category_id", FileUtils.getCategoryId(context));
        builder.put("dev_info", WebParamsBuilder.deviceInfoJson);

        Consumer<UpdateBeans.Response> next = new Consumer<UpdateBeans.Response>() {
            @Override
            public void accept(UpdateBeans.Response updateResponse) throws Exception {
                // A null response counts as a failed check; a non-zero status or missing data
                // counts as no update.
                if (updateResponse == null) {
                    showCheckFailed(context, silent);
                } else {
                    if (updateResponse.getStatus() != 0 || updateResponse.getData() == null) {
                        showNoUpdate(context, silent);
                    } else {
                        // Kept in memory and in storage so that a later process start restores it
                        // through loadCachedUpdate.
                        updateData = updateResponse.getData();

                        // 缓存更新信息
                        PublicStorage.putString("update",
                                gson.toJson(updateResponse.getData()));

                        onUpdateFound(updateResponse.getData());
                    }
                }

                // The error callback clears this flag too, so a failed request never leaves
                // checking stuck.
                checking = false;
            }
        };

        Consumer<Object> error = new Consumer<Object>() {
            @Override
            public void accept(Object throwable) throws Exception {
                checking = false;

                showCheckFailed(context, silent);
            }
        };

        // observeOn moves both callbacks to the main thread, where the toasts are shown and the
        // checking flag is changed.
        WebHelper.getUpdateInfo(builder.buildParams()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                next, error);
    }

    private void showChecking(Context context, boolean silent) {
        if (!silent) {
            Toast.makeText(context, R.string.check_update_begin, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Silent checks show nothing and post no event, so event subscribers learn only of non-silent
     * failures; showNoUpdate follows the same rule.
     */
    private void showCheckFailed(Context context, boolean silent) {
        if (!silent) {
            Toast.makeText(context, R.string.check_update_fail, Toast.LENGTH_LONG).show();
            EventBus.getDefault().post(new UpdateEvents.CheckFailedEvent());
        }
    }

    private void showNoUpdate(Context context, boolean silent) {
        if (!silent) {
            Toast.makeText(context, R.string.check_update_nonew, Toast.LENGTH_LONG).show();
            EventBus.getDefault().post(new UpdateEvents.NoUpdateEvent());
        }
    }

    /**
     * Returns the cached update only while it is newer than the installed version; once the
     * installed version code reaches it (e.g. cached Fnewver 12, installed 12), the cache is
     * cleared and null returned.
     */
    protected UpdateBeans.Data loadCachedUpdate(Context context) {
        UpdateBeans.Data update = null;
        String cached = PublicStorage.getString("update");
        if (!TextUtils.isEmpty(cached)) {
            update = gson.fromJson(cached, UpdateBeans.Data.class);
        }

        int currentVersion = AppVersionUtils.getVersionCode(context);
        if (update != null && (currentVersion >= update.getFnewver())) {
            PublicStorage.putString("update", "");
            return null;
        }

        return update;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean checkUpdate(Context context, boolean silent) {
        boolean canBegin = true;

        // A check already in flight is refused and, when not silent, reported with the same
        // starting toast.
        if (checking) {
            showChecking(context, silent);
            canBegin = false;
        } else if (!NetworkUtils.isNetworkAvailable(context)) {
            showCheckFailed(context, silent);
            canBegin = false;
        } else {
            if (silent) {
                // Skips the request while a stored update_time is non-zero and less than
                // checkIntervalDays (3) days old by DateFormatter.dayDiff; these early returns
                // give false without a toast.
                Long updateTime = PublicStorage.getLongOrDefault("update_time", 0L);
                if (updateTime != 0
                        && DateFormatter.dayDiff(updateTime, System.currentTimeMillis()) < checkIntervalDays) {
                    return false;
                }

                // Then allows one silent check per retryIntervalDays (1) in this process; the time
                // is recorded before the request, so a failed check also blocks retries for a day.
                if (lastCheckTime != 0) {
                    long currentTime = System.currentTimeMillis();
                    if (DateFormatter.dayDiff(lastCheckTime, currentTime) < retryIntervalDays) {
                        return false;
                    }
                }

                lastCheckTime = System.currentTimeMillis();
            } else {
                // A user-started check resets update_time to 0, which lifts the three-day limit on
                // later silent checks.
                PublicStorage.putLong("update_time", 0L);
            }
        }

        if (canBegin) {
            // 开始检查更新
            checking = true;
            showChecking(context, silent);
            requestUpdate(context, silent);
        }

        return canBegin;
    }

    public UpdateBeans.Data getUpdateData() {
        return updateData;
    }


    public boolean shouldForceUpdate(Context context) {
        // hasNewVersion runs first and returns false when updateData is null, so getFforce is
        // never called on null; only an Fforce of 1 forces.
        return force || (hasNewVersion(context) && updateData.getFforce() == 1);
    }

    public boolean hasNewVersion(Context context) {
        int currentVersion = AppVersionUtils.getVersionCode(context);
        // The installed version code must be strictly lower; an equal code counts as up to date.
        return (updateData != null && currentVersion < updateData.getFnewver());
    }
}
