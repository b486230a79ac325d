package com.quavavo.o2o.ui.imgs.TuKu.model;

import java.io.Serializable;
import java.util.Collection;

/**
 * Set of collected ids; setCollectIds with clean true replaces instead of merging.
 */
public interface ICollectModle extends Serializable {
    public void addCollect(String collectId);

    public boolean isCollect(String collectId);

    public void removeCollect(String collectId);

    public Collection<String> getCollectData();

    public void setCollectIds(Collection<String> collectIds, boolean clean);
}
