/*
 * Stand-in for the Casty library and a Chromecast device, which can't be had here: the menu item
 * that addMediaRouteMenuItem adds stands for the device; choosing it connects, choosing it again
 * disconnects. Only the members the app calls.
 */
package pl.droidsonroids.casty;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

public class Casty {
    private final CastyPlayer player = new CastyPlayer();
    private OnConnectChangeListener onConnectChangeListener;
    private boolean connected;

    public static Casty create(Activity activity) {
        return new Casty();
    }

    public MenuItem addMediaRouteMenuItem(Menu menu) {
        MenuItem item = menu.add("Cast");
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                connected = !connected;
                if (onConnectChangeListener != null) {
                    if (connected) {
                        onConnectChangeListener.onConnected();
                    } else {
                        onConnectChangeListener.onDisconnected();
                    }
                }
                return true;
            }
        });
        return item;
    }

    public void setOnConnectChangeListener(OnConnectChangeListener onConnectChangeListener) {
        this.onConnectChangeListener = onConnectChangeListener;
    }

    public boolean isConnected() {
        return connected;
    }

    public CastyPlayer getPlayer() {
        return player;
    }

    public interface OnConnectChangeListener {
        void onConnected();

        void onDisconnected();
    }
}
