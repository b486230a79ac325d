package com.quavavo.o2o.widget.toolbar.entity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.concurrent.atomic.AtomicInteger;

public class ToolBarItemEntity {
    /**
     * Shared across all instances; ids start at 1000 and rise by one per object created.
     */
    private static AtomicInteger integer = new AtomicInteger(1000);

    /**
     * Unique per instance, so two entities made separately are never equal even when every other
     * field matches.
     */
    public final int itemId = integer.getAndIncrement();
    public String title;
    public String url;
    public String iconUrl;
    public Drawable drawable;

    public ToolBarItemEntity() {

    }

    public ToolBarItemEntity(String title, String url, Bitmap bitmap) {
        // A null bitmap gives a null drawable rather than a wrapper around nothing.
        this(title, url, bitmap == null ? null : new BitmapDrawable(bitmap));
    }

    public ToolBarItemEntity(String title, String url, Drawable drawable) {
        this(title, url, null, drawable);
    }

    public ToolBarItemEntity(String title, String url, String iconUrl) {
        this(title, url, iconUrl, null);
    }

    public ToolBarItemEntity(String title, String url, String iconUrl, Drawable drawable) {
        this.title = title;
        this.url = url;
        this.iconUrl = iconUrl;
        this.drawable = drawable;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ToolBarItemEntity)) return false;

        ToolBarItemEntity that = (ToolBarItemEntity) o;

        {
            // Because itemId differs between any two objects, this equals only ever holds for the
            // same instance.
            if (itemId != that.itemId) return false;
            if (title != null ? !title.equals(that.title) : that.title != null) return false;
            if (url != null ? !url.equals(that.url) : that.url != null) return false;
            if (iconUrl != null ? !iconUrl.equals(that.iconUrl) : that.iconUrl != null) return false;
            return drawable != null ? drawable.equals(that.drawable) : that.drawable == null;
        }
    }

    @Override
    public int hashCode() {
        // Includes mutable fields, so changing title, url, iconUrl or drawable while the object
        // sits in a hash set or map makes it unfindable.
        int result = itemId;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (iconUrl != null ? iconUrl.hashCode() : 0);
        result = 31 * result + (drawable != null ? drawable.hashCode() : 0);
        return result;
    }
}
