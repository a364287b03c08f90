/*
 * Static helpers for local files on Android: turning a file or content Uri into a filesystem path
 * through MediaStore, packing and unpacking zip archives, measuring files and folders and
 * formatting byte counts, appending and reading text, and saving a bitmap as JPEG. The methods
 * share no state and can be called in any order. Several report failure by logging and returning
 * 0, null or false, while unzipFile and zipFile pass their exceptions to the caller. zipFile and
 * zipFileEntry work as a pair: the public method owns the streams and the private one walks the
 * tree and writes the entries.
 */
package com.evtebex.base.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.evtebex.base.log.LogFacade;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class FileUtil {

    /**
     * 通过uri获取文件路径
     * Get Real File Path From URI
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        // Returns null when either argument is null, and also for any scheme other than file or
        // content, because filePath then stays null.
        if (null == uri || null == context) {
            return null;
        }
        String filePath = null;
        final String scheme = uri.getScheme();
        // For a file Uri the decoded path is the result by default. The path is then looked up in
        // the external images table by its data column, and a matching row's stored path replaces
        // it; if several rows match, the loop keeps the last one.
        if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            filePath = uri.getEncodedPath();
            if (filePath != null) {
                filePath = Uri.decode(filePath);
                ContentResolver resolver = context.getContentResolver();
                StringBuilder selectionBuilder = new StringBuilder("(");
                selectionBuilder.append("_data").append("=").append("?").append(")");
                // The path is bound to the single ? placeholder as a selection argument, so
                // characters in it are not read as part of the query.
                Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA},
                        selectionBuilder.toString(),
                        new String[]{filePath},
                        null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        filePath = cursor.getString(columnIndex);
                        cursor.moveToNext();
                    }
                    cursor.close();
                }
            }
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // For a content Uri the provider is asked for its data column directly and only the
            // first row is read; getColumnIndexOrThrow throws IllegalArgumentException to the
            // caller if the provider has no such column.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    filePath = cursor.getString(columnIndex);
                }
                cursor.close();
            }
        }
        return filePath;
    }

    /**
     * 解压文件
     *
     * @param zipFile     压缩文件
     * @param zipFileName 解压后保存地址
     */
    public static void unzipFile(File zipFile, String zipFileName) throws IOException {
        // Both the given directory string and its canonical form are made to end with the
        // separator. Without that, the prefix test below would accept a sibling whose name merely
        // starts with the target's name, such as /data/out2 against /data/out.
        if (!zipFileName.endsWith(File.separator)) {
            zipFileName = zipFileName + File.separator;
        }
        String targetDirPath = new File(zipFileName).getCanonicalPath();
        if (!targetDirPath.endsWith(File.separator)) {
            targetDirPath = targetDirPath + File.separator;
        }
        @SuppressWarnings("resource")
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFile));
        ZipEntry zipEntry;
        String szName;
        while ((zipEntry = inZip.getNextEntry()) != null) {
            szName = zipEntry.getName();
            File newFile = new File(zipFileName + szName);
            // Each entry name is joined to the target and canonicalised, which resolves ..
            // segments and symlinks. An entry such as ../x lands outside the target, so the stream
            // is closed and extraction stops with an IOException; entries already written stay on
            // disk.
            if (!newFile.getCanonicalPath().startsWith(targetDirPath)) {
                inZip.close();
                throw new IOException("Zip entry is outside of the target dir: " + szName);
            }
            //判断路径是否存在,不存在则创建文件路径
            File parent = newFile.getParentFile();
            // mkdirs creates every missing level, so an entry nested under missing directories
            // does not depend on earlier directory entries.
            if (!parent.exists()) {
                parent.mkdirs();
            }
            // A directory entry only creates the directory. A file entry is created if missing and
            // then written from the start, because FileOutputStream truncates an existing file.
            if (zipEntry.isDirectory()) {
                if (!newFile.exists()) {
                    newFile.mkdir();
                }
            } else {
                if (!newFile.exists()) {
                    newFile.createNewFile();
                }
                FileOutputStream os = new FileOutputStream(newFile);
                final int MAX_BYTE = 1024;
                byte[] buffer = new byte[MAX_BYTE];
                int len;
                // read on a ZipInputStream returns only the current entry's bytes and -1 at its
                // end, so this loop copies exactly one entry before getNextEntry moves on.
                while ((len = inZip.read(buffer)) > 0) {
                    os.write(buffer, 0, len);
                }
                os.flush();
                os.close();
            }
        }
        inZip.close();
    }

    /**
     * 转换文件大小
     *
     * @param fileS 这里传入的单位为 b
     * @return String
     */
    public static String formatFileSize(double fileS) {
        // Each step divides by 1024, and the first unit whose value is below 1 of the next unit is
        // used, rounded half-up to two decimals. Examples: 0 gives 0KB; 500 gives kb 0.488, so the
        // raw double prints as 500.0Byte; 1536 gives 1.50KB; 5242880 gives 5.00MB. A negative size
        // falls into the Byte branch.
        final double MIN_KB = 1024;
        double kb = fileS / MIN_KB;
        if (kb == 0) {
            return "0KB";
        } else if (kb < 1) {
            return fileS + "Byte";
        } else {
            double mb = kb / MIN_KB;
            if (mb < 1) {
                // The BigDecimal is built from Double.toString, so rounding works on the printed
                // decimal value; the TB branch passes the double directly and so rounds its exact
                // binary value.
                BigDecimal bg = new BigDecimal(Double.toString(kb));
                return bg.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
            } else {
                double gb = mb / MIN_KB;
                if (gb < 1) {
                    BigDecimal bg = new BigDecimal(Double.toString(mb));
                    return bg.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
                } else {
                    double tb = gb / MIN_KB;
                    if (tb < 1) {
                        BigDecimal bg = new BigDecimal(Double.toString(gb));
                        return bg.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
                    } else {
                        BigDecimal bg = new BigDecimal(tb);
                        return bg.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
                    }
                }
            }
        }
    }

    /**
     * 递归方式 计算文件的大小
     *
     * @param file 指定文件
     * @return 文件的大小（长度）
     */
    public static long getFolderSize(File file) {
        // Sums file lengths, recursing into subdirectories. listFiles returns null for a path that
        // is not a readable directory, so the loop throws and the sum gathered so far is returned
        // after logging. A plain file passed in therefore yields 0, not its length.
        long size = 0;
        try {
            File[] files = file.listFiles();
            for (File item : files) {
                size = size + (item.isDirectory() ? getFolderSize(item) : item.length());
            }
        } catch (Exception e) {
            final String tag = "FileUtil";
            LogFacade.error(tag, "getFolderSize -> " + e.getMessage());
        }
        return size;
    }

    /**
     * 取得文件大小
     *
     * @param filePath 文件绝对路径
     * @return 文件大小（b）
     */
    public static long getFileSize2(String filePath) {
        // Returns 0 for a null or empty path, a missing file, or any exception, so 0 does not tell
        // an empty file apart from a failure.
        if (TextUtils.isEmpty(filePath)) {
            return 0;
        }
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                return 0;
            }
            FileInputStream fis = new FileInputStream(file);
            // available() is the size the stream reports, returned as the file size; the stream is
            // closed before returning.
            long size = fis.available();
            fis.close();
            return size;
        } catch (Exception e) {
            final String tag = "FileUtil";
            Log.e(tag, "getFileSize(" + filePath + ") failed -> " + e.toString());
            return 0;
        }
    }

    /**
     * Appends content to a file that already exists; a null or missing file is only logged and
     * nothing is created. The BufferedWriter is closed first so that its buffer reaches the
     * FileWriter before that is closed.
     */
    public static void saveString(File file, String content) {
        FileWriter fw = null;
        BufferedWriter bw = null;
        try {
            if (file != null && file.exists()) {
                fw = new FileWriter(file, true);
                bw = new BufferedWriter(fw);
                bw.write(content);
                bw.flush();
            } else {
                final String tag = "FileUtil";
                Log.e(tag, "saveString failed -> file not exist");
            }
        } catch (Exception e) {
            final String tag = "FileUtil";
            Log.e(tag, "saveString failed -> " + e.toString());
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    final String tag = "FileUtil";
                    Log.e(tag, "close bufferedWriter failed -> " + e.toString());
                }
            }
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                    final String tag = "FileUtil";
                    Log.e(tag, "close fileWriter failed -> " + e.toString());
                }
            }
        }
    }

    /**
     * 压缩单个文件
     *
     * @param zipFileString 压缩后的文件
     * @param inputFile     待压缩文件(夹)
     */
    public static void zipFile(String zipFileString, File inputFile) throws Exception {
        // The top entry is named after inputFile alone, so a folder foo yields entries such as
        // foo/a.txt. Closing bo also closes out, which writes the archive's central directory.
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFileString));
        BufferedOutputStream bo = new BufferedOutputStream(out);
        File f = inputFile;
        zipFileEntry(out, f, f.getName(), bo);
        bo.close();
        out.close();
    }

    /**
     * Builds each entry name as the parent's name, a separator and the child's name. A file
     * becomes one entry whose bytes are copied one at a time. An empty directory becomes an entry
     * ending in the separator, because no child entries imply it. putNextEntry closes the previous
     * entry, so no closeEntry call is needed here.
     */
    private static void zipFileEntry(ZipOutputStream out, File inputFile, String baseDir, BufferedOutputStream bo) throws Exception {
        final int END = -1;
        if (!inputFile.isDirectory()) {
            ZipEntry ze = new ZipEntry(baseDir);
            out.putNextEntry(ze);
            FileInputStream in = new FileInputStream(inputFile);
            BufferedInputStream bi = new BufferedInputStream(in);
            int b;
            // Bytes go through bo, which wraps out, so each file's data lands in the current
            // entry; bo is flushed after each file, before the next entry starts.
            while ((b = bi.read()) != END) {
                bo.write(b);
            }
            bo.flush();
            bi.close();
            in.close();
        } else {
            File[] fl = inputFile.listFiles();
            if (fl.length == 0) {
                ZipEntry ze = new ZipEntry(baseDir + File.separator);
                out.putNextEntry(ze);
            }
            for (File l : fl) {
                zipFileEntry(out, l, baseDir + File.separator + l.getName(), bo);
            }
        }
    }

    /**
     * 压缩多个文件到指定zip文件
     *
     * @param zipFilePaths    默认压缩的文件路径全路径
     * @param outZipFilePath  输出的zip文件全路径
     * @param keepZipFilePath true 代表压缩之后带文件目录，否则：直接压缩
     */
    public static boolean compressMultipleFiles(List<String> zipFilePaths, String outZipFilePath, Boolean keepZipFilePath) {
        // Rebuilds the archive from scratch: an existing output file is deleted and recreated, and
        // false is returned if either step fails. Empty or missing paths are skipped silently, so
        // the archive can hold fewer entries than paths given.
        try {
            // 判断是否存在zip包
            File file = new File(outZipFilePath);
            if (file.exists() && !file.delete()) {
                return false;
            }
            if (!file.createNewFile()) {
                return false;
            }
            ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
            byte[] buffer = new byte[1024];
            for (String filePath : zipFilePaths) {
                if (TextUtils.isEmpty(filePath)) {
                    continue;
                }
                File fileA = new File(filePath);
                if (!fileA.exists()) {
                    continue;
                }
                //创建要压缩的文件的输入流
                FileInputStream in = new FileInputStream(fileA);
                //创建压缩实体
                if (null != keepZipFilePath && keepZipFilePath) {
                    // With keepZipFilePath true the whole given path is the entry name, e.g.
                    // /sdcard/log/a.txt; otherwise only a.txt is used. In that case two inputs
                    // with the same file name collide, and ZipOutputStream throws a
                    // duplicate-entry ZipException that ends in false. A null flag counts as
                    // false.
                    out.putNextEntry(new ZipEntry(filePath));
                } else {
                    out.putNextEntry(new ZipEntry(fileA.getName()));
                }
                int len;
                final int END = 0;
                while ((len = in.read(buffer)) > END) {
                    out.write(buffer, END, len);
                }
                out.closeEntry();
                in.close();
            }
            out.close();
        } catch (Exception e) {
            final String tag = "FileUtil";
            LogFacade.error(tag, "compressMultipleFiles failed -> " + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Reads the file line by line in the given charset through an 8 KB buffer. Each line is
     * prefixed with a newline, so the result starts with \n and all line endings become \n: lines
     * a and b give \na\nb, and an empty file gives an empty string. A missing file, an unknown
     * charset or a read error returns null.
     */
    public static String readFileToString(String fileName, String enCoding) {
        try {
            File file = new File(fileName);
            if (!file.exists()) {
                return null;
            }

            BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file), enCoding), 8 * 1024);
            StringBuilder res = new StringBuilder();
            String tmp;
            while ((tmp = br.readLine()) != null) {
                res.append("\n").append(tmp);
            }
            br.close();
            return res.toString();
        } catch (IOException e) {
            final String tag = "FileUtil";
            LogFacade.error(tag, "getFileOutputString(" + fileName + ") failed -> " + e.getMessage());
            return null;
        }
    }

    /**
     * Deletes any file already at the path and writes the bitmap as JPEG at quality 90. Open and
     * write failures are only logged, so the caller is not told.
     */
    public static void saveBitmap(Bitmap mBitmap, String mFilePath) {
        File f = new File(mFilePath);
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            final String tag = "FileUtil";
            LogFacade.error(tag, "saveBitmap failed -> " + e.getMessage());
        }
    }
}
