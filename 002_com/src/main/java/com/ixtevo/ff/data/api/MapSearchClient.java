/*
 * POSTs the common request parameters as a form to any URL and returns the response body as text,
 * blocking the calling thread. The OkHttp client is created on the first fetch and then reused.
 */
package com.ixtevo.ff.data.api;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.Map;
import java.util.Set;

/** 以表单 POST 通用参数到指定地址，返回响应文本 */
public class MapSearchClient {

    private static OkHttpClient client;

    public static String fetch(String url) throws Exception {
        if (client == null) {
            client = ApiServices.createClient();
        }

        Request request = buildRequest(url);
        // execute() is synchronous; a failed call or an I/O error surfaces as the thrown
        // exception.
        return client.newCall(request).execute().body().string();
    }

    private static Request buildRequest(String url) {
        Map params = new WebParamsBuilder().buildParams();
        FormBody.Builder builder = new FormBody.Builder();
        // Copies every builder parameter into the form body, in the map's iteration order.
        for (Map.Entry<String,String> item : ((Set<Map.Entry<String,String>>) params.entrySet())) {
            builder.add(item.getKey(), item.getValue());
        }
        FormBody body = builder.build();
        return new Request.Builder()
                .url(url)
                .post(body)
                .build();
    }
}
