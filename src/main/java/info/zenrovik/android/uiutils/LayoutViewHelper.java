package info.zenrovik.android.uiutils;

import android.app.Activity;
import android.view.View;

import info.zenrovik.android.uiutils.annotation.LayoutView;
import info.zenrovik.android.uiutils.annotation.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 根据注解绑定View字段和点击方法
 */
public class LayoutViewHelper {

    private static HashMap<String, HashMap<String, Integer>> idsCache = new HashMap<>();

    public static void initLayout(Activity activity) {
        initLayout(activity, false, false);
    }

    public static void initLayoutWithOnClick(Activity activity) {
        initLayout(activity, false, true);
    }

    /**
     * withParent goes up one superclass level at most, not the whole hierarchy. Fields are set
     * even when findViewById returns null, so a missing id leaves the field null without error.
     */
    public static void initLayout(final Activity activity, boolean withParent, boolean clickAble) {
        ArrayList<FIMap> fields = getFields(activity.getClass(), withParent);
        for (FIMap fi : fields) {
            try {
                fi.field.setAccessible(true);
                View view = activity.findViewById(fi.view.value());
                fi.field.set(activity, view);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }
        if (clickAble) {
            //处理Onclick
            Method[] methods = activity.getClass().getDeclaredMethods();
            for (final Method method : methods) {
                OnClick annotation = method.getAnnotation(OnClick.class);
                if (annotation != null) {
                    method.setAccessible(true);
                    int value = annotation.value();
                    // A missing view is skipped silently. The method must take exactly one View
                    // parameter, or invoke fails on click.
                    View view = activity.findViewById(value);
                    if (view != null) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                try {
                                    method.invoke(activity, v);
                                } catch (IllegalAccessException | InvocationTargetException ignored) {
                                    // If invoking the method fails, the listener is removed, so
                                    // that view ignores later clicks instead of failing again each
                                    // time.
                                    v.setOnClickListener(null);
                                }
                            }
                        });
                    }
                }
            }

        }
    }

    private static ArrayList<FIMap> getFields(Class<?> aClass, boolean withParent) {
        return getFields(aClass, 0, withParent ? 1 : 0);
    }

    /**
     * deep counts levels already walked. maxDeep 1 includes the direct superclass, and maxDeep 0
     * includes only aClass.
     */
    private static ArrayList<FIMap> getFields(Class<?> aClass, int deep, int maxDeep) {
        ArrayList<FIMap> maps = new ArrayList<>();
        Field[] fields = aClass.getDeclaredFields();
        for (Field f : fields) {
            LayoutView layoutView = f.getAnnotation(LayoutView.class);
            if (layoutView != null) {
                maps.add(new FIMap(f, layoutView));
            }
        }
        if (deep < maxDeep) {
            Class<?> tClasss = aClass.getSuperclass();
            if (tClasss != null) {
                maps.addAll(getFields(tClasss, deep + 1, maxDeep));
            }
        }
        return maps;
    }



    /**
     * Same binding as the Activity version, but ids are looked up under view and written to owner,
     * for example for a fragment or view holder. No click binding happens here.
     */
    public static void initLayout(View view, Object owner, boolean withParent) {

        ArrayList<FIMap> fields = getFields(owner.getClass(), withParent);
        for (FIMap fi : fields) {
            try {
                fi.field.setAccessible(true);
                View subView = view.findViewById(fi.view.value());

                fi.field.set(owner, subView);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }

    }






    /**
     * Pairs each annotated field with its LayoutView annotation so the view id can be read when
     * binding.
     */
    static class FIMap {
        Field field;
        LayoutView view;


        public FIMap(Field f, LayoutView view) {
            this.field = f;
            this.view = view;
        }
    }


}
