/*
 * Stand-in for the Freshchat support chat SDK's configuration (not served here): the app's id and
 * key and whether the chat may take photos or pick them from the gallery.
 */
package com.freshchat.consumer.sdk;

public class FreshchatConfig {

    private final String appId;
    private final String appKey;
    private boolean cameraCaptureEnabled;
    private boolean gallerySelectionEnabled;

    public FreshchatConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public boolean isCameraCaptureEnabled() {
        return cameraCaptureEnabled;
    }

    public void setCameraCaptureEnabled(boolean enabled) {
        cameraCaptureEnabled = enabled;
    }

    public boolean isGallerySelectionEnabled() {
        return gallerySelectionEnabled;
    }

    public void setGallerySelectionEnabled(boolean enabled) {
        gallerySelectionEnabled = enabled;
    }
}
