/*
 * Kept at runtime so that reflection can read it; both attributes default to -1, so one of them
 * must be set to the request's code.
 */
package com.selsavex.zixun;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the method (no parameters) that {@link PermissionHelper2} runs once every permission of
 * the request with this code is granted. The code is given as {@code value} or {@code requestCode}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionRequest {
    int value() default -1;

    int requestCode() default -1;
}
