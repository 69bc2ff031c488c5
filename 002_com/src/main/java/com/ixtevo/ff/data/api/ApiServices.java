/*
 * Builds one shared OkHttpClient and, on top of it, one Retrofit proxy per backend interface, each
 * bound to a base URL read from AppConfig by key. The constructor runs once, lazily, through
 * getInstance's double-checked lock. It creates the client first, then reuses a single
 * Retrofit.Builder that shares the class-wide Gson converter and the RxJava2 call adapter,
 * changing only the base URL before each build. Code in this package reaches the proxies through
 * package-private getters, while the client and createClient are public so other code can reuse
 * the same transport settings.
 */
package com.ixtevo.ff.data.api;

import com.ixtevo.ff.config.AppConfig;
import com.ixtevo.ff.data.api.bet.BetApi;
import com.ixtevo.ff.data.api.dota2.Dota2Service;
import com.ixtevo.ff.data.api.lol.LolService;
import com.google.gson.Gson;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiServices {

    private static final Gson gson = new Gson();

    /**
     * Volatile so that a thread which sees a non-null value in getInstance's unlocked first check
     * also sees a fully constructed object.
     */
    private static volatile ApiServices instance;

    private OkHttpClient client;

    private FireflyApi apiService;

    private GraphUploadApi uploadFaceService;

    private UpdateApi updateService;

    private PlaceApi baiduService;

    private FilterWordsApi filterWordsService;

    private CrashUploadApi crashService;

    private EventLogger.EventLogApi logService;

    private LolService lolService;

    private ForumHelper.ForumApi forumService;

    private Dota2Service dota2Service;

    private BetApi betService;

    private ApiServices() {
        client = createClient();
        // One builder serves every service: each baseUrl call replaces the previous value, while
        // the client, converter and adapter set here carry into every build.
        Retrofit.Builder builder = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        apiService = createService(builder, "API_SERVER_URL", FireflyApi.class);
        uploadFaceService = createService(builder,
                "UPLOAD_FACE_SERVER_URL", GraphUploadApi.class);
        updateService = createService(builder, "UPDATE_SERVER_URL", UpdateApi.class);
        baiduService = createService(builder, "BAIDU_API_URL", PlaceApi.class);
        filterWordsService = createService(builder,
                "FILTER_WORDS_CHECK_URL", FilterWordsApi.class);
        crashService = createService(builder, "CRASH_URL", CrashUploadApi.class);
        logService = createService(builder, "LOG_URL", EventLogger.EventLogApi.class);
        lolService = createService(builder, "LOL_DATA_URL", LolService.class);
        forumService = createService(builder, "FORUM_API_URL", ForumHelper.ForumApi.class);
        // Dota2Service and BetApi share the API_SERVER_URL base with FireflyApi, so all three send
        // requests to the same host.
        dota2Service = createService(builder, "API_SERVER_URL", Dota2Service.class);
        betService = createService(builder, "API_SERVER_URL", BetApi.class);
    }

    public static ApiServices getInstance() {
        if (instance == null) {
            synchronized (ApiServices.class) {
                if (instance == null) {
                    instance = new ApiServices();
                }
            }
        }
        return instance;
    }

    /**
     * Sets the base URL from AppConfig under the given key and builds a fresh Retrofit. Retrofit
     * throws if that string is null, is not a valid HTTP URL, or has a path that does not end in
     * '/'.
     */
    private <T> T createService(Retrofit.Builder builder, String key, Class<T> serviceClass) {
        Retrofit retrofit = builder.baseUrl(AppConfig.getString(key)).build();
        return retrofit.create(serviceClass);
    }

    /**
     * Static so it can be called without the singleton. Any failure while setting up TLS is
     * rethrown unchecked, so getInstance fails instead of returning a partly built set of
     * services.
     */
    public static OkHttpClient createClient() {
        try {
            // 使用系统默认的证书校验
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trust anchors.
            trustManagerFactory.init((KeyStore) null);
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // Level NONE keeps the interceptor in the chain but writes nothing; raising the level
            // turns on logging for every service at once.
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            // OkHttp retries failed connections. Connecting may take at most 15 seconds, and each
            // read may wait at most 30.
            return new OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .retryOnConnectionFailure(true)
                    .sslSocketFactory(sslSocketFactory)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public OkHttpClient getClient() {
        return client;
    }

    FireflyApi getApiService() {
        return apiService;
    }

    GraphUploadApi getUploadFaceService() {
        return uploadFaceService;
    }

    UpdateApi getUpdateService() {
        return updateService;
    }

    PlaceApi getBaiduService() {
        return baiduService;
    }

    FilterWordsApi getFilterWordsService() {
        return filterWordsService;
    }

    CrashUploadApi getCrashService() {
        return crashService;
    }

    EventLogger.EventLogApi getLogService() {
        return logService;
    }

    LolService getLolService() {
        return lolService;
    }

    ForumHelper.ForumApi getForumService() {
        return forumService;
    }

    Dota2Service getDota2Service() {
        return dota2Service;
    }

    BetApi getBetService() {
        return betService;
    }
}
