package com.quavavo.o2o.a.log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * RUNTIME retention is required because Logger reads this annotation through reflection. Only the
 * class-level annotation is checked.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(value={ElementType.METHOD, ElementType.TYPE})
/**
 * 堆栈打印时，调用堆栈中属于带有此注解的类的帧会被跳过
 */
public @interface StackTraceSkip {
}
