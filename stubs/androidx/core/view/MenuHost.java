/* Stand-in for androidx.core.view.MenuHost of androidx.core 1.7+ (the build is held at core
 * 1.6.0; appcompat 1.4.2's Toolbar implements this): the members Toolbar implements. */
package androidx.core.view;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/** Something with a menu that MenuProviders can add to. */
public interface MenuHost {
    void addMenuProvider(MenuProvider provider);

    void addMenuProvider(MenuProvider provider, LifecycleOwner owner);

    void addMenuProvider(MenuProvider provider, LifecycleOwner owner, Lifecycle.State state);

    void removeMenuProvider(MenuProvider provider);

    void invalidateMenu();
}
