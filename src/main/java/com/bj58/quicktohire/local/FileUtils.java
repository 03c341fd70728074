/*
 * Static helpers for the app's storage layout and its file handling. getStorageRoot picks
 * app-specific external storage when it is mounted and internal files otherwise. The root, audio
 * and zip directory getters each build a fixed subfolder on top of that root, creating it when
 * they can. The delete and create helpers prepare a target path, as DownloadRunnable does before
 * writing a zip. unzip extracts an archive under a chosen directory and rejects entries whose path
 * resolves outside it.
 */
package com.bj58.quicktohire.local;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import org.apache.commons.lang3.StringUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class FileUtils {
    public static boolean isApiLevelAtLeast9() {
        // API 9 is the level where SharedPreferences.Editor.apply first exists. AppPrefs uses this
        // check to choose between apply and commit.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 文件操作
    ///////////////////////////////////////////////////////////////////////////
    public static boolean isFileNonEmpty(Context context, String filePath) {
        // Both a missing path and a zero-length file give false.
        File file = new File(filePath);
        return file.exists() && file.length() > 0;
    }

    public static String getStorageRoot(Context context) {
        String state = Environment.getExternalStorageState();
        // When external storage is mounted, the app-specific external files directory is used;
        // otherwise the path falls back to internal storage.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return context.getExternalFilesDir(null).getAbsolutePath();
        }
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * All three branches yield the same path, and the first two simply return it in absolute form.
     * mkdir creates only this last level, so the storage root has to exist already.
     */
    public static String getAppRootDir(Context context) {
        File rootDir = new File(getStorageRoot(context) + File.separator + "zouzoutingting");
        if (rootDir.exists()) {
            return rootDir.getAbsolutePath();
        }
        if (rootDir.mkdir()) {
            return rootDir.getAbsolutePath();
        }
        return getStorageRoot(context) + File.separator + "zouzoutingting";
    }


    public static String getAudioDir(Context context) {
        File audioDir = new File(getAppRootDir(context) + File.separator + "audio");
        if (audioDir.exists()) {
            return audioDir.getAbsolutePath();
        }
        if (audioDir.mkdir()) {
            return audioDir.getAbsolutePath();
        }
        return getAppRootDir(context) + File.separator + "audio";
    }

    /**
     * Built on getAppRootDir, so a single call may create both the root and the zip folder.
     * DownloadRunnable writes its .zip files here.
     */
    public static String getZipDir(Context context) {
        File zipDir = new File(getAppRootDir(context) + File.separator + "zip");
        if (zipDir.exists()) {
            return zipDir.getAbsolutePath();
        }
        if (zipDir.mkdir()) {
            return zipDir.getAbsolutePath();
        }
        return getAppRootDir(context) + File.separator + "zip";
    }

    /**
     * 递归删除文件夹
     */
    public static void deleteRecursively(File file) {
        // Acts only on an existing directory; a missing path or a plain file returns at once
        // without deleting anything. Children are removed depth first, and the folder itself goes
        // once listFiles shows it empty. If any child fails to delete, the folder stays in place.
        // Exceptions are printed and swallowed.
        try {
            if (!file.exists() || !file.isDirectory()) {
                return;
            } else {
                if (file.listFiles().length == 0) {
                    file.delete();
                    return;
                } else {
                    File[] files = file.listFiles();
                    for (int i = 0, len = file.listFiles().length; i < len; i++) {
                        File f = files[i];
                        if (f.isDirectory()) {
                            deleteRecursively(f);
                        } else {
                            f.delete();
                        }
                    }
                }
                if (file.listFiles().length == 0) {
                    file.delete();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the file already existed or was just created. Returns false if the parent
     * could not be made or createNewFile failed or threw.
     */
    public static boolean createFileIfMissing(File file) {
        boolean ok = ensureParentDir(file);
        if (ok && !file.exists()) {
            try {
                ok = file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                ok = false;
            }
        }
        return ok;
    }

    /**
     * Parent folders are made only when the file itself is missing. mkdirs creates every missing
     * level, e.g. a, a/b and a/b/c for a/b/c/x.zip.
     */
    public static boolean ensureParentDir(File file) {
        boolean ok = true;
        if (!file.exists()) {
            File parentDir = file.getParentFile();
            if (!parentDir.exists()) {
                ok = parentDir.mkdirs();
            }
        }
        return ok;
    }

    /**
     * Example: vid 12 gives "viewspot_12".
     */
    public static String buildViewSpotKey(long vid) {
        return "viewspot_" + vid;
    }


    /**
     * Extracts every entry of zipFileName under outputDirectory, replacing files that already
     * exist. With createCurrentDir true, the archive name minus its last extension is added as a
     * subfolder, so "city.zip" into "/out" goes to "/out/city". An empty argument throws
     * NullPointerException before anything is touched.
     */
    public static void unzip(String zipFileName, String outputDirectory, boolean createCurrentDir) throws IOException {
        if (StringUtils.isEmpty(zipFileName) || StringUtils.isEmpty(outputDirectory)) {
            throw new NullPointerException();
        }
        File zipFile = new File(zipFileName);
        if (createCurrentDir) {
            String currentdir = zipFile.getName();
            if (currentdir.contains(".")) {
                currentdir = currentdir.substring(0, currentdir.lastIndexOf("."));
            }
            outputDirectory = outputDirectory + File.separator + currentdir;
        }
        File createDir = new File(outputDirectory);
        if (!createDir.exists() || !createDir.isDirectory()) {
            createDir.mkdirs();
        }
        // The trailing separator makes the prefix check match whole folder names, so
        // "/out/city2/x" does not pass for "/out/city".
        String canonicalOutputDir = createDir.getCanonicalPath() + File.separator;
        byte[] buffer = new byte[1024];
        OutputStream out = null;
        InputStream in = null;
        BufferedOutputStream outb = null;
        BufferedInputStream inb = null;
        ZipFile archive = null;
        try {
            archive = new ZipFile(zipFile);
            Enumeration<?> entryEnum = archive.entries();
            while (entryEnum.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry) entryEnum.nextElement();
                String zipEntryName = outputDirectory + File.separator + zipEntry.getName();
                // An entry whose name resolves outside the output folder, for example through
                // "..", throws ZipException. That ends the whole extraction, and entries already
                // written stay on disk.
                if (!new File(zipEntryName).getCanonicalPath().startsWith(canonicalOutputDir)) {
                    throw new ZipException("Entry is outside of the target dir: " + zipEntry.getName());
                }
                // The parent folder comes from the last separator in the entry path. Nested files
                // therefore get their folders even when the archive lists no directory entries for
                // them.
                int end = zipEntryName.lastIndexOf(File.separator);
                String parent = "";
                if (end != -1) {
                    parent = zipEntryName.substring(0, zipEntryName.lastIndexOf(File.separator));
                }
                File tmp = new File(parent);
                if (!tmp.exists() || !tmp.isDirectory()) {
                    tmp.mkdirs();
                }
                // a folder entry only needs its folder, made just above
                if (zipEntry.isDirectory()) {
                    continue;
                }
                File entryFile = new File(zipEntryName);
                if (entryFile.exists()) {
                    // A SecurityException from checkDelete is not caught here and ends the
                    // extraction.
                    SecurityManager secManager = new SecurityManager();
                    secManager.checkDelete(zipEntryName);
                    entryFile.delete();
                }
                // The 1024-byte buffer is reused for every entry, while each entry gets fresh
                // streams.
                out = new FileOutputStream(entryFile);
                outb = new BufferedOutputStream(out);
                int nNumberOfBytes = 0;
                in = archive.getInputStream(zipEntry);
                inb = new BufferedInputStream(in);
                while ((nNumberOfBytes = inb.read(buffer, 0, buffer.length)) != -1) {
                    outb.write(buffer, 0, nNumberOfBytes);
                }
                // close this entry's streams so its buffered data reaches the file
                inb.close();
                outb.close();
            }
        } catch (ZipException e) {
            // Both catches rethrow unchanged, so callers see the original exception. The finally
            // block then closes the last streams and the archive.
            throw e;
        } catch (IOException e) {
            throw e;
        } finally {
            if (inb != null) {
                inb.close();
            }
            if (in != null) {
                in.close();
            }
            if (outb != null) {
                outb.close();
            }
            if (out != null) {
                out.close();
            }
            if (archive != null) {
                archive.close();
            }
        }
    }

    /**
     * Counts only the plain files directly inside path; subfolders and their contents are not
     * counted.
     */
    public static int countFiles(String path) {
        File file[] = new File(path).listFiles();
        int count = 0;
        for (File f : file) {
            if (f.isFile()) {
                count++;
            }
        }
        return count;
    }

}
