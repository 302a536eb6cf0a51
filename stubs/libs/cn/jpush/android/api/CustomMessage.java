// Stand-in for the JPush Android SDK (not served by any registry): a custom (in-app) message as the
// SDK hands it to the app's JPushMessageReceiver.
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId;
    public String title;
    public String message;
    /** The sender's key/value extras as JSON text. */
    public String extra;
}
