package com.ixtevo.ff.weaving;

import org.aspectj.lang.NoAspectBoundException;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Singleton in the shape AspectJ expects of an aspect class: getInstance throws when the static
 * setup failed.
 */
public class AuthInternal {

    // Fields -----------------------------------------------------------------------------------

    public static AuthInternal instance = null;

    // Private ----------------------------------------------------------------------------------

    private static Throwable initError;

    // Static Initialization --------------------------------------------------------------------

    static {
        try {
            // A failure here is kept rather than thrown, so class loading still succeeds and the
            // cause surfaces later.
            init();
        } catch (Throwable ignore) {
            initError = ignore;
        }
    }

    // Instance ---------------------------------------------------------------------------------

    public static AuthInternal getInstance() {
        // Reports the stored initialization error as the cause.
        if (instance == null)
            throw new NoAspectBoundException("com.ixtevo.ff.weaving.AuthInternal", initError);

        return instance;
    }

    /** The accessor woven code calls; the same instance as getInstance. */
    public static AuthInternal aspectOf() {
        return getInstance();
    }

    private static void init() {
        instance = new AuthInternal();
    }

    /**
     * Marks a method that needs a signed-in user; the login check runs around it.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface Auth {
    }
}
