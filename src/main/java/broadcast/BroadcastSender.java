package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Sends and receives broadcasts inside this process through LocalBroadcastManager. Every instance
 * uses the one manager of the application context, so a receiver registered here also gets what
 * LocalBroadcastManager sends directly, and the other way round.
 */
public class BroadcastSender {
    private static volatile BroadcastSender sInstance;

    private final LocalBroadcastManager mManager;

    protected BroadcastSender(Context context) {
        mManager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    public static BroadcastSender getInstance(Context context) {
        if (sInstance == null) {
            synchronized (BroadcastSender.class) {
                if (sInstance == null) {
                    sInstance = new BroadcastSender(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns true when at least one receiver matched the intent.
     */
    public boolean sendBroadcast(Intent intent) {
        return mManager.sendBroadcast(intent);
    }

    public boolean send(Intent intent) {
        return sendBroadcast(intent);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        mManager.registerReceiver(receiver, filter);
    }

    public void register(BroadcastReceiver receiver, IntentFilter filter) {
        registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        mManager.unregisterReceiver(receiver);
    }

    public void unregister(BroadcastReceiver receiver) {
        unregisterReceiver(receiver);
    }
}
