package info.zenrovik.android.uiutils.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 点击方法, 填入要绑定点击事件的View ID
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface OnClick {
    // View id whose click calls the annotated method. It is only bound through
    // initLayoutWithOnClick or initLayout with clickAble true.
    int value();
}
