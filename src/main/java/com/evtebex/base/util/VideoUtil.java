/*
 * Reads a local video's duration in whole seconds and its width-to-height ratio from container
 * metadata with MediaMetadataRetriever, returning 0 or 1.00 when the metadata cannot be read.
 */
package com.evtebex.base.util;

import android.media.MediaMetadataRetriever;

import com.evtebex.base.log.LogFacade;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class VideoUtil {
    /**
     * 获取本地视频时长
     *
     * @param videoPath 路径
     * @return 时长（秒）
     */
    public static int getLocalVideoDuration(String videoPath) {
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            // The duration is stored in milliseconds and integer division truncates it, so 12,999
            // ms gives 12. Missing metadata makes parseInt fail on null, and the catch returns 0.
            mmr.setDataSource(videoPath);
            // 转换为秒
            return Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
        } catch (Exception e) {
            final String tag = "VideoUtil";
            LogFacade.error(tag, "getLocalVideoDuration failed -> " + e.getMessage());
            return 0;
        }
    }

    /**
     * 获取视频比例
     *
     * @param videoPath 路径
     * @return double
     */
    public static double getVideoRatio(String videoPath) {
        double videoRatio;
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(videoPath);
            int widthStr = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int heightStr = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            // Example: 1920 by 1080 gives 1.7777, which is formatted to two places as 1.78. A
            // height of 0 gives an infinite ratio whose text fails to parse, so 1.00 is returned.
            videoRatio = widthStr * 1.0f / heightStr;
            // The format's symbols are Locale.US's, so the text parses with a point as separator
            // whatever the default locale.
            DecimalFormat decimalFormat = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
            videoRatio = Double.parseDouble(decimalFormat.format(videoRatio));
            return videoRatio;
        } catch (Exception e) {
            final String tag = "VideoUtil";
            LogFacade.error(tag, "getVideoRatio failed -> " + e.getMessage());
            return 1.00;
        }
    }
}
