package info.zenrovik.orm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Maps a field to a column; an empty name takes the field's name and an empty type is derived
 * from the field's Java type.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String name() default "";

    String type() default "";

    boolean notNull() default false;

    boolean primaryKey() default false;

    boolean autoincrement() default false;

    boolean uniqueIndex() default false;

    String defaultValue() default "";
}
