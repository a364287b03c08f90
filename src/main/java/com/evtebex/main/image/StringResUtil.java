/*
 * Finds string resource ids by name, through reflection on the generated R.string class, and uses
 * them to load the label for a check-in day.
 */
package com.evtebex.main.image;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.util.ContextToast;
import tv.hinow.mobile.lite.R;

import java.lang.reflect.Field;
import java.util.Locale;

public class StringResUtil {

    /**
     * Returns 0 when no field has that name; the failure is logged, not thrown.
     */
    public static int getStringId2(String resName) {
        int id = 0;
        try {
            Field field = R.string.class.getField(resName);
            id = field.getInt(null);
        } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
            LogFacade.error("ResourceUtil", "getStringId(" + resName + ") failed -> " + e.getMessage());
        }
        return id;
    }

    public static String getCheckInDayText(final int dayIndex) {
        // dayIndex is zero-based: 0 gives "check_in_common_day_1" and 9 gives
        // "check_in_common_day_10", because width 1 adds no padding. Locale.ENGLISH keeps the
        // digits ASCII.
        String key = String.format(Locale.ENGLISH, "check_in_common_day_%1d", dayIndex + 1);
        return ContextToast.getInstance().getString(getStringId2(key));
    }
}
