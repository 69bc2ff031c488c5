/*
 * Holds one instance whose filter runs around a request method whose first argument is a map of
 * request fields. When any of nine named fields holds text that FilterWordsManager flags, the
 * request is not sent and the caller gets a Single that emits a failed CommonResponse instead;
 * otherwise the method runs as usual.
 */
package com.ixtevo.ff.weaving;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.CommonResponse;
import com.ixtevo.ff.data.api.model.ErrorMsg;
import com.ixtevo.ff.main.FFApplication;
import com.ixtevo.ff.util.FilterWordsManager;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;

import java.util.Map;

public class WebReqFilterInternal {

    // Fields -----------------------------------------------------------------------------------

    public static WebReqFilterInternal instance = null;

    // Private ----------------------------------------------------------------------------------

    private static Throwable initError;

    // Static Initialization --------------------------------------------------------------------

    static {
        try {
            init();

        } catch (Throwable ignore) {
            initError = ignore;
        }
    }

    // Instance ---------------------------------------------------------------------------------

    public static WebReqFilterInternal getInstance() {
        if (instance == null)
            throw new NoAspectBoundException("com.ixtevo.ff.weaving.WebReqFilterInternal", initError);

        return instance;
    }

    private static void init() {
        instance = new WebReqFilterInternal();
    }

    // 过滤网络请求的敏感词
    public Object filter(ProceedingJoinPoint jp) throws Throwable {
        // The first argument must be a Map<String, Object> and values under the checked keys must
        // be Strings, since the casts otherwise throw out of the advice; other keys are not
        // checked, and the first flagged field ends the loop.
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) jp.getArgs()[0]).entrySet()) {
            if ((entry.getKey().equals("nick_name") || entry.getKey().equals("Ftitle") || entry.getKey().equals("Fdetail") || entry.getKey().equals("Fcontact") ||
                    entry.getKey().equals("Fname") || entry.getKey().equals("Fusername") || entry.getKey().equals("Fmobile")|| entry.getKey().equals("Fcardid") || entry.getKey().equals("Fuserability")) && FilterWordsManager.getInstance().isNeedFilter((String) entry.getValue())) {

                // proceed is not called on this path, so the intercepted method does not run; the
                // response, built at subscription time, has status -1 and the error text from the
                // filter_Invaild string resource.
                return Single.create(new SingleOnSubscribe<Object>() {
                    @Override
                    public void subscribe(SingleEmitter<Object> e) throws Exception {
                        CommonResponse response = new CommonResponse();
                        response.setStatus(-1);
                        ErrorMsg msg = new ErrorMsg();
                        msg.setError(FFApplication.getInstance().getString(R.string.filter_Invaild));
                        response.setErrorMsg(msg);
                        e.onSuccess(response);
                    }
                });

            }
        }
        // No checked field was flagged, so the original method runs and its result is returned
        // unchanged.
        return jp.proceed();
    }
}
