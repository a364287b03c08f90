/*
 * Builds Fresco's image pipeline configuration and initialises Fresco with it. Helper methods set
 * a main and a small-image disk cache under StorageUtil's root directory, a bitmap memory cache
 * bounded by a quarter of the heap, and a memory-trim registry. Downsampling, network resize and
 * rotate, RGB_565 bitmaps and the Java-only decoding path are then switched on. Every setting has
 * to be on the builder before build is called, because Fresco.initialize receives only the built
 * config.
 */
package com.evtebex.main.application;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.evtebex.base.log.LogFacade;
import com.evtebex.main.HiNowApp;
import com.evtebex.main.backup.StorageUtil;

/**
 * FrescoInit, 负责Fresco图片加载库初始化内容
 *
 */
public class FrescoInit implements HiNowApp.AppInitializer {

    private static final String TAG = "FrescoInit";

    @Override
    public void initialize(@NonNull Context context) {
        ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(context);

        configureImageCache(context, builder);
        configureSmallImageCache(context, builder);
        configureMemoryCache(builder);
        configureMemoryTrimmable(builder);

        builder.setDownsampleEnabled(true);
        builder.setResizeAndRotateEnabledForNetwork(true);
        // RGB_565 stores two bytes per pixel instead of four, so a decoded 1000×1000 image takes
        // about 2 MB rather than 4 MB, at the cost of the alpha channel.
        builder.setBitmapsConfig(Bitmap.Config.RGB_565);
        // Java buffers and transcoder, no native library: decoding also finishes where Fresco's
        // .so files can't be loaded (the Robolectric host).
        builder.setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER);
        builder.experiment().setNativeCodeDisabled(true);

        Fresco.initialize(context, builder.build());
    }

    // 主图片磁盘缓存
    private void configureImageCache(Context context, ImagePipelineConfig.Builder builder) {
        DiskCacheConfig.Builder diskBuilder = DiskCacheConfig.newBuilder(context);
        diskBuilder.setBaseDirectoryPath(StorageUtil.getRootDir());
        diskBuilder.setBaseDirectoryName("image");
        // The limits step down with free disk space: 200 MB normally, 100 MB when space is low and
        // 50 MB when it is very low; the small-image cache below uses half of each.
        diskBuilder.setMaxCacheSize(200L * 1024 * 1024);
        diskBuilder.setMaxCacheSizeOnLowDiskSpace(100L * 1024 * 1024);
        diskBuilder.setMaxCacheSizeOnVeryLowDiskSpace(50L * 1024 * 1024);
        builder.setMainDiskCacheConfig(diskBuilder.build());
    }

    // 小图片磁盘缓存
    private void configureSmallImageCache(Context context, ImagePipelineConfig.Builder builder) {
        DiskCacheConfig.Builder diskBuilder = DiskCacheConfig.newBuilder(context);
        diskBuilder.setBaseDirectoryPath(StorageUtil.getRootDir());
        diskBuilder.setBaseDirectoryName("small_image");
        diskBuilder.setMaxCacheSize(100L * 1024 * 1024);
        diskBuilder.setMaxCacheSizeOnLowDiskSpace(50L * 1024 * 1024);
        diskBuilder.setMaxCacheSizeOnVeryLowDiskSpace(25L * 1024 * 1024);
        builder.setSmallImageDiskCacheConfig(diskBuilder.build());
    }

    // 内存缓存上限为最大堆内存的四分之一
    private void configureMemoryCache(ImagePipelineConfig.Builder builder) {
        builder.setBitmapMemoryCacheParamsSupplier(() -> {
            // With a 512 MB heap this gives 536870912 / 4 = 134217728 bytes, which the log prints
            // as 128MB.
            final int MAX_MEMORY_CACHE_SIZE = (int) Runtime.getRuntime().maxMemory() / 4;
            LogFacade.info(TAG, "MAX_MEMORY_CACHE_SIZE " + MAX_MEMORY_CACHE_SIZE/1024/1024 + "MB");

            // Both byte limits, for cached bitmaps and for the eviction queue, take the
            // quarter-heap size, while the entry counts and the per-entry size are
            // Integer.MAX_VALUE, so only the byte totals bound the cache.
            return new MemoryCacheParams(
                    MAX_MEMORY_CACHE_SIZE,
                    Integer.MAX_VALUE,
                    MAX_MEMORY_CACHE_SIZE,
                    Integer.MAX_VALUE,
                    Integer.MAX_VALUE);
        });
    }

    /**
     * Gives Fresco its no-op registry with the empty NoOpMemoryTrimmable registered on it, so no
     * trim requests reach the pipeline's caches through this registry.
     */
    private void configureMemoryTrimmable(ImagePipelineConfig.Builder builder) {
        MemoryTrimmableRegistry memoryTrimmableRegistry = NoOpMemoryTrimmableRegistry.getInstance();
        memoryTrimmableRegistry.registerMemoryTrimmable(NoOpMemoryTrimmable.INSTANCE);
        builder.setMemoryTrimmableRegistry(memoryTrimmableRegistry);
    }
}
