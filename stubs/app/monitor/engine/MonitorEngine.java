/* Stand-in for the app.monitor performance-monitoring SDK (not served here): starting it does
 * nothing; nothing is measured or reported. */
package app.monitor.engine;

import android.content.Context;

public class MonitorEngine {

    public static void start(Context context) {
    }
}
