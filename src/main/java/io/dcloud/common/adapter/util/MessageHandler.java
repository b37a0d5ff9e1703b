/*
 * Runs a callback with its argument on the Android main thread after a delay in milliseconds,
 * posting through a new Handler bound to the main Looper.
 */
package io.dcloud.common.adapter.util;

import android.os.Handler;
import android.os.Looper;

public class MessageHandler {
    public interface IMessages {
        void execute(Object object);
    }

    public static void sendMessage(IMessages messages, int delay, Object object) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> messages.execute(object), delay);
    }
}
