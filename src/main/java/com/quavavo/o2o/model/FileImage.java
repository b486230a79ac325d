/*
 * Mutable bean whose fields each have a plain getter and setter with no checks, so the numbers
 * stay 0 and the text null until set.
 */
package com.quavavo.o2o.model;

/**
 * A file the upload service has taken: its id, where it can be fetched, its original name and
 * size, and the status the service answered for it.
 */
public class FileImage {
    private int imageId;
    private String fileUrl;
    private String originName;
    /**
     * Size is a long, so a file of more than Integer.MAX_VALUE bytes still fits.
     */
    private long size;
    /**
     * The service's status is kept as received; nothing here interprets it.
     */
    private int statusCode;

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getOriginName() {
        return originName;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
