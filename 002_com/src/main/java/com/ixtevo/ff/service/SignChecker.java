package com.ixtevo.ff.service;

import a.a.b.b_2;
import a.a.d.f;

import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.model.CheckSignBeans;

import org.greenrobot.eventbus.EventBus;

public class SignChecker {

    public static class SignEvent {
    }

    private static volatile SignChecker instance;

    public static SignChecker getInstance() {
        if (instance == null) {
            synchronized (SignChecker.class) {
                if (instance == null) {
                    instance = new SignChecker();
                }
            }
        }
        return instance;
    }

    b_2 subscription;
    CheckSignBeans.Data signData;

    public SignChecker() {
    }

    public void requestSignCheck() {

        // Cleared before the request so getSignData returns null until a fresh successful response
        // arrives.
        signData = null;

        if (subscription != null) {
            // Drops any in-flight request so only the latest response can set signData.
            subscription.dispose();
        }

        f<CheckSignBeans.Response> mSubscriber = new f<CheckSignBeans.Response>() {

            @Override
            public void a(CheckSignBeans.Response response) throws Exception {
                // Only status 0 with data counts; any other response leaves signData null and
                // posts no event.
                if (response.getStatus() == 0 && response.getData() != null) {
                    signData = response.getData();
                    EventBus.getDefault().c(new SignEvent());
                }
            }
        };

        subscription = WebHelper.getCheckSign()
                .a(a.a.a.b.a_2.a())
                .a(mSubscriber, a.a.e.b.a_2.b());
    }

    /**
     * Null until a successful check has completed.
     */
    public CheckSignBeans.Data getSignData() {
        return signData;
    }
}
