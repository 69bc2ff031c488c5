/*
 * Holds one instance, created in the static initializer, whose logEvent reports a button press for
 * an intercepted method that carries the EventLog annotation. logEvent finds that annotation and
 * drops the call when it or either of its strings is missing or empty. logButtonPress then sends
 * the name, location and current session user id to the analytics library.
 */
package com.ixtevo.ff.weaving;

import android.content.Context;
import android.text.TextUtils;

import com.bianfeng.base.AnalyticsEvent;
import com.ixtevo.ff.main.FFApplication;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.log.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public class EventLogModule {

    // Fields -----------------------------------------------------------------------------------

    public static EventLogModule instance = null;

    // Private ----------------------------------------------------------------------------------

    private static Throwable initError;

    // Static Initialization --------------------------------------------------------------------

    static {
        // A failure while creating the instance is stored rather than thrown, so class loading
        // succeeds and getInstance reports the cause later.
        try {
            init();
        } catch (Throwable ignore) {
            initError = ignore;
        }
    }

    // Instance ---------------------------------------------------------------------------------

    public static EventLogModule getInstance() {
        // Throws NoAspectBoundException carrying the stored init error when the static initializer
        // could not create the instance.
        if (instance == null)
            throw new NoAspectBoundException("com.ixtevo.ff.weaving.EventLogModule", initError);

        return instance;
    }

    private static void init() {
        instance = new EventLogModule();
    }

    // 上报带有EventLog注解的方法对应的按钮点击
    public void logEvent(JoinPoint jp) {
        if (jp == null) {
            Logger.error("EventLogModule", "jp == null");
            return;
        }

        EventLog clickEventLog = findAnnotation(jp, EventLog.class);
        if (clickEventLog == null) {
            Logger.error("EventLogModule", "clickEventLog == null");
            return;
        }

        if (TextUtils.isEmpty(clickEventLog.btnName())) {
            Logger.debug("EventLogModule", "btnName isEmpty");
            return;
        }

        if (TextUtils.isEmpty(clickEventLog.btnLocation())) {
            Logger.debug("EventLogModule", "btnLocation isEmpty");
            return;
        }

        logButtonPress(FFApplication.getInstance(), clickEventLog.btnName(), clickEventLog.btnLocation());
    }

    /**
     * Uses the signature's Method when present; otherwise looks for a declared method with the
     * same name and parameter types, starting at the declaring type's superclass and walking up to
     * Object, and returns null if none is found.
     */
    private <T extends Annotation> T findAnnotation(JoinPoint joinPoint, Class<T> clazz) {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method m = signature.getMethod();
        if (m == null) {
            Class<?> clazz2 = signature.getDeclaringType().getSuperclass();
            String methodName = signature.getName();
            Class<?>[] parameterTypes = signature.getParameterTypes();
            while (clazz2 != Object.class) {
                try {
                    m = clazz2.getDeclaredMethod(methodName, parameterTypes);
                    break;
                } catch (NoSuchMethodException m2) {
                    clazz2 = clazz2.getSuperclass();
                }
            }
        }

        return m == null ? null : m.getAnnotation(clazz);
    }

    public static void logButtonPress(Context context, String btnName, String btnLocation) {
        Logger.debug("EventLogModule", "btnName = " + btnName + " btnLocation = " + btnLocation);
        AnalyticsEvent.ButtonInfo item = new AnalyticsEvent.ButtonInfo();
        // The press is tied to whichever user SessionManager reports at that moment.
        item.user.userId = SessionManager.getImid();
        item.btnName = btnName;
        item.btnLocation = btnLocation;
        AnalyticsEvent.onBtnPress(context, item);
    }
}
