package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for React Native's JS instance (JavaScript engine host, native code; not usable here): keeps the global variables set on it and the native modules its packages made; no JS runs. */
public class CatalystInstance {
    private final Map<String, String> globals = new HashMap<>();
    private final List<NativeModule> modules = new ArrayList<>();

    /** Keeps the modules the instance manager's packages made (no JS engine registers them here). */
    public void addNativeModules(List<NativeModule> created) {
        modules.addAll(created);
    }

    public Collection<NativeModule> getNativeModules() {
        return modules;
    }

    public <T extends NativeModule> T getNativeModule(Class<T> moduleInterface) {
        for (NativeModule module : modules) {
            if (moduleInterface.isInstance(module)) {
                return moduleInterface.cast(module);
            }
        }
        return null;
    }

    /**
     * The value is only kept in a map on this object; no JS global is set, as no script runs here.
     */
    public void setGlobalVariable(String name, String jsonValue) {
        globals.put(name, jsonValue);
    }
}
