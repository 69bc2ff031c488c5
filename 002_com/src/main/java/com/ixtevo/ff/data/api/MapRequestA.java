/*
 * AspectJ around-closure whose run ignores its arguments and passes the captured state[0] map and
 * state[1] join point to WebHelper.updateOwnerInfoBody.
 */
package com.ixtevo.ff.data.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.util.Map;

public class MapRequestA extends AroundClosure {
    public MapRequestA(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return WebHelper.updateOwnerInfoBody((Map<String, String>) state[0], (JoinPoint) state[1]);
    }
}
