// Stand-in for the zenrovik ORM library (not served by Maven Central): marks a field stored as a
// table column.
package info.zenrovik.orm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    /** Column name; empty means the field's name. */
    String name() default "";

    /** SQL type; empty means the type that fits the field. */
    String type() default "";

    boolean primaryKey() default false;

    boolean autoincrement() default false;

    boolean notNull() default false;

    boolean uniqueIndex() default false;

    String defaultValue() default "";
}
