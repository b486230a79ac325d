package lib.ui.view.inject;

import android.app.Activity;

import java.lang.reflect.Field;

import lib.ui.view.inject.annotation.ViewInject;

/**
 * Stand-in for a view-injection helper library (lib.ui.view.inject, not on Maven Central): sets each field
 * marked {@link ViewInject} of the activity (and of its superclasses) to the view with that id.
 */
public final class ViewInjector {
    private ViewInjector() {
    }

    public static void inject(Activity activity) {
        for (Class<?> c = activity.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(activity, activity.findViewById(inject.id()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("cannot inject " + field, e);
                }
            }
        }
    }
}
