/* Stand-in for androidx.core.view.MenuProvider of androidx.core 1.7+ (the build is held at
 * core 1.6.0, whose framework attributes aapt can link, while appcompat 1.4.2's Toolbar links
 * against this): the members Toolbar uses. */
package androidx.core.view;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/** Adds items to a host's menu and handles their selection. */
public interface MenuProvider {
    void onCreateMenu(Menu menu, MenuInflater menuInflater);

    boolean onMenuItemSelected(MenuItem menuItem);
}
