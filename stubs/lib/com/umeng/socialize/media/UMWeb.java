// Stand-in for the Umeng share SDK (not served by any registry here): a web link to share.
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;
    private String description = "";

    public UMWeb(String url) {
        this.url = url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String toUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }
}
