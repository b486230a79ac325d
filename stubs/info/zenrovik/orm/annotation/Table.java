// Stand-in for the zenrovik ORM library (not served by Maven Central): names the table a class is
// stored in.
package info.zenrovik.orm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    String name();

    int version() default 1;
}
