package com.zenravik.notesinpen.bean;

/**
 * Result of an upload: the url of the stored file.
 */
public class UploadBean {

    /**
     * Kept as plain text as received; nothing here checks that it is a usable url.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
