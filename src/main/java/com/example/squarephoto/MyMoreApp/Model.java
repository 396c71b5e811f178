/*
 * Holds one app entry's id, name, image and link as public fields with plain setters and getters
 * and no checks, so any field may stay null or zero. app_id has a setter but no getter.
 */
package com.example.squarephoto.MyMoreApp;

/**
 * One app of the "more apps" grid, as the admin server lists it.
 */
public class Model {
    public int app_id;
    public String appName, appImage, appLink;

    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppImage() {
        return appImage;
    }

    public void setAppImage(String appImage) {
        this.appImage = appImage;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }
}
