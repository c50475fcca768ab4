// Stand-in for socialsdk's SocialShareScene (not served): what is shared and to which scene.
package com.elbbbird.android.socialsdk.model;

public class SocialShareScene {

    private final int id;
    private final String appName;
    private int type;
    private final String title;
    private final String desc;
    private final String thumbnail;
    private final String url;

    public SocialShareScene(int id, String appName, int type, String title, String desc, String thumbnail, String url) {
        this.id = id;
        this.appName = appName;
        this.type = type;
        this.title = title;
        this.desc = desc;
        this.thumbnail = thumbnail;
        this.url = url;
    }

    public void setType(int type) {
        this.type = type;
    }
}
