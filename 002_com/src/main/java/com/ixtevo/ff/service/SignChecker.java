/*
 * Runs a one-shot sign check against the server and caches the result. requestSignCheck clears the
 * cached data, disposes any earlier request, and on a status-0 response with data stores it and
 * posts a SignEvent so subscribers can read it through getSignData.
 */
package com.ixtevo.ff.service;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.model.CheckSignBeans;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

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

    Disposable subscription;
    CheckSignBeans.Data signData;

    public SignChecker() {
    }

    public void requestSignCheck() {

        // Cleared first, so getSignData returns null until this request succeeds and stays null on
        // failure or a nonzero status.
        signData = null;

        if (subscription != null) {
            subscription.dispose();
        }

        Consumer<CheckSignBeans.Response> mSubscriber = new Consumer<CheckSignBeans.Response>() {

            @Override
            public void accept(CheckSignBeans.Response response) throws Exception {
                if (response.getStatus() == 0 && response.getData() != null) {
                    signData = response.getData();
                    EventBus.getDefault().post(new SignEvent());
                }
            }
        };

        subscription = WebHelper.checkSign()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mSubscriber, Functions.emptyConsumer());
    }

    public CheckSignBeans.Data getSignData() {
        return signData;
    }
}
