package com.selsavex.zixun.model.video;

/**
 * Plain label holding a name and a flag saying whether it is a brand label.
 */
public class VideoLabelBean {
    private String name;
    private boolean brand;

    public VideoLabelBean(String name, boolean brand) {
        this.name = name;
        this.brand = brand;
    }

    public String getName() {
        return name;
    }

    public boolean isBrand() {
        return brand;
    }

    public void setBrand(boolean brand) {
        this.brand = brand;
    }

    public void setName(String name) {
        this.name = name;
    }
}
