/* Stand-in for androidx.core.view.MenuHostHelper of androidx.core 1.7+ (the build is held at
 * core 1.6.0; appcompat 1.4.2's Toolbar uses this): keeps the providers of a menu host, asks
 * them to fill the menu and to handle a selected item, and has the host rebuild its menu when
 * they change. */
package androidx.core.view;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuHostHelper {
    private final Runnable onInvalidateMenuCallback;
    private final List<MenuProvider> providers = new ArrayList<>();
    private final Map<MenuProvider, Runnable> detachers = new HashMap<>();

    /** The callback rebuilds the host's menu. */
    public MenuHostHelper(Runnable onInvalidateMenuCallback) {
        this.onInvalidateMenuCallback = onInvalidateMenuCallback;
    }

    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        for (MenuProvider provider : new ArrayList<>(providers)) {
            provider.onCreateMenu(menu, menuInflater);
        }
    }

    /** True when a provider handled the item. */
    public boolean onMenuItemSelected(MenuItem item) {
        for (MenuProvider provider : new ArrayList<>(providers)) {
            if (provider.onMenuItemSelected(item)) {
                return true;
            }
        }
        return false;
    }

    public void addMenuProvider(MenuProvider provider) {
        providers.add(provider);
        onInvalidateMenuCallback.run();
    }

    /** The provider stays until the owner is destroyed. */
    public void addMenuProvider(MenuProvider provider, LifecycleOwner owner) {
        addMenuProvider(provider);
        observe(provider, owner, (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                removeMenuProvider(provider);
            }
        });
    }

    /** The provider is in the menu while the owner is at least in the given state. */
    public void addMenuProvider(MenuProvider provider, LifecycleOwner owner, Lifecycle.State state) {
        observe(provider, owner, (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                removeMenuProvider(provider);
            } else if (event == Lifecycle.Event.upTo(state) && !providers.contains(provider)) {
                providers.add(provider);
                onInvalidateMenuCallback.run();
            } else if (event == Lifecycle.Event.downFrom(state) && providers.remove(provider)) {
                onInvalidateMenuCallback.run();
            }
        });
    }

    public void removeMenuProvider(MenuProvider provider) {
        providers.remove(provider);
        Runnable detach = detachers.remove(provider);
        if (detach != null) {
            detach.run();
        }
        onInvalidateMenuCallback.run();
    }

    private void observe(MenuProvider provider, LifecycleOwner owner, LifecycleEventObserver observer) {
        Lifecycle lifecycle = owner.getLifecycle();
        Runnable old = detachers.remove(provider);
        if (old != null) {
            old.run();
        }
        lifecycle.addObserver(observer);
        detachers.put(provider, () -> lifecycle.removeObserver(observer));
    }
}
