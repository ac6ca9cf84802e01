/*
 * Starts the conversion service and binds to it for an activity, keeping each binding in a static
 * map so it can be undone later. bind starts the service, binds through a ConnectionBridge and
 * returns a BoundContext token, or null if binding fails. unbind uses that token to find the
 * bridge again and release it. Each bridge also publishes the connected interface in the shared
 * static service field, which every binding overwrites.
 */
package com.talterio.indian.freebrowser.Service;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.HashMap;

/**
 * Bind to VideoToAudioService.
 */
public final class ServiceConnector {

    /**
     * Keyed by the ContextWrapper created in each bind call, so every successful bind adds its own
     * entry; unbind removes it.
     */
    private static HashMap<Context, ConnectionBridge> connections = new HashMap<Context, ConnectionBridge>();
    public static VideoToAudioInterface service = null;

    public static BoundContext bind(Activity activity, ServiceConnection callback) {
        // The parent activity is used when there is one, so the binding is made on the outermost
        // activity.
        Context realActivity = activity.getParent();
        if (realActivity == null) {
            realActivity = activity;
        }
        ContextWrapper wrapper = new ContextWrapper(realActivity);
        // Starting comes first because the bind below passes flags 0, without BIND_AUTO_CREATE, so
        // binding alone would not create the service.
        wrapper.startService(new Intent(wrapper, VideoToAudioService.class));
        ConnectionBridge bridge = new ConnectionBridge(callback);
        if (wrapper.bindService((new Intent(wrapper, VideoToAudioService.class)), bridge, 0)) {
            connections.put(wrapper, bridge);
            return new BoundContext(wrapper);
        }
        return null;
    }

    /**
     * Undoes bind: unbinds the connection and forgets it. A failed bind (null) has nothing to undo.
     */
    public static void unbind(BoundContext bound) {
        if (bound != null) {
            bound.wrapper.unbindService(connections.remove(bound.wrapper));
        }
    }

    static final class ConnectionBridge implements ServiceConnection {

        ServiceConnection connection;

        ConnectionBridge(final ServiceConnection connection) {
            this.connection = connection;
        }

        public final void onServiceConnected(ComponentName name, IBinder binder) {
            // Published before the caller's callback runs, so that callback can already use
            // service.
            service = VideoToAudioInterface.Stub.asInterface(binder);
            if (connection != null) {
                connection.onServiceConnected(name, binder);
            }
        }

        public final void onServiceDisconnected(ComponentName name) {
            if (connection != null) {
                connection.onServiceDisconnected(name);
            }
            // Cleared only after the caller's callback has run, so the callback can still read the
            // old interface.
            service = null;
        }
    }

    public static final class BoundContext {

        ContextWrapper wrapper;

        BoundContext(ContextWrapper w) {
            wrapper = w;
        }
    }
}
