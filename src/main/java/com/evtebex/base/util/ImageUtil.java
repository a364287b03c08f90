/*
 * Reads an image's width-to-height ratio from its file header without decoding pixels, rounded to
 * two decimals.
 */
package com.evtebex.base.util;

import android.graphics.BitmapFactory;

import com.evtebex.base.log.LogFacade;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class ImageUtil {

    /**
     * 获取图片的比例值
     * @param imagePath 图片路径
     * @return double 图片比例（宽度/高度）
     */
    public static double getImageRatio(String imagePath) {

        BitmapFactory.Options options = new BitmapFactory.Options();

        // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth and
        // outHeight.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(imagePath, options);

        float width = options.outWidth;

        float height = options.outHeight;

        width = width * 1.0f;

        // Example: 1920 by 1080 gives 1.7777, which is formatted as 1.78 and parsed back. A height
        // of 0 makes the ratio infinite; its formatted text does not parse, so the catch returns
        // 1.00.
        float ratio = width / height;

        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        //构造方法的字符格式这里如果小数不足2位,会以0补足
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        //设置数字的小数点为.
        symbols.setDecimalSeparator('.');
        // Double.parseDouble accepts only a point as separator, so the format must not use the
        // locale's comma.
        decimalFormat.setDecimalFormatSymbols(symbols);

        try {
            return Double.parseDouble(decimalFormat.format(ratio));
        } catch (Exception e) {
            final String tag = "ImageUtil";
            LogFacade.error(tag, "getImageRatio failed -> " + e.getMessage());
            return 1.00;
        }
    }
}
