/*
 * Reports user-behavior events to the server's event-log endpoint as fire-and-forget form posts.
 * Every reportEvent overload reduces its argument to one JSON string (device info for event 100, a
 * serialized IdRequest or UrlRequest, or an empty string) and passes it to postEvent. postEvent
 * sends event_id and extra_data on a shared thread pool, retries failures with a fixed delay
 * through RetryWithDelay, then discards both the response and any final error, so callers never
 * learn the outcome.
 */
package com.ixtevo.ff.data.api;

import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import com.ixtevo.ff.data.api.model.CommonResponse;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import proguard.annotation.KeepClassMemberNames;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import io.reactivex.Observable;

/** 用户行为上报 */
public class EventLogger {
    private static final String logTag = EventLogger.class.getSimpleName();

    /**
     * Cached pool shared by every post: threads are created on demand and reused when idle.
     */
    private static ExecutorService executor = Executors.newCachedThreadPool();

    public static void reportEvent(int eventId) {
        // 事件 100 携带设备信息
        if (eventId == 100) {
            postEvent(eventId, WebParamsBuilder.deviceInfoJson);
        } else {
            // Other events still send the extra_data key, with an empty value.
            postEvent(eventId, "");
        }
    }

    /**
     * Wraps the id so extra_data becomes a JSON object; for example, id 42 gives {"id":42}.
     */
    public static void reportEvent(int eventId, long id) {
        IdRequest request = new IdRequest();
        request.id = id;
        reportEvent(eventId, request);
    }

    public static void reportEvent(int eventId, IdRequest request) {
        postEvent(eventId, WebParamsBuilder.gson.toJson(request));
    }

    public static void reportEvent(int eventId, UrlRequest request) {
        postEvent(eventId, WebParamsBuilder.gson.toJson(request));
    }

    public static void reportEvent(int eventId, String url) {
        UrlRequest request = new UrlRequest();
        request.url = url;
        reportEvent(eventId, request);
    }

    /**
     * Builds the form from the two event fields and then starts the request; it returns at once
     * without waiting for the server.
     */
    public static void postEvent(int eventId, String extraData) {
        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("event_id", (Object) eventId);
        builder.put("extra_data", extraData);

        // The Disposable returned by subscribe is dropped, so a started post cannot be cancelled,
        // and the two empty consumers ignore the reply and the last error.
        ApiServices.getInstance().getLogService()
                .postLog(builder.buildParams())
                .subscribeOn(Schedulers.from(executor))
                .retryWhen(new RetryWithDelay(RETRY_TIMES, RETRY_INTERVAL))
                .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
    }

    /**
     * Passed as maxRetries; with 3, the request is tried three times in all: the first attempt
     * plus two delayed retries.
     */
    private static final int RETRY_TIMES = 3;

    /**
     * Milliseconds between attempts, since RetryWithDelay uses it with TimeUnit.MILLISECONDS.
     */
    private static final int RETRY_INTERVAL = 2000;

    /**
     * Kept member names let Gson write the keys url and id even after ProGuard shrinking.
     */
    @KeepClassMemberNames
    public static class UrlRequest {
        String url;
    }

    @KeepClassMemberNames
    public static class IdRequest {
        long id;
    }

    public interface EventLogApi {
        @FormUrlEncoded
        @POST("/logs/eventlog")
        Observable<CommonResponse> postLog(@FieldMap Map<String, String> params);
    }

    // 重试几次，每次重试间隔多少毫秒
    public static class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {

        private final int maxRetries;
        private final int delayMillis;
        /**
         * Never reset, so the count belongs to one subscription; postEvent creates a fresh
         * instance for each event.
         */
        private int retryCount;

        public RetryWithDelay(int maxRetries, int delayMillis) {
            this.maxRetries = maxRetries;
            this.delayMillis = delayMillis;
            this.retryCount = 0;
        }

        @Override
        public Observable<?> apply(Observable<? extends Throwable> observable) {
            return observable.flatMap(new Function<Throwable, Observable<?>>() {
                @Override
                public Observable<?> apply(Throwable throwable) throws Exception {
                    // Trace with maxRetries 3: the first error makes the count 1 and retries after
                    // the delay, the second makes it 2 and retries, and the third makes it 3, so
                    // the error passes on.
                    if (++retryCount < maxRetries) {
                        // When this Observable calls onNext, the original Observable will be retried (i.e. re-subscribed).
                        return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
                    }
                    // Max retries hit. Just pass the error along.
                    return Observable.error(throwable);
                }
            });
        }
    }
}
