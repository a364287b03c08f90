/* Stand-in for Tencent MMKV's MMKVLogLevel (MMKV's native engine is not runnable here). */
package com.tencent.mmkv;

/**
 * The library's enum also has LevelDebug, LevelInfo, LevelWarning and LevelError; only LevelNone
 * exists here.
 */
public enum MMKVLogLevel {
    LevelNone
}
