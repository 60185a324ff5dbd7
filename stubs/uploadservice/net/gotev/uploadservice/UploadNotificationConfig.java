package net.gotev.uploadservice;

/**
 * Stand-in (part of the app's replacement for the upload library, which no registry serves here):
 * the notification settings of an upload. The stand-in shows no notification, so it holds none.
 */
public class UploadNotificationConfig {

    public UploadNotificationConfig() {
    }
}
