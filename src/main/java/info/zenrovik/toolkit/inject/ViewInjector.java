package info.zenrovik.toolkit.inject;

import android.app.Activity;
import android.view.View;

import info.zenrovik.toolkit.inject.annotation.ViewId;

import java.lang.reflect.Field;

/**
 * Fills the @ViewId fields of an object (and of its superclasses) with the views of that id: an
 * activity's own views, or those under a given view.
 */
public class ViewInjector {

    public static void inject(Activity activity) {
        inject(activity.getWindow().getDecorView(), activity);
    }

    public static void bind(Activity activity) {
        inject(activity);
    }

    public static void bind(View root, Object target) {
        inject(root, target);
    }

    public static void inject(View root, Object target) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewId viewId = field.getAnnotation(ViewId.class);
                if (viewId == null) {
                    continue;
                }
                int id = viewId.value() != 0 ? viewId.value() : viewId.id();
                try {
                    field.setAccessible(true);
                    field.set(target, root.findViewById(id));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(field.toString(), e);
                }
            }
        }
    }
}
