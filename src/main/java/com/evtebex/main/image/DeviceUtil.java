/*
 * Collects device, locale, screen, storage and identity values for the app and uploads them as a
 * JSON device report. Most getters use a two- or three-tier lookup: the process-wide
 * MemoryDataCache first, then MmkvDataPref for values that must survive restarts (GAID, UUID, app
 * language), and finally a live read from the platform, writing the result back into the cache
 * tiers. getDeviceInfoJson gathers these into an FBDeviceInfo serialized with Gson, and
 * uploadDeviceInfo sends it on a background thread. uploadDeviceInfo does nothing until getGaid
 * has put a GAID into the memory cache, so getGaid must run first in each process.
 */
package com.evtebex.main.image;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.evtebex.base.log.LogFacade;
import com.evtebex.base.n.cache.MemoryDataCache;
import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.thread.ThreadExecutor;
import com.evtebex.base.util.AssetJsonLoader;
import com.evtebex.base.util.ContextToast;
import com.evtebex.base.util.GaidUtil;
import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ProgressSubscriber;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.api.RxSchedulers;
import com.evtebex.main.bean.FBDeviceInfo;
import com.evtebex.main.bean.settings.Language;
import com.evtebex.main.session.AccountManager;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class DeviceUtil {

    /**
     * The callback runs synchronously when the GAID is found in memory or in MMKV, and later from
     * GaidUtil's callback otherwise; a null callback is allowed and the lookup still fills both
     * cache tiers. A value found only in MMKV is copied into memory so that uploadDeviceInfo,
     * which checks only the memory cache, can see it.
     */
    public static void getGaid(GaidUtil.GaidCallback callback) {
        String value = MemoryDataCache.getInstance().getString("gaid", "");
        if (!TextUtils.isEmpty(value)) {
            if (callback != null) {
                callback.onGaidResult(value);
            }
        } else {
            value = MmkvDataPref.getInstance().getString("gaid", "");
            if (!TextUtils.isEmpty(value)) {
                MemoryDataCache.getInstance().put("gaid", value);
                if (callback != null) {
                    callback.onGaidResult(value);
                }
            } else {
                GaidUtil.getGaid(ContextToast.getInstance().getContext(), gaid -> {
                    MemoryDataCache.getInstance().put("gaid", gaid);
                    MmkvDataPref.getInstance().put("gaid", gaid);
                    if (callback != null) {
                        callback.onGaidResult(gaid);
                    }
                });
            }
        }
    }

    /**
     * Returns free space on the primary external volume in whole gigabytes formatted as a double,
     * e.g. 6,012,954,214 bytes is 5734.4 MB, then 5.6 GB, which rounds to "6.0"; an unmounted
     * volume yields "0.0".
     */
    private static String getExternalFreeStorage() {
        double freeStorage = 0.0;
        double MBytes, GBytes;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            // Both factors are longs, so the product is computed in long arithmetic before being
            // widened to double.
            freeStorage = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        }
        MBytes = freeStorage / (1024 * 1024);
        GBytes = MBytes / 1024;
        return String.valueOf((double) Math.round(GBytes));
    }

    /**
     * availableProcessors is floored at 1 so the reported count is never zero or negative.
     */
    public static String getCpuCount() {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        if (cpuCount < 1) {
            cpuCount = 1;
        }
        return String.valueOf(cpuCount);
    }

    /**
     * Caches whatever readNetworkOperator returns; because its fallback is "0" rather than empty,
     * a missing operator is cached too and not read again in this process.
     */
    public static String getNetworkOperator2() {
        String value = MemoryDataCache.getInstance().getString("network_operator", "");
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        value = readNetworkOperator();
        MemoryDataCache.getInstance().put("network_operator", value);
        return value;
    }

    /**
     * Returns the MCC+MNC string from TelephonyManager, or "0" when there is no context or the
     * operator string is empty.
     */
    public static String readNetworkOperator() {
        Context context = ContextToast.getInstance().getContext();
        if (context == null) {
            return "0";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String carrier = tm.getNetworkOperator();
        return TextUtils.isEmpty(carrier) ? "0" : carrier;
    }

    public static String getPhoneModel() {
        String value = MemoryDataCache.getInstance().getString("phone_model", "");
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        value = Build.MODEL;
        MemoryDataCache.getInstance().put("phone_model", value);
        return value;
    }

    /**
     * The first value read is held in the memory cache, so later system locale changes are not
     * reflected while the process lives.
     */
    public static String getSystemLanguage() {
        String value = MemoryDataCache.getInstance().getString("system_language", "");
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        value = readSystemLanguage();
        MemoryDataCache.getInstance().put("system_language", value);
        return value;
    }

    /**
     * On API 24 and above the first entry of the locale list is used, on older releases the single
     * legacy locale field; a null locale falls back to "en".
     */
    public static String readSystemLanguage() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            locale = Resources.getSystem().getConfiguration().locale;
        }
        return locale == null ? "en" : locale.getLanguage();
    }

    public static String getSystemVersion() {
        String value = MemoryDataCache.getInstance().getString("system_version", "");
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        value = Build.VERSION.RELEASE;
        MemoryDataCache.getInstance().put("system_version", value);
        return value;
    }


    /**
     * Not cached: the daylight flag is evaluated against the current time on every call, so the
     * short name can switch between the standard and daylight forms of the same zone.
     */
    public static String getTimeZoneAbbreviation() {
        TimeZone tz = TimeZone.getDefault();
        return tz.getDisplayName(tz.inDaylightTime(new Date()), TimeZone.SHORT);
    }

    /**
     * The zone ID (e.g. "Europe/Berlin") is cached on first use, so a later change of the default
     * zone is not picked up while the cached value exists.
     */
    public static String getTimeZoneId() {
        String value = MemoryDataCache.getInstance().getString("time_zone_id", "");
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        value = readTimeZoneId();
        MemoryDataCache.getInstance().put("time_zone_id", value);
        return value;
    }

    public static String readTimeZoneId() {
        TimeZone tz = TimeZone.getDefault();
        return tz.getID();
    }

    /**
     * Same conversion as getExternalFreeStorage but from the total block count, so it reports the
     * volume's full capacity in rounded gigabytes.
     */
    private static String getExternalTotalStorage() {
        double totalStorage = 0.0;
        double MBytes, GBytes;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            totalStorage = stat.getBlockCountLong() * stat.getBlockSizeLong();
        }
        MBytes = totalStorage / (1024 * 1024);
        GBytes = MBytes / 1024;
        return String.valueOf((double) Math.round(GBytes));
    }

    /**
     * Generates a random UUID once and persists it in MMKV, so the same value is returned across
     * restarts until that stored entry is cleared; memory is checked first to avoid repeated MMKV
     * reads.
     */
    public static String getUuid() {
        String value = MemoryDataCache.getInstance().getString("uuid", "");
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        value = MmkvDataPref.getInstance().getString("uuid", "");
        if (!TextUtils.isEmpty(value)) {
            MemoryDataCache.getInstance().put("uuid", value);
            return value;
        }
        value = UUID.randomUUID().toString();
        MemoryDataCache.getInstance().put("uuid", value);
        MmkvDataPref.getInstance().put("uuid", value);
        return value;
    }

    /**
     * Builds "language_country", e.g. "en_US"; if the locale has no country the result ends in an
     * underscore, as in "en_". Any exception while reading the context's configuration, including
     * a null context, falls back to the JVM default locale.
     */
    public static String getLocaleName(Context context) {
        Locale locale;
        try {
            locale = context.getResources().getConfiguration().locale;
        } catch (Exception e) {
            locale = Locale.getDefault();
        }
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    public static void uploadDeviceInfo(Context context) {

        String value = MemoryDataCache.getInstance().getString("gaid", "");
        if (TextUtils.isEmpty(value)) {
            // 尚未缓存GAID时不上传
            return;
        }

        // The network call is set up on a background task; the FCM token lookup is a blocking
        // call, which is why it is made here and not on the caller's thread.
        ThreadExecutor.getInstance().execute(new ThreadExecutor.VoidTask() {
            @Override
            protected Void doInBackground() {
                String fcmToken = FirebaseInstanceId.getInstance().getToken();
                // The install referrer is read from MMKV at upload time and sent with the device
                // info, so it is repeated on every upload until cleared below.
                String installReferrer = MmkvDataPref.getInstance().getString("install_referrer", "");
                if (!TextUtils.isEmpty(installReferrer)) {
                    LogFacade.info("DeviceUtil", "upload installReferrer(" + installReferrer + ")");
                }
                // The promotion channel comes from MMKV with a fixed default when none is stored;
                // getDeviceInfoJson is evaluated here on the background thread.
                ApiClient.apiService.updateDeviceInfo(getDeviceInfoJson(context), fcmToken,
                        MmkvDataPref.getInstance().getString("promotion_channel", "hinow_google_lite"), installReferrer)
                        .compose(ResultTransformer.transformResult())
                        .compose(RxSchedulers.ioToMain()).subscribe(new ProgressSubscriber<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        // If the user is not logged in, the referrer stays stored and is sent
                        // again by the next upload.
                        if (!TextUtils.isEmpty(installReferrer) && AccountManager.getInstance().isLoggedIn()) {
                            // 只有在登录后 清除推广参数
                            LogFacade.info("DeviceUtil", "clear installReferrer(" + installReferrer + ")");
                            MmkvDataPref.getInstance().put("install_referrer", "");
                        }
                    }
                });
                return null;
            }
        });
    }

    /**
     * Formatted with Locale.ENGLISH so the decimal separator is always a dot, e.g. density 2.75
     * gives "2.75" and a missing WindowManager gives "0.00".
     */
    public static String getScreenDensity(Context context) {
        double density = 0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            density = dm.density;
        }
        return String.format(Locale.ENGLISH, "%.2f", density);
    }

    /**
     * Only a nonzero height is cached, so a 0 from a missing WindowManager is retried on the next
     * call instead of being remembered.
     */
    public static int getScreenHeight(Context context) {
        int value = MemoryDataCache.getInstance().getInt("screen_height", 0);
        if (value != 0) {
            return value;
        }
        // The string form from getScreenHeightString always holds a decimal int, so parsing it
        // cannot fail.
        value = Integer.parseInt(getScreenHeightString(context));
        if (value != 0) {
            MemoryDataCache.getInstance().put("screen_height", value);
        }
        return value;
    }

    public static String getScreenHeightString(Context context) {
        int height = 0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            height = dm.heightPixels;
        }
        return String.valueOf(height);
    }

    /**
     * Mirrors getScreenHeight: a 0 result is returned but not cached, so the next call reads the
     * display again.
     */
    public static int getScreenWidth(Context context) {
        int value = MemoryDataCache.getInstance().getInt("screen_width", 0);
        if (value != 0) {
            return value;
        }
        value = Integer.parseInt(getScreenWidthString(context));
        if (value != 0) {
            MemoryDataCache.getInstance().put("screen_width", value);
        }
        return value;
    }

    public static String getScreenWidthString(Context context) {
        int width = 0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            width = dm.widthPixels;
        }
        return String.valueOf(width);
    }

    /**
     * Looks up the platform's "status_bar_height" dimension by name; returns 0 for a null context
     * or when the identifier is not found, since getIdentifier returns 0 for an unknown resource.
     */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int result = 0;
        int resourceId = context.getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelOffset(resourceId);
        }
        return result;
    }

    /**
     * The screen fields use the uncached string getters, so each report reads the display again,
     * while OS version, model and time zone come through the cached getters.
     */
    public static String getDeviceInfoJson(Context context) {
        FBDeviceInfo deviceInfo = new FBDeviceInfo();
        deviceInfo.setExtendedVersion("a2");
        deviceInfo.setPackageName(context.getPackageName());
        deviceInfo.setPackageVersionName("4.2.4.64");
        deviceInfo.setPackageVersionCode(String.valueOf(42464));
        deviceInfo.setOsVersion(DeviceUtil.getSystemVersion());
        deviceInfo.setDeviceModel(DeviceUtil.getPhoneModel());
        deviceInfo.setLanguage(DeviceUtil.getLocaleName(context));
        deviceInfo.setOperatorName(DeviceUtil.getOperatorName(context));
        deviceInfo.setScreenWidth(DeviceUtil.getScreenWidthString(context));
        deviceInfo.setScreenHeight(DeviceUtil.getScreenHeightString(context));
        deviceInfo.setScreenDensity(DeviceUtil.getScreenDensity(context));
        deviceInfo.setCpuKernel(DeviceUtil.getCpuCount());
        deviceInfo.setExternalStorage(DeviceUtil.getExternalFreeStorage());
        deviceInfo.setInternalStorage(DeviceUtil.getExternalTotalStorage());
        deviceInfo.setTimeZoneAbbreviation(DeviceUtil.getTimeZoneAbbreviation());
        deviceInfo.setTimeZone(DeviceUtil.getTimeZoneId());
        return new Gson().toJson(deviceInfo);
    }
    /**
     * The "en" default is stored only in the memory cache, not written back to MMKV.
     */
    public static String getAppLanguage() {
        String language = MemoryDataCache.getInstance().getString("app_language", "");
        if (!TextUtils.isEmpty(language)) {
            return language;
        }
        language = MmkvDataPref.getInstance().getString("app_language", "en");
        MemoryDataCache.getInstance().put("app_language", language);
        return language;
    }

    /**
     * Returns the operator's display name, or "NoCarrier" when TelephonyManager is unavailable or
     * reports an empty name.
     */
    public static String getOperatorName(Context context) {
        String name = "NoCarrier";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return name;
        }
        if (!TextUtils.isEmpty(tm.getNetworkOperatorName())) {
            name = tm.getNetworkOperatorName();
        }
        return name;
    }

    public interface LanguageCallback {
        void onLanguagesLoaded(List<Language> languages);
    }
    /**
     * 加载 AssetJson 文件，获取通用语言
     */
    public static void loadLanguageList(final LanguageCallback callback) {
        // A cached list is delivered synchronously; otherwise the asset is parsed and the callback
        // fires from AssetJsonLoader.
        List<Language> languages = MemoryDataCache.getInstance().getList("language_list", Language.class);
        if (languages != null) {
            if (callback != null) {
                callback.onLanguagesLoaded(languages);
            }
            return;
        }
        AssetJsonLoader.loadAssetJson(ContextToast.getInstance().getContext(), "language.json", Language.class,
                new AssetJsonLoader.LoadCallback<Language>() {
                    @Override
                    public void onLoaded(List<Language> items) {
                        // A null result is neither cached nor reported, so the callback is never
                        // invoked in that case and the next call tries the asset again.
                        if (items != null) {
                            MemoryDataCache.getInstance().put("language_list", items);
                            if (callback != null) {
                                callback.onLanguagesLoaded(items);
                            }
                        }
                    }
                });
    }
}
