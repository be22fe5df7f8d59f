/*
 * Carries the full storage path and bare file name of a finished download to EventBus subscribers.
 */
package com.bralatix.MyCars.password;

public final class DownloadEvent {
    private String path;
    private String name;

    public DownloadEvent(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public final String getPath() {
        return path;
    }

    public final String getName() {
        return name;
    }
}
