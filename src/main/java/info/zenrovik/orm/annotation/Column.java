package info.zenrovik.orm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A field stored as a column; the name defaults to the field's. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String name() default "";

    /** The SQL type; empty takes it from the field's Java type. */
    String type() default "";

    boolean notNull() default false;

    boolean primaryKey() default false;

    boolean autoincrement() default false;

    boolean uniqueIndex() default false;

    String defaultValue() default "";
}
