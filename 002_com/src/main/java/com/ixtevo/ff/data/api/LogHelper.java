/*
 * Reports analytics events. Every log overload ends in log(int, String), which packs event_id and
 * extra_data into a ParamMap and sends it through eventLog on AppComponent's api(). The call
 * returns nothing to the caller. It is chained with a scheduler built from one shared cached
 * thread pool, a RetryPolicy(3, 2000) and a LogSubscriber.
 */
package com.ixtevo.ff.data.api;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.schedulers.Schedulers;
import com.ixtevo.ff.data.api.model.CommonResponse;
import java.util.Map;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class LogHelper {
  static final String TAG = LogHelper.class.getSimpleName();

  private static ExecutorService EXECUTOR = Executors.newCachedThreadPool();

  /**
   * Event 100 is passed ParamMap.DEFAULT_VALUE as its payload; every other id gets an empty
   * extra_data string.
   */
  public static void log(int eventId) {
    if (eventId == 100) {
      log(eventId, ParamMap.DEFAULT_VALUE);
    } else {
      log(eventId, "");
    }
  }

  /**
   * Wraps the number in a LogData, so it reaches the server as ParamMap.CONVERTER's string form.
   */
  public static void log(int eventId, long value) {
    LogData logData = new LogData();
    logData.value = value;
    log(eventId, logData);
  }

  public static void log(int eventId, LogData logData) {
    log(eventId, ParamMap.CONVERTER.convert(logData));
  }

  public static void log(int eventId, String extraData) {
    ParamMap paramMap = new ParamMap();
    paramMap.put("event_id", eventId);
    paramMap.put("extra_data", extraData);

    AppComponent.get().api().eventLog(paramMap.build())
        .b(Schedulers.from(EXECUTOR))
        .d(new RetryPolicy(3, 2000)).b(new LogSubscriber());
  }

    /**
     * A form-encoded POST to /logs/eventlog that matches the event_id and extra_data map built in
     * log(int, String).
     */
    public interface LogService {
        @FormUrlEncoded
        @POST("/logs/eventlog")
        rx.Observable<CommonResponse> eventLog(@FieldMap Map<String, String> paramsMap);
      }
}
