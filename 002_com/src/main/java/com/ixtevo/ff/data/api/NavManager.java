/*
 * Loads a configuration of navigation items and "me" menu items from the server, falls back to a
 * stored or bundled JSON copy, and publishes the result through static getters. load subscribes to
 * loadConfig, which requests the config with a 5-second timeout, stores a valid response, then
 * downloads every icon URL through fetchImage and zips the downloads back into the same config
 * object. applyConfig then fills icons still missing with bundled drawables chosen by item id,
 * sorts both lists by index and stores them in static fields. A NavUpdatedEvent on the default
 * EventBus tells listeners to re-read those fields; the singleton instance itself holds only the
 * in-flight subscription and the loaded flag.
 */
package com.ixtevo.ff.data.api;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.ixtevo.ff.R;
import com.ixtevo.ff.config.AppConfig;
import com.ixtevo.ff.data.api.model.GenericsBeans;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.util.DensityUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NavManager {
    private static String TAG = NavManager.class.getSimpleName();
    static volatile NavManager instance;   //volatile确保 instance 多线程正确性
    private static Gson gson = new Gson();

    /**
     * Both lists stay null until the first applyConfig and are then replaced wholesale, and the
     * getters return these shared lists themselves.
     */
    private static List<NavItem> navItems;
    private static List<MeItem> meItems;
    /**
     * Holds start.index_id of the last applied config and stays 2 until a config has been applied.
     */
    private static int navVersion = 2;

    /**
     * Non-null while a load is running, which makes a second load call a no-op; both result
     * callbacks reset it.
     */
    private Disposable loadDisposable;

    /**
     * Set only on the success path of load; a failed load that falls back to the cached config
     * leaves it false.
     */
    private boolean loaded = false;

    // width and height are given in dp
    private Single<Bitmap> fetchImage(final Context context, final String imageUrl, int width, int height) {
        // The dp sizes are converted to pixels once, when the Single is built, because the
        // SimpleTarget size is given in pixels; each subscription starts a new Glide request.
        final int imageWidth = DensityUtils.dpToPx(context, width);
        final int imageHeight = DensityUtils.dpToPx(context, height);
        // Single.create adapts Glide's callbacks; the chain subscribes on the main thread because
        // Glide requests are started from there, and observes on it so the doOnSuccess callbacks
        // that set drawables also run there.
        return Single.create(new SingleOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(final SingleEmitter<Bitmap> emitter) throws Exception {
                Log.d(TAG, "fetchImage call");
                // fitCenter scales into the target size, DiskCacheStrategy.ALL caches both the
                // source and the resized result, and the listener is used only to forward failures
                // to the emitter.
                Glide.with(context).load(imageUrl).asBitmap().fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        Log.d(TAG, "onException" + e);
                        emitter.onError(e);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap bitmap, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // Returning false leaves delivery to the target below, which is what emits
                        // the bitmap.
                        return false;
                    }
                }).into(new SimpleTarget<Bitmap>(imageWidth, imageHeight) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                        Log.d(TAG, "fetchImage onResourceReady");
                        emitter.onSuccess(bitmap);
                    }
                });
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Double-checked locking on the class; the volatile field makes the fully built instance
     * visible to threads that skip the lock.
     */
    static NavManager getInstance() {
        if (instance == null) {
            synchronized (NavManager.class) {  //同步，保证多线程不会生成多个instance
                if (instance == null) {
                    instance = new NavManager();
                }
            }
        }
        return instance;
    }

    /**
     * Calling this while a load is still running does nothing; once it finishes, a new call
     * reloads.
     */
    public static void init(Context context) {
        NavManager.getInstance().load(context);
    }

    /**
     * Runs after the downloads, and each helper fills only slots that are still null, so
     * downloaded icons win and bundled ones only fill gaps; ids outside these switches keep
     * whatever the download gave them.
     */
    private void applyDefaultIcons(Context context, NavConfig navConfig) {
        for (NavItem item : navConfig.getNav()) {

            switch (item.getId()) {
                // Only id 8 has a bundled dark icon; the others pass 0 so no dark default is set.
                case 8:
                    applyNavIcons(context, item, R.drawable.index_yiyuan_normal, R.drawable.index_yiyuan_press, R.drawable.index_yiyuan_dark);
                    break;
                case 16:
                    applyNavIcons(context, item, R.drawable.index_sds_normal, R.drawable.index_sds_press, 0);
                    break;
                case 17:
                    applyNavIcons(context, item, R.drawable.index_sports_normal, R.drawable.index_sports_press, 0);
                    break;
                case 18:
                    applyNavIcons(context, item, R.drawable.index_circle_normal, R.drawable.index_circle_press, 0);
                    break;
                case 19:
                    applyNavIcons(context, item, R.drawable.index_me_normal, R.drawable.index_me_press, 0);
                    break;
            }
        }

        for (MeItem item : navConfig.getMy()) {

            switch (item.getId()) {
                case 20:
                    applyMeIcon(context, item, R.drawable.me_wallet);
                    break;
                case 21:
                    applyMeIcon(context, item, R.drawable.me_charge);
                    break;
                case 22:
                    applyMeIcon(context, item, R.drawable.me_market);
                    break;
                case 23:
                    applyMeIcon(context, item, R.drawable.me_address);
                    break;
                case 24:
                    applyMeIcon(context, item, R.drawable.me_gamble);
                    break;
                case 25:
                    applyMeIcon(context, item, R.drawable.me_msg);
                    break;
                case 26:
                    applyMeIcon(context, item, R.drawable.me_fight);
                    break;
                case 27:
                    applyMeIcon(context, item, R.drawable.me_collect);
                    break;
                case 28:
                    applyMeIcon(context, item, R.drawable.me_duobao);
                    break;
                case 29:
                    applyMeIcon(context, item, R.drawable.me_offline_video);
                    break;
            }
        }
    }

    private void applyMeIcon(Context context, MeItem item, int resId) {
        if (item.getIconDrawable() == null) {
            item.setIconDrawable(context.getResources().getDrawable(resId));
        }
    }

    /**
     * resId is the normal icon, resId1 the pressed one and resId2 the dark one, where 0 means
     * there is no dark default.
     */
    private void applyNavIcons(Context context, NavItem item, int resId, int resId1, int resId2) {
        if (item.getIconDrawable() == null) {
            item.setIconDrawable(context.getResources().getDrawable(resId));
        }
        if (item.getPressDrawable() == null) {
            item.setPressDrawable(context.getResources().getDrawable(resId1));
        }
        if (item.getDarkDrawable() == null && resId2 != 0) {
            item.setDarkDrawable(context.getResources().getDrawable(resId2));
        }
    }

    public static List<NavItem> getNavItems() {
        return navItems;
    }

    /**
     * Writes the shared static state, and is called from both callbacks of load.
     */
    private void applyConfig(Context context, NavConfig navConfig) {

        // Orders items ascending by index; for example indexes 3, 1, 2 become 1, 2, 3.
        Comparator<MeItem> c = new Comparator<MeItem>() {
            @Override
            public int compare(MeItem i, MeItem j) {
                return i.getIndex() > j.getIndex() ? 1 : -1;
            }
        };
        Comparator<NavItem> c1 = new Comparator<NavItem>() {
            @Override
            public int compare(NavItem i, NavItem j) {
                return i.getIndex() > j.getIndex() ? 1 : -1;
            }
        };

        // Defaults are filled before the lists are published, so listeners of NavUpdatedEvent
        // already see every icon that could be supplied.
        applyDefaultIcons(context, navConfig);
        Collections.sort(navConfig.getNav(), c1);
        Collections.sort(navConfig.getMy(), c);

        meItems = navConfig.getMy();
        navItems = navConfig.getNav();
        navVersion = navConfig.getStart().indexId;
    }

    private Single<NavConfig> loadConfig(final Context context) {
        // Decoded once per loadConfig and used only as the value a failed download turns into.
        final Bitmap placeholder = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);

        // Builds one download per non-empty URL, up to three per nav item at 40x23 dp and one per
        // me item at 16x16 dp; for example five nav items with icon and press URLs plus four me
        // items with icons give 14 downloads.
        Function<NavConfig, Single<NavConfig>> f = new Function<NavConfig, Single<NavConfig>>() {
            @Override
            public Single<NavConfig> apply(final NavConfig navConfig) throws Exception {
                List<Single<Bitmap>> singles = new ArrayList<Single<Bitmap>>();
                for (final NavItem item : navConfig.getNav()) {
                    if (!TextUtils.isEmpty(item.getIconUrl())) {
                        // doOnSuccess sits before onErrorReturnItem, so a failed download emits
                        // the placeholder without setting it on the item; the slot stays null for
                        // applyDefaultIcons, and one failure does not fail the whole zip.
                        singles.add(fetchImage(context, item.getIconUrl(), 40, 23).doOnSuccess(new Consumer<Bitmap>() {
                            @Override
                            public void accept(Bitmap bitmap) throws Exception {
                                item.setIconDrawable(new BitmapDrawable(context.getResources(), bitmap));
                            }
                        }).onErrorReturnItem(placeholder));
                    }
                    if (!TextUtils.isEmpty(item.getDarkIconUrl())) {
                        singles.add(fetchImage(context, item.getDarkIconUrl(), 40, 23).doOnSuccess(new Consumer<Bitmap>() {
                            @Override
                            public void accept(Bitmap bitmap) throws Exception {
                                item.setDarkDrawable(new BitmapDrawable(context.getResources(), bitmap));
                            }
                        }).onErrorReturnItem(placeholder));
                    }
                    if (!TextUtils.isEmpty(item.getPressIconUrl())) {
                        singles.add(fetchImage(context, item.getPressIconUrl(), 40, 23).doOnSuccess(new Consumer<Bitmap>() {
                            @Override
                            public void accept(Bitmap bitmap) throws Exception {
                                item.setPressDrawable(new BitmapDrawable(context.getResources(), bitmap));
                            }
                        }).onErrorReturnItem(placeholder));
                    }
                }
                for (final MeItem item : navConfig.getMy()) {
                    if (!TextUtils.isEmpty(item.getIconUrl())) {
                        singles.add(fetchImage(context, item.getIconUrl(), 16, 16).doOnSuccess(new Consumer<Bitmap>() {
                            @Override
                            public void accept(Bitmap bitmap) throws Exception {
                                item.setIconDrawable(new BitmapDrawable(context.getResources(), bitmap));
                            }
                        }).onErrorReturnItem(placeholder));
                    }
                }
                // Without any download there is nothing for zip to wait on, so the config is
                // returned as it is.
                if (singles.isEmpty()) {
                    return Single.just(navConfig);
                }
                // The zipped bitmaps are ignored because doOnSuccess has already set them on the
                // items; zip only waits until every download has ended.
                return Single.zip(singles, new Function<Object[], NavConfig>() {
                    @Override
                    public NavConfig apply(Object[] objects) throws Exception {
                        return navConfig;
                    }
                });
            }
        };

        // a valid response is cached; otherwise the cached or bundled config is used
        Function<GenericsBeans.BaseResponse<NavConfig>, NavConfig> f1 = new Function<GenericsBeans.BaseResponse<NavConfig>, NavConfig>() {
            @Override
            public NavConfig apply(GenericsBeans.BaseResponse<NavConfig> response) throws Exception {
                NavConfig config;
                // Only status 0 with data carrying start, nav and my counts as a valid response. That data is stored
                // under "dynamic_nav1" before use, so it becomes the fallback for the next failed
                // load.
                if (response.getStatus() == 0 && response.getData() != null && response.getData().getStart() != null
                        && response.getData().getNav() != null && response.getData().getMy() != null) {
                    PublicStorage.putString("dynamic_nav1", gson.toJson(response.getData()));
                    config = response.getData();
                } else {
                    // Reached for a non-zero status or incomplete data; timeouts and network
                    // errors bypass this map and reach the error callback in load instead.
                    config = loadCachedConfig();
                }
                return config;
            }
        };

        // The timeout covers only the config request; the icon downloads in flatMap run after it
        // and are not limited by it.
        return
                WebHelper.getNavConfig()

                        .timeout(5L, TimeUnit.SECONDS)

                        .map(f1)

                        .flatMap(f);
    }

    public static List<MeItem> getMeItems() {
        return meItems;
    }

    public static int getNavVersion() {
        return navVersion;
    }

    /**
     * Returns true only after a load that got its config through loadConfig, not one that fell
     * back in the error callback.
     */
    public static boolean isLoaded() {
        return NavManager.getInstance().loaded;
    }

    /**
     * A marker with no payload, posted after every applyConfig on both the success and the error
     * path.
     */
    public static class NavUpdatedEvent {

    }

    /**
     * Gson model of the response data; any of the three fields is null when its key is missing
     * from the JSON.
     */
    public static class NavConfig {

        @SerializedName(value = "start")
        @Expose
        private StartConfig start;

        @SerializedName(value = "nav")
        @Expose
        private List<NavItem> nav = null;

        @SerializedName(value = "my")
        @Expose
        private List<MeItem> my = null;

        public StartConfig getStart() {
            return start;
        }

        public List<NavItem> getNav() {
            return nav;
        }

        public List<MeItem> getMy() {
            return my;
        }
    }

    /**
     * Prefers the copy stored under "dynamic_nav1" and uses the bundled "DYNAMIC_NAV" string as
     * the default when nothing is stored. Parse errors are swallowed, and if the stored copy
     * yields no config the bundled string is parsed again; the result is null only when both give
     * nothing.
     */
    private NavConfig loadCachedConfig() {
        NavConfig config = null;
        String defaultConfig = AppConfig.getString("DYNAMIC_NAV");
        String jsonStr = PublicStorage.getStringOrDefault("dynamic_nav1", defaultConfig);
        try {
            config = gson.fromJson(jsonStr, NavConfig.class);
        } catch (Exception e) {
        }
        try {
            config = config == null ? gson.fromJson(defaultConfig, NavConfig.class) : config;
        } catch (Exception e1) {
        }
        return config;
    }

    /**
     * Subscribes on the io scheduler for the request, with no observeOn, so the callbacks run on
     * the thread of the final emission: the main thread when icons were zipped, otherwise an io
     * thread.
     */
    public void load(final Context context) {
        if (loadDisposable == null) {
            loadDisposable = loadConfig(context)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<NavConfig>() {
                        @Override
                        public void accept(NavConfig navConfig) throws Exception {
                            Log.d(TAG, "load success");
                            loaded = true;
                            // Cleared before applying so that a later load call can start a new
                            // request.
                            loadDisposable = null;
                            applyConfig(context, navConfig);
                            EventBus.getDefault().post(new NavUpdatedEvent());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.d(TAG, "load error");
                            loadDisposable = null;
                            // The error path applies the stored or bundled config instead, so
                            // listeners still get an event, but loaded stays false.
                            applyConfig(context, loadCachedConfig());
                            EventBus.getDefault().post(new NavUpdatedEvent());
                        }
                    });
        }
    }

    /**
     * applyConfig reads indexId directly as the new navVersion.
     */
    public static class StartConfig {
        @SerializedName(value = "index_id")
        @Expose
        int indexId;
    }

    /**
     * ico, rico and dico hold icon URLs for the normal, pressed and dark state; the drawables are
     * transient, so the JSON stored under "dynamic_nav1" keeps only the URLs and the drawables are
     * rebuilt on every load.
     */
    public static class NavItem {
        @SerializedName(value = "title")
        @Expose
        private String title;

        @SerializedName(value = "ico")
        @Expose
        private String icon;

        @SerializedName(value = "rico")
        @Expose
        private String pressIcon;

        @SerializedName(value = "dico")
        @Expose
        private String darkIcon;

        /**
         * The sort key used by applyConfig.
         */
        @SerializedName(value = "index")
        @Expose
        private int index;

        @SerializedName(value = "link")
        @Expose
        private String link;

        /**
         * Selects the bundled default icons in applyDefaultIcons.
         */
        @SerializedName(value = "id")
        @Expose
        private int id;

        public String getTitle() {
            return title;
        }

        public void setIconDrawable(Drawable drawable) {
            iconDrawable = drawable;
        }

        public String getIconUrl() {
            return icon;
        }

        public void setPressDrawable(Drawable drawable) {
            this.pressDrawable = drawable;
        }

        public String getPressIconUrl() {
            return pressIcon;
        }

        public void setDarkDrawable(Drawable drawable) {
            this.darkDrawable = drawable;
        }

        public String getDarkIconUrl() {
            return darkIcon;
        }

        public int getIndex() {
            return index;
        }

        public String getLink() {
            return link;
        }

        /**
         * Set by a successful download or by the bundled defaults; a slot stays null when neither
         * supplies it.
         */
        private transient Drawable iconDrawable;
        private transient Drawable pressDrawable;
        private transient Drawable darkDrawable;

        public Drawable getIconDrawable() {
            return iconDrawable;
        }

        public Drawable getPressDrawable() {
            return pressDrawable;
        }

        public Drawable getDarkDrawable() {
            return darkDrawable;
        }

        public int getId() {
            return this.id;
        }
    }

    /**
     * Like NavItem but with one icon URL and one drawable, downloaded at 16x16 dp.
     */
    public static class MeItem {
        @SerializedName(value = "title")
        @Expose
        private String title;

        @SerializedName(value = "ico")
        @Expose
        private String icon;

        @SerializedName(value = "index")
        @Expose
        private int index;

        @SerializedName(value = "link")
        @Expose
        private String link;

        @SerializedName(value = "id")
        @Expose
        private int id;

        public String getTitle() {
            return title;
        }

        public void setIconDrawable(Drawable drawable) {
            iconDrawable = drawable;
        }

        public String getIconUrl() {
            return icon;
        }

        public int getIndex() {
            return index;
        }

        public String getLink() {
            return link;
        }

        /**
         * Transient like the NavItem drawables, so it is never part of the stored JSON.
         */
        private transient Drawable iconDrawable;

        public int getId() {
            return this.id;
        }

        public Drawable getIconDrawable() {
            return iconDrawable;
        }
    }
}
