/*
 * Both elements are required; EventLogModule skips reporting when either btnName or btnLocation is
 * empty.
 */
package com.ixtevo.ff.weaving;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记其调用需作为按钮点击事件上报的方法
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventLog {

    String btnLocation();
    String btnName();
}
