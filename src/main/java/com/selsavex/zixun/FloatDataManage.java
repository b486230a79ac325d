/*
 * A lazily made process-wide holder through which a live room hands the floating window its
 * settings. destroy drops it, so the next getInstance starts over with no float, portrait, and no
 * URL.
 */
package com.selsavex.zixun;

/**
 * What the floating live window needs when a live room opens a shop's page while its stream
 * goes on: whether to show it, the picture's direction and the stream's address. The room sets
 * it; the page showing the window reads it and destroys it when it closes.
 */
public class FloatDataManage {

    private static FloatDataManage instance;

    private boolean showFloat;
    private boolean landscape;
    private String floatUrl;

    /**
     * Synchronized with destroy, so two threads never get different fresh instances.
     */
    public static synchronized FloatDataManage getInstance() {
        if (instance == null) {
            instance = new FloatDataManage();
        }
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public void setShowFloat(boolean showFloat) {
        this.showFloat = showFloat;
    }

    /**
     * Reads the showFloat flag.
     */
    public boolean isEnabled() {
        return showFloat;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public void setFloatUrl(String floatUrl) {
        this.floatUrl = floatUrl;
    }

    /**
     * Returns the address stored by setFloatUrl.
     */
    public String getPlayUrl() {
        return floatUrl;
    }
}
