package info.zenrovik.android.uiutils.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 布局 View, 填入ID到字段上，系统自动初始化这个字段为View
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface LayoutView {
    /**
     * Get resource view id.
     *
     * @return Returns the ID of the view.
     */
    int value();
}
