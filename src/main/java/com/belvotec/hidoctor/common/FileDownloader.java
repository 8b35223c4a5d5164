/*
 * Downloads a URL's content to a local file and reports progress, completion and errors through an
 * OnTaskComplete callback. It can run asynchronously as an AsyncTask or synchronously through the
 * static downloadFile. In the async path, doInBackground streams 1 KB chunks to disk and publishes
 * progress, and onProgressUpdate passes either a progress triple or an Exception to the callback
 * on the UI thread. onPostExecute reports completion only for a non-empty path. Unless setFilePath
 * supplies a target, getFilePath derives a cache path from the URL's hash. trimCache and deleteDir
 * clear that cache recursively.
 */
package com.belvotec.hidoctor.common;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.belvotec.hidoctor.utils.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloader extends AsyncTask<String, Object, String> {

    private OnTaskComplete onTaskComplete;
    private Context mContext;
    private boolean interrupt = false;
    /**
     * Optional target path, read in doInBackground, so it must be set before execute().
     */
    private String filePath;

    public FileDownloader(Context context, OnTaskComplete onTaskComplete) {
        mContext = context;
        this.onTaskComplete = onTaskComplete;
    }

    /**
     * A null or empty value makes doInBackground fall back to getFilePath's cache location.
     */
    public void setFilePath(String saveTo) {
        filePath = saveTo;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (onTaskComplete != null) {
            // Resets the listener to zero before any bytes arrive.
            onTaskComplete.onProgress(0D, 0, 0D);
        }
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
        try {
            if (values != null && values.length > 0) {
                if (values[0] instanceof Exception) {
                    Exception ex = (Exception) values[0];
                    if (ex instanceof IOException) {
                        ex.printStackTrace();
                    } else if (ex instanceof ConnectException) {
                        ex.printStackTrace();
                    }
                    if (onTaskComplete != null) {
                        onTaskComplete.onError((Exception) values[0]);
                    }
                } else {
                    double downloaded = (double) values[0];
                    int total = (int) values[1];
                    double percent = (double) values[2];
                    if (onTaskComplete != null) {
                        onTaskComplete.onProgress(downloaded, total, percent);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e.toString());
            if (onTaskComplete != null) {
                onTaskComplete.onError(e);
            }
        }

    }

    @Override
    protected String doInBackground(String... fileUrl) {
        int count;
        String fileName = null;
        BufferedInputStream in = null;
        FileOutputStream fos = null;
        try {
            fileName = !TextUtils.isEmpty(filePath) ? filePath : FileDownloader.getFilePath(mContext, fileUrl[0]);
            // Any existing file at the target is removed, so each download starts from an empty
            // file.
            if (new File(fileName).exists()) {
                new File(fileName).delete();
            }
            URL url = new URL(fileUrl[0]);
            URLConnection conection = url.openConnection();
            conection.connect();
            in = new BufferedInputStream(conection.getInputStream());
            fos = new FileOutputStream(fileName);
            // getContentLength returns -1 when the server sends no length, and the percent
            // calculation below guards against that.
            int fileSize = conection.getContentLength();

            byte data[] = new byte[1024];

            double total = 0;

            while ((count = in.read(data, 0, 1024)) != -1) {
                // Cancellation is checked once per chunk. Throwing sends control to the catch
                // block, which deletes the partial file and returns null. publishProgress posts
                // nothing once the task is cancelled.
                if (isCancelled()) {
                    throw new InterruptedException("File download interrupted by user.");
                }
                total += count;
                fos.write(data, 0, count);
                // total is a double, so there is no integer division. After three 1024-byte chunks
                // of a 10240-byte file, percent = 3072 / 10240 * 100 = 30.0. With a length of -1
                // or 0, percent stays 0.
                publishProgress(total, fileSize, fileSize > 0 ? total / fileSize * 100 : 0D);
            }
            return fileName;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e.toString());
            // A failed download leaves no partial file at the target path.
            if (fileName != null) {
                try {
                    new File(fileName).delete();
                } catch (Exception e1) {
                    e.printStackTrace();
                    Logger.e(e.toString());
                }
            }
            publishProgress(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(e.toString());
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(e.toString());
                }
            }
        }
        return null;

    }

    @Override
    protected void onPostExecute(String file) {
        super.onPostExecute(file);
        // A null result from a failed run is filtered out here, so failure reaches the listener
        // only through onError.
        if (onTaskComplete != null && !TextUtils.isEmpty(file)) {
            onTaskComplete.onComplete(file);
        }
    }

    /**
     * Runs on the calling thread. If the cached file already exists, it returns the path at once
     * without calling onProgress or onComplete. Otherwise it streams into getFilePath's location
     * and calls the callbacks directly. On failure it deletes the partial file, calls onError and
     * returns null.
     */
    public static String downloadFile(Context mContext, String fileUrl, OnTaskComplete onTaskComplete) {
        int count;
        FileOutputStream fos = null;
        BufferedInputStream in = null;
        String fileName = null;
        try {
            fileName = FileDownloader.getFilePath(mContext, fileUrl);
            if (new File(fileName).exists()) {
                return fileName;
            }
            URL url = new URL(fileUrl);
            in = new BufferedInputStream(url.openStream());
            fos = new FileOutputStream(fileName);
            // The data is read from the url.openStream() call above. This second connection is
            // opened only to read the content length.
            URLConnection conection = url.openConnection();
            conection.connect();
            int fileSize = conection.getContentLength();

            byte data[] = new byte[1024];

            double total = 0;

            while ((count = in.read(data, 0, 1024)) != -1) {
                total += count;
                fos.write(data, 0, count);
                // Unlike the async path, percent is computed even when the length is unknown. With
                // fileSize -1 and 2048 bytes read it is -204800.0, and with 0 it is Infinity.
                double percent = total / fileSize * 100;
                if (onTaskComplete != null) {
                    onTaskComplete.onProgress(total, fileSize, percent);
                }
            }
            if (onTaskComplete != null) {
                onTaskComplete.onComplete(fileName);
            }
            return fileName;
        } catch (Exception e) {
            Logger.e(e.toString());
            if (fileName != null) {
                try {
                    new File(fileName).delete();
                } catch (Exception e1) {
                    Logger.e(e.toString());
                }
            }

            if (onTaskComplete != null) {
                onTaskComplete.onError(e);
            }
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
            }
        }
        return null;
    }

    // Builds a cache path from the URL's hash
    public static String getFilePath(Context context, String url) {
        // A URL whose hashCode is -12345 maps to <cacheDir>/-12345.jpg. The .jpg suffix is added
        // for every URL whatever its content, and URLs with equal hash codes share one file.
        String extn = ".jpg";
        return context.getCacheDir() + "/" + Integer.toString(url.hashCode()) + extn;
    }

    /**
     * Deletes the entire cache directory tree, including the directory itself, and ignores any
     * exception.
     */
    public static void trimCache(Context context) {
        try {
            File dir = context.getCacheDir();
            if (dir != null && dir.isDirectory()) {
                deleteDir(dir);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Depth-first: children are deleted before their directory. The first failed delete stops the
     * walk and returns false, leaving the remaining entries in place. A plain file is simply
     * deleted.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * In the async path these callbacks run on the UI thread. From downloadFile they run on the
     * caller's thread.
     */
    public interface OnTaskComplete {
        void onProgress(double downloaded, int total, double percent);

        void onComplete(String filePath);

        void onError(Exception e);
    }

}
