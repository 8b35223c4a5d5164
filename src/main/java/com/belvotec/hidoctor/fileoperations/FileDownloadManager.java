package com.belvotec.hidoctor.fileoperations;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.models.DigitalAssets;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Built with new and handed a host Activity rather than started as one; toasts, system services
 * and permission requests go through the host held in context. The mProgressDialog it shows is
 * inherited from RootActivity.
 */
public class FileDownloadManager extends RootActivity {

    String storagePath;
    String downloadUrl;
    String fileTile;
    String fileDescription;
    /**
     * Host Activity used for system services, toasts, permission requests and the progress dialog;
     * getInstance swaps it when a different Activity asks for the instance.
     */
    Activity context;
    /**
     * Static suffix appended to the Assets folder name for MediaStore writes on API 30 and above.
     * DownloadAssetAsync sets it before writing the archive and unpackZip_storeapi reads it, so
     * extracted entries land in the same folder as the zip.
     */
    static String longmilisec;
    /**
     * Id returned by DownloadManager.enqueue for the latest plain-file download queued by
     * successToDownload.
     */
    long downloadId;
    /**
     * Last path segment of the download URL. doInBackground sets it, and the pre-API-30 unzip
     * reads it again to find the archive.
     */
    String fileName;
    DownloadManager downloadmanager;
    DownloadManager.Request request;
    /**
     * The process-wide instance handed out by getInstance.
     */
    static FileDownloadManager mFileDownloadManager;
    /**
     * When true, plain-file requests are marked hidden so no system notification appears.
     */
    boolean isNotificationDisabled;
    boolean downloadingToastDisabled;
    DigitalAssets digitalAssets;
    Long imageDownloadId;
    FileDownloadListener mFileDownloadListener;
    /**
     * Filesystem path of the MediaStore item written on API 30 and above, read back from its DATA
     * column. It is reset to empty at the start of each asset download and later cut at its last
     * slash to find the asset folder.
     */
    String filepathing="";

    public FileDownloadManager(Activity mContext) {
        this.context = mContext;
    }

    /**
     * One instance is kept for the life of the process, and later calls return that same
     * instance using the Activity passed in. URL, title, asset and listener also persist between
     * uses, so set each one before downloadTheFile.
     */
    public static FileDownloadManager getInstance(Activity mContext) {
        if (mFileDownloadManager == null)
            mFileDownloadManager = new FileDownloadManager(mContext);
        else if (mFileDownloadManager.context != mContext) {
            mFileDownloadManager.context = mContext;
            // The old dialog belongs to the previous Activity's window; clearing it makes
            // showDownloadProgressLoader build a new dialog on the current Activity.
            mFileDownloadManager.mProgressDialog = null;
        }
        return mFileDownloadManager;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isNotificationDisabled() {
        return isNotificationDisabled;
    }

    public void setNotificationDisabled(boolean notificationDisabled) {
        isNotificationDisabled = notificationDisabled;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFileTile() {
        return fileTile;
    }

    public void setFileTitle(String fileTile) {
        this.fileTile = fileTile;
    }

    public String getFileDescription() {
        return fileDescription;
    }

    public void setFileDescription(String fileDescription) {
        this.fileDescription = fileDescription;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Starts a download for the configured URL and does nothing when the URL is null. With no
     * DigitalAssets set, the file goes through successToDownload; otherwise it goes through
     * DownloadAssetAsync. Any exception thrown while starting is logged and reported to the
     * listener as a failure.
     */
    public void downloadTheFile() {
        try {
            if (getDownloadUrl() != null) {
                // From API 30 no runtime storage permission is checked before either route.
                if (Build.VERSION.SDK_INT >= 30) {
                    if (digitalAssets == null) {
                        successToDownload();
                    } else {
                        new DownloadAssetAsync(digitalAssets).execute();
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On API 23 to 29 both routes need WRITE_EXTERNAL_STORAGE granted at runtime.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                            PackageManager.PERMISSION_GRANTED) {
                        if (digitalAssets == null) {
                            successToDownload();
                        } else {
                            new DownloadAssetAsync(digitalAssets).execute();
                        }
                    } else {
                        // Without the permission the listener hears a failure at once, and the
                        // permission is requested with request code 999. This method does not
                        // retry, so the download must be started again after the user grants the
                        // permission.
                        setmFileDownloadManager(mFileDownloadManager);
                        if (mFileDownloadListener != null)
                            mFileDownloadListener.fileDownloadFailure();
                        context.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 999);
                    }
                } else {
                    // Below API 23 permissions are granted at install time, so both routes start
                    // directly.
                    if (digitalAssets == null) {
                        successToDownload();
                    } else {
                        new DownloadAssetAsync(digitalAssets).execute();
                    }
                }
            }
        } catch (Exception ex) {
            Log.d("parm exception", String.valueOf(ex));
            if (mFileDownloadListener != null)
                mFileDownloadListener.fileDownloadFailure();
        }
    }

    /**
     * Queues the URL with the system DownloadManager into Download/hidoctor on external storage.
     * When a listener is set, it also registers a receiver that reports the result. The
     * Downloading toast is skipped when downloadingToastDisabled is set.
     */
    void successToDownload() {
        downloadmanager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Log.v("printing_success","here");
        if (!downloadingToastDisabled)
            Toast.makeText(context, "Downloading...", Toast.LENGTH_LONG).show();
        Uri Download_Uri = Uri.parse(getDownloadUrl());
        request = new DownloadManager.Request(Download_Uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);

        // Roaming is refused when Wi-Fi is connected or connecting and allowed otherwise; both
        // non-Wi-Fi branches set the same value.
        if (getNetworkType().equalsIgnoreCase("WIFI")) {
            request.setAllowedOverRoaming(false);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            request.setAllowedOverRoaming(true);
        } else {
            request.setAllowedOverRoaming(true);
        }
        request.setTitle(getFileTile());
        MimeTypeMap myMime = MimeTypeMap.getSingleton();
        String mimeType = myMime.getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(getDownloadUrl()));
        // GetFileExtension returns a MIME type, not an extension: for example application/pdf for
        // a URL ending in .pdf, or null when no type is found.
        request.setMimeType(GetFileExtension());
        request.setDescription(getFileDescription());
        // mkdirs creates Download/hidoctor and any missing parent, so the destination below can be
        // written.
        File file1 = new File(Environment.getExternalStorageDirectory() + "/Download/hidoctor/");
        file1.mkdirs();
        File file = null;
        // The file is named after the title, so title Report.pdf gives
        // Download/hidoctor/Report.pdf. With no title it is named by the URL's extension alone, so
        // .../brochure.pdf becomes a file called pdf. An existing file with that name is deleted
        // first, so the exists() check on completion refers to this download and not to an older
        // copy.
        if (getFileTile() != null) {
            file = new File(Environment.getExternalStorageDirectory() + "/Download/hidoctor/" + getFileTile());
            if (file.exists())
                file.delete();
        } else {
            file = new File(Environment.getExternalStorageDirectory() + "/Download/hidoctor/" +
                    MimeTypeMap.getFileExtensionFromUrl(getDownloadUrl()));
            if (file.exists())
                file.delete();
        }

        request.setDestinationUri(Uri.fromFile(file));
        request.setNotificationVisibility(isNotificationDisabled
                ? DownloadManager.Request.VISIBILITY_HIDDEN : DownloadManager.Request.VISIBILITY_VISIBLE);
        // enqueue returns at once. The download runs in the system service, and the outcome
        // arrives later as a broadcast.
        downloadId = downloadmanager.enqueue(request);
        if (mFileDownloadListener != null) {
            File finalFile = file;
            BroadcastReceiver onComplete = new BroadcastReceiver() {
                public void onReceive(Context ctxt, Intent intent) {
                    ctxt.getApplicationContext().unregisterReceiver(this);
                    if (mFileDownloadListener != null) {
                        if (finalFile.exists()) {
                            mFileDownloadListener.fileDownloadSuccess("file://" + finalFile.getAbsolutePath());
                        } else {
                            mFileDownloadListener.fileDownloadFailure();
                        }
                    }
                }
            };
            context.getApplicationContext().registerReceiver(onComplete,
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    /**
     * Queues the asset URL with DownloadManager into shared storage. When a title is set, it
     * registers a receiver that finishes the asset on completion: it fetches the thumbnail, unzips
     * zip archives and checks them for HTML, then records the local path through
     * DigitalAssetRepository and tells the listener. digitalAssets must be set, because its code
     * forms the destination and its Download_Id is written at the end.
     */
    void successToAssetDownload() {
        downloadmanager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri Download_Uri = Uri.parse(getDownloadUrl());
        request = new DownloadManager.Request(Download_Uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        if (getNetworkType().equalsIgnoreCase("WIFI")) {
            request.setAllowedOverRoaming(false);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            request.setAllowedOverRoaming(true);
        } else {
            request.setAllowedOverRoaming(true);
        }
        request.setTitle(getFileTile());
        MimeTypeMap myMime = MimeTypeMap.getSingleton();
        String mimeType = myMime.getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(getDownloadUrl()));
        request.setMimeType(GetFileExtension());
        request.setDescription(getFileDescription());
        if (getFileTile() != null) {
            String fileName = null;
            // Above API 28 the file goes to Pictures/Assets/<code>/<name>; at 28 and below it goes
            // to Assets/<code>/<name> at the root of external storage. The name is the URL's last
            // path segment, so .../files/pack.zip gives pack.zip.
            if (Build.VERSION.SDK_INT > 28) {
                File folder = new File(new File(Environment.getExternalStorageDirectory(), "Assets"), "");
                if (!folder.exists())
                    folder.mkdir();
                String[] tempFilePaths = getDownloadUrl().split("/");
                fileName = tempFilePaths[tempFilePaths.length - 1];
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "/Assets/" + digitalAssets.getDA_Code() + "/" + fileName);
            } else {
                String[] tempFilePaths = getDownloadUrl().split("/");
                fileName = tempFilePaths[tempFilePaths.length - 1];
                request.setDestinationInExternalPublicDir("/Assets/" + digitalAssets.getDA_Code(), fileName);
            }
            String finalFileName = fileName;
            BroadcastReceiver onComplete = new BroadcastReceiver() {
                public void onReceive(Context ctxt, Intent intent) {
                    ctxt.getApplicationContext().unregisterReceiver(this);
                    // An Is_Downloaded value other than 1 means the asset has not been finished
                    // yet, and an asset already marked 1 is reported as a failure. Both branches
                    // below set the flag to 1 before any further work.
                    if (digitalAssets.getIs_Downloaded() != 1) {
                        // The thumbnail is queued before the archive is processed, and this
                        // replaces the asset's Download_Id with the thumbnail's id.
                        downloadAssetThumnail(digitalAssets);
                        if (getDownloadUrl().endsWith("zip")) {
                            digitalAssets.setIs_Downloaded(1);
                            if (Build.VERSION.SDK_INT > 28) {
                                //unzip_aboveQ
                                String path = Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES) + "/Assets/" + digitalAssets.getDA_Code() + "/";
                                // Extraction uses the same Pictures/Assets/<code>/ folder the
                                // request wrote to, and the zip is deleted once unpacking
                                // succeeds.
                                if (unpackZip(path, finalFileName)) {
                                    File directory = new File(path);
                                    String[] files = directory.list();
                                    boolean isHtmlFileAvailable = false;
                                    // Only the top level of the folder is listed, and any name
                                    // containing .html passes, such as index.html or
                                    // page.html.bak. Files inside subfolders are not seen.
                                    for (String fileName : files) {
                                        if (!TextUtils.isEmpty(fileName)) {
                                            if (fileName.contains(".html")) {
                                                isHtmlFileAvailable = true;
                                                break;
                                            }
                                        }
                                    }
                                    if (isHtmlFileAvailable) {
                                        // The offline URL points to the asset's start page inside
                                        // the extracted folder, not to the archive.
                                        digitalAssets.setDA_Offline_URL(Environment.getExternalStoragePublicDirectory(
                                                Environment.DIRECTORY_PICTURES) + "/Assets/" + digitalAssets.getDA_Code() + "/" + digitalAssets.getHtml_Start_Page());
                                        DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(ctxt);
                                        // The insert callbacks are empty, so repository results
                                        // are not acted on here.
                                        digitalAssetRepository.setmInsertDA(new DigitalAssetRepository.InsertDA() {
                                            @Override
                                            public void insertDASuccess(DigitalAssets digitalAssets) {

                                            }

                                            @Override
                                            public void insertDAFailure(String s) {

                                            }
                                        });
                                        // The record is stored and success is reported only when
                                        // the start page file exists; otherwise the listener gets
                                        // a failure. With no listener set, nothing is stored.
                                        if (mFileDownloadListener != null) {
                                            if (new File(digitalAssets.getDA_Offline_URL()).exists()) {
                                                digitalAssetRepository.insertOrUpdateDAHeader(digitalAssets);
                                                digitalAssetRepository.insertDownloadedAsset(digitalAssets.getDA_Code(), digitalAssets.getDA_Offline_URL());
                                                mFileDownloadListener.fileDownloadSuccess(digitalAssets.getDA_Offline_URL());
                                            } else {
                                                mFileDownloadListener.fileDownloadFailure();
                                            }
                                        }
                                    } else {
                                        mFileDownloadListener.invalidFileFormat(digitalAssets.getDA_Name() + " is Invalid HTML File");
                                    }
                                } else {
                                    mFileDownloadListener.fileDownloadFailure();
                                }

                            } else {
                                //unzip_belowQ
                                String path = Environment.getExternalStorageDirectory()
                                        + "/Assets/" + digitalAssets.getDA_Code() + "/";
                                if (unpackZip(path, finalFileName)) {
                                    File directory = new File(path);
                                    // get all the files from a directory
                                    String[] files = directory.list();
                                    boolean isHtmlFileAvailable = false;
                                    for (String fileName : files) {
                                        if (!TextUtils.isEmpty(fileName)) {
                                            if (fileName.contains(".html")) {
                                                isHtmlFileAvailable = true;
                                                break;
                                            }
                                        }
                                    }
                                    if (isHtmlFileAvailable) {
                                        digitalAssets.setDA_Offline_URL(Environment.getExternalStorageDirectory()
                                                + "/Assets/" + digitalAssets.getDA_Code() + "/" + digitalAssets.getHtml_Start_Page());
                                        DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(ctxt);
                                        digitalAssetRepository.setmInsertDA(new DigitalAssetRepository.InsertDA() {
                                            @Override
                                            public void insertDASuccess(DigitalAssets digitalAssets) {

                                            }

                                            @Override
                                            public void insertDAFailure(String s) {

                                            }
                                        });
                                        if (mFileDownloadListener != null) {
                                            if (new File(digitalAssets.getDA_Offline_URL()).exists()) {
                                                digitalAssetRepository.insertOrUpdateDAHeader(digitalAssets);
                                                digitalAssetRepository.insertDownloadedAsset(digitalAssets.getDA_Code(), digitalAssets.getDA_Offline_URL());
                                                mFileDownloadListener.fileDownloadSuccess(digitalAssets.getDA_Offline_URL());
                                            } else {
                                                mFileDownloadListener.fileDownloadFailure();
                                            }
                                        }
                                    } else {
                                        mFileDownloadListener.invalidFileFormat(digitalAssets.getDA_Name() + " is Invalid HTML File");
                                    }
                                }
                            }
                        } else {
                            // Non-zip assets are used as downloaded, so the offline URL is the
                            // file itself in the folder the request targeted.
                            digitalAssets.setIs_Downloaded(1);
                            if (Build.VERSION.SDK_INT > 28) {
                                digitalAssets.setDA_Offline_URL(Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES) + "/Assets/" + digitalAssets.getDA_Code() + "/" + finalFileName);
                                DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(ctxt);
                                digitalAssetRepository.setmInsertDA(new DigitalAssetRepository.InsertDA() {
                                    @Override
                                    public void insertDASuccess(DigitalAssets digitalAssets) {

                                    }

                                    @Override
                                    public void insertDAFailure(String s) {

                                    }
                                });
                                if (mFileDownloadListener != null) {
                                    if (new File(digitalAssets.getDA_Offline_URL()).exists()) {
                                        digitalAssetRepository.insertOrUpdateDAHeader(digitalAssets);
                                        digitalAssetRepository.insertDownloadedAsset(digitalAssets.getDA_Code(), digitalAssets.getDA_Offline_URL());
                                        mFileDownloadListener.fileDownloadSuccess(digitalAssets.getDA_Offline_URL());
                                    } else {
                                        mFileDownloadListener.fileDownloadFailure();
                                    }
                                }

                            } else {
                                digitalAssets.setDA_Offline_URL(Environment.getExternalStorageDirectory()
                                        + "/Assets/" + digitalAssets.getDA_Code() + "/" + finalFileName);
                                DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(ctxt);
                                digitalAssetRepository.setmInsertDA(new DigitalAssetRepository.InsertDA() {
                                    @Override
                                    public void insertDASuccess(DigitalAssets digitalAssets) {

                                    }

                                    @Override
                                    public void insertDAFailure(String s) {

                                    }
                                });
                                if (mFileDownloadListener != null) {
                                    if (new File(digitalAssets.getDA_Offline_URL()).exists()) {
                                        digitalAssetRepository.insertOrUpdateDAHeader(digitalAssets);
                                        digitalAssetRepository.insertDownloadedAsset(digitalAssets.getDA_Code(), digitalAssets.getDA_Offline_URL());
                                        mFileDownloadListener.fileDownloadSuccess(digitalAssets.getDA_Offline_URL());
                                    } else {
                                        mFileDownloadListener.fileDownloadFailure();
                                    }
                                }
                            }
                        }
                    } else {
                        mFileDownloadListener.fileDownloadFailure();
                    }
                }
            };
            // Registered on the application context; the receiver removes itself on its first
            // broadcast.
            context.getApplicationContext().registerReceiver(onComplete,
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        } else {
            // With no title no receiver is registered, and the file goes to Pictures with hidoctor
            // joined directly to the URL extension, giving a name such as hidoctorpdf.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES,
                    "hidoctor" +
                            MimeTypeMap.getFileExtensionFromUrl(getDownloadUrl()));
        }
        if (!isNotificationDisabled)
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // The enqueue id is stored on the asset so that cancelDownload can remove it later.
        digitalAssets.setDownload_Id(downloadmanager.enqueue(request));
    }

    /**
     * Lower-cases the URL, takes the text after its last dot and looks up its MIME type, so
     * .../Guide.PDF gives pdf and then application/pdf. Returns null when the URL has no dot, or
     * when the text after the dot has no known type, such as com/page when the only dot is in the
     * host name.
     */
    public String GetFileExtension() {
        String type = null;
        String extension = null;
        String url = getDownloadUrl().toLowerCase();
        if (url != null) {
            int lastDot = url.lastIndexOf(".");
            if (lastDot != -1) {
                extension = url.substring(lastDot + 1);
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                type = mime.getMimeTypeFromExtension(extension);
            }
        }

        return type;
    }

    /**
     * Returns WIFI when Wi-Fi is connected or connecting, MOBILE for cellular, and an empty string
     * otherwise. It never returns null, so callers can call equalsIgnoreCase on the result. Wi-Fi
     * wins when both are up.
     */
    public String getNetworkType() {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mMobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (mWifi != null && mWifi.isConnectedOrConnecting()) {
            return "WIFI";
        } else if (mMobile != null && mMobile.isConnectedOrConnecting()) {
            return "MOBILE";
        }
        return "";
    }

    /**
     * Reads the data_roaming secure setting and returns true when it is 1 and false for any other
     * value. It returns null when reading throws, for example when the setting does not exist.
     */
    public Boolean isDataRoamingEnabled(Context context) {
        try {
            ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = conMan.getActiveNetworkInfo();

            return (Settings.Secure.getInt(context.getContentResolver(), "data_roaming") == 1);
        } catch (Exception e) {
            Log.d("Error",e.toString());
        }
        return null;
    }

    /**
     * Queues the asset's thumbnail into the app's external cache, in a folder named by the asset
     * code: code DA01 with .../img/logo.png gives <cache>/DA01/DA01_thumbnail.png. The extension
     * is the text after the URL's last dot. No notification is shown, roaming is refused, and the
     * asset's Download_Id is overwritten with this download's id.
     */
    public void downloadAssetThumnail(DigitalAssets digitalAssets) {
        downloadmanager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri Download_Uri = Uri.parse(digitalAssets.getDA_Thumbnail_URL());
        DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        File file = new File(context.getExternalCacheDir().getAbsolutePath() + File.separator + digitalAssets.getDA_Code());
        // mkdir makes only the code folder; it relies on the cache directory returned by
        // getExternalCacheDir already existing.
        file.mkdir();
        String fileType = digitalAssets.getDA_Thumbnail_URL().split("\\.")[digitalAssets.getDA_Thumbnail_URL().split("\\.").length - 1];
        request.setDestinationUri(Uri.fromFile(new File(file,
                digitalAssets.getDA_Code() + "_" + "thumbnail" + "." + fileType)));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        digitalAssets.setDownload_Id(downloadmanager.enqueue(request));
    }

    /**
     * Removes the DownloadManager entry whose id is stored on the asset, and ignores a null asset.
     * Here those ids are only set by successToAssetDownload and downloadAssetThumnail.
     */
    public void cancelDownload(DigitalAssets digitalAssets) {
        if (digitalAssets != null) {
            downloadmanager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            downloadmanager.remove(digitalAssets.getDownload_Id());
        }
    }

    /**
     * Downloads an asset directly over HTTP off the main thread while a progress dialog shows.
     * doInBackground returns null after a failure it has already reported, false when a zip holds
     * no .html file, and true when the asset is ready. onPostExecute then records the asset and
     * notifies the listener.
     */
    private class DownloadAssetAsync extends AsyncTask<Boolean, String, Boolean> {
        DigitalAssets digitalAssets;


        public DownloadAssetAsync(DigitalAssets digitalAssets) {
            this.digitalAssets = digitalAssets;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDownloadProgressLoader();
        }

        @Override
        protected Boolean doInBackground(Boolean... aBoolean) {
            boolean isHtmlFileAvailable = false;
            try {
                // Opens a GET connection. The content length used for the percentage is read
                // before any bytes arrive.
                URL url = new URL(getDownloadUrl());
                HttpURLConnection urlConnection = (HttpURLConnection) url
                        .openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();
                int lenghtOfFile = urlConnection.getContentLength();
                FileOutputStream fileOutputStream;
                // Below API 30 the folder Pictures/Assets/<code> is created first, because the
                // file is opened there directly.
                if (Build.VERSION.SDK_INT < 30) {
                    createDirectory();
                }
                String[] tempFilePaths = getDownloadUrl().split("/");
                fileName = tempFilePaths[tempFilePaths.length - 1];
                filepathing = "";
                // On API 30 and above the file is created as a MediaStore item, not at a direct
                // path. The MIME type picks the collection and top folder: image goes to Images in
                // Pictures, video to Video in DCIM, and anything else, zip included, to Downloads.
                // The folder is Assets plus the current time in milliseconds, then the asset code,
                // such as Download/Assets<millis>/DA01, so each download gets a new folder.
                if (Build.VERSION.SDK_INT >= 30) {
                    ContentResolver resolver = context.getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, GetFileExtension());
                    String mimeType = GetFileExtension() != null ? GetFileExtension() : "";
                    String relativeLocation = Environment.DIRECTORY_PICTURES;
                    if (mimeType.contains("image")) {
                        relativeLocation = Environment.DIRECTORY_PICTURES;
                    } else if (mimeType.contains("video")) {
                        relativeLocation = Environment.DIRECTORY_DCIM;
                    } else {
                        relativeLocation = Environment.DIRECTORY_DOWNLOADS;
                    }
                    // longmilisec is static and is read again by unpackZip_storeapi to write
                    // extracted entries into the same folder, so it must be set here before the
                    // unzip runs.
                    longmilisec = String.valueOf(System.currentTimeMillis());
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation + File.separator + "Assets" +longmilisec + File.separator + digitalAssets.getDA_Code());
                    Uri imageUri = null;


                    if (mimeType.contains("image")) {
                        imageUri=resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    }else if (mimeType.contains("video")) {
                        imageUri=resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
                    }else{
                        imageUri=resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
                    }
                    // If insert returns null, requireNonNull throws, and the outer catch turns
                    // that into the error toast and a failure report.
                    fileOutputStream = (FileOutputStream) resolver.openOutputStream(Objects.requireNonNull(imageUri));
                    // The real path is read back so the zip can be opened with FileInputStream and
                    // its folder listed afterwards.
                    filepathing=getRealPathFromURI(context,imageUri);
                    Log.v("printing_real_pp",filepathing);
                }
                else
                    fileOutputStream = new FileOutputStream(new File(getAssetStoredPath(), fileName));
                InputStream inputStream = null;
                try {
                    inputStream = urlConnection.getInputStream();
                    // Progress is the percentage of bytes read so far against the reported length:
                    // 2,048 of 8,192 bytes publishes 25. The loop ends when read returns -1 at the
                    // end of the stream.
                    byte[] buffer = new byte[1024];
                    int bufferLength = 0;
                    long total = 0;
                    while ((bufferLength = inputStream.read(buffer)) > 0) {
                        total += bufferLength;
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        fileOutputStream.write(buffer, 0, bufferLength);
                    }
                } finally {
                    // The nested finally blocks close the output first, then the input and the
                    // connection, so one failing close still lets the others run.
                    try {
                        fileOutputStream.close();
                    } finally {
                        if (inputStream != null)
                            inputStream.close();
                        urlConnection.disconnect();
                    }
                }

                // Zip assets are unpacked next to the downloaded archive and the folder is then
                // checked for an .html file; any other file type counts as ready.
                if (getDownloadUrl().endsWith("zip")) {
                    try{
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if (mProgressDialog != null)
                                    mProgressDialog.setMessage("UnZipping " + digitalAssets.getDA_Name());
                            }
                        });
                    }catch ( Exception e){
                        // a failed progress message update does not stop the unzip
                    } finally {
                        boolean isUnpacked;
                        // API 30 and above unzips from the MediaStore file path; older versions
                        // unzip from the asset folder plus the file name.
                        if (Build.VERSION.SDK_INT >= 30){
                            isUnpacked = unpackZip_storeapi(filepathing);
                        }else{
                            isUnpacked = unpackZip(getAssetStoredPath(), fileName);
                        }
                        // A failed unpack has already told the listener, so nothing more is reported.
                        if (!isUnpacked)
                            return null;
                        File directory;
                        if (Build.VERSION.SDK_INT >= 30){
                            // The folder is the real path cut after its last slash, so
                            // /…/Download/Assets<millis>/DA01/pack.zip gives
                            // /…/Download/Assets<millis>/DA01/.
                            directory=new File(filepathing.substring(0,filepathing.lastIndexOf("/")+1));
                        }
                        else
                            directory = new File(getAssetStoredPath());

                        // get all the files from a directory
                        String[] files = directory.list();
                        // Only top-level names are checked. If list() returns null the loop
                        // throws, and the outer catch reports the failure.
                        for (String fileName : files) {
                            if (!TextUtils.isEmpty(fileName)) {
                                Log.v("filename_pp",fileName);
                                if (fileName.contains(".html")){
                                    isHtmlFileAvailable = true;
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // Non-zip files need no HTML check; the offline URL is the written file
                    // itself.
                    isHtmlFileAvailable = true;
                    if (Build.VERSION.SDK_INT >= 30) {
                        digitalAssets.setDA_Offline_URL(filepathing);
                    }else {
                        digitalAssets.setDA_Offline_URL(getAssetStoredPath() + fileName);
                    }
                }
            } catch (Exception e) {
                // The toast and listener call are posted to the UI thread. Returning null tells
                // onPostExecute not to report the failure a second time.
                Log.d("Log_print", e.getMessage());
                context.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(context, "Error Occurred", Toast.LENGTH_LONG).show();
                        if (mFileDownloadListener != null)
                            mFileDownloadListener.fileDownloadFailure();
                    }
                });
                return null;
            }
            return isHtmlFileAvailable;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            // values[0] is the percentage string sent by publishProgress.
            mProgressDialog.setProgress(Integer.parseInt(values[0]));
        }

        @Override
        protected void onPostExecute(Boolean isHtmlFileAvailable) {
            super.onPostExecute(isHtmlFileAvailable);
            if (isHtmlFileAvailable == null) {
                // The failure was already reported while the task ran.
                mProgressDialog.dismiss();
                return;
            }
            // For zips the offline URL becomes the asset's HTML start page inside the extracted
            // folder.
            if (isHtmlFileAvailable) {
                if (getDownloadUrl().endsWith("zip")) {
                        if(Build.VERSION.SDK_INT >= 30){
                            digitalAssets.setDA_Offline_URL(filepathing.substring(0,filepathing.lastIndexOf("/")+1) + digitalAssets.getHtml_Start_Page());
                        }else{
                            digitalAssets.setDA_Offline_URL(getAssetStoredPath() + digitalAssets.getHtml_Start_Page());
                        }
                }
                // The insert callbacks are empty, so repository results are not acted on here.
                DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(context);
                digitalAssetRepository.setmInsertDA(new DigitalAssetRepository.InsertDA() {
                    @Override
                    public void insertDASuccess(DigitalAssets digitalAssets) {

                    }

                    @Override
                    public void insertDAFailure(String s) {

                    }
                });
                // The asset is recorded and success reported only if the offline path exists on
                // disk. With no listener set, nothing is stored.
                if (mFileDownloadListener != null) {
                    if (new File(digitalAssets.getDA_Offline_URL()).exists()) {
                        digitalAssetRepository.insertOrUpdateDAHeader(digitalAssets);
                        digitalAssetRepository.insertDownloadedAsset(digitalAssets.getDA_Code(), digitalAssets.getDA_Offline_URL());
                        mFileDownloadListener.fileDownloadSuccess(digitalAssets.getDA_Offline_URL());
                    } else {
                        mFileDownloadListener.fileDownloadFailure();
                    }
                }
            } else if (mFileDownloadListener != null) {
                mFileDownloadListener.invalidFileFormat(digitalAssets.getDA_Name() + " is Invalid HTML File");
            }
            // The dialog is dismissed on both the valid and the invalid-HTML outcome, as well as
            // on the early null return above.
            mProgressDialog.dismiss();
        }
    }

    public DigitalAssets getDigitalAssets() {
        return digitalAssets;
    }

    public void setDigitalAssets(DigitalAssets digitalAssets) {
        this.digitalAssets = digitalAssets;
    }

    /**
     * Extracts path + zipFileName into path, which must end with a slash, such as /…/Assets/DA01/
     * + pack.zip. Each entry is checked to resolve inside path, directories are created, and
     * existing writable files are replaced. The archive is deleted after every entry is written.
     * On an I/O failure the listener is told and false is returned, and the finally block closes
     * any streams still open.
     */
    private boolean unpackZip(String path, String zipFileName) {
        ZipInputStream zis = null;
        FileOutputStream fout = null;
        try{
            InputStream is;
            is = new FileInputStream(path + zipFileName);
            zis = new ZipInputStream(new BufferedInputStream(is));
            ZipEntry ze;
            byte[] buffer = new byte[1024];
            int count;
            while ((ze = zis.getNextEntry()) != null) {

                String filename = ze.getName();

                File file = new File(path+ filename);
                // An entry such as ../x resolves outside path and throws, which ends extraction
                // through the IOException branch.
                checkEntryInsideFolder(path, file);
                // Parent folders are created for new files, and an existing writable file is
                // deleted so the entry replaces it.
                if (!file.exists()) {
                    File parentDirectory = file.getParentFile();
                    parentDirectory.mkdirs();
                }else if (!file.isDirectory() && file.canWrite()){
                    file.delete();
                    File parentDirectory = file.getParentFile();
                    parentDirectory.mkdirs();

                }
                // Need to create directories if not exists, or
                // it will generate an Exception...
                if (ze.isDirectory()) {
                    File entryDir = new File(path + filename);
                    entryDir.mkdirs();
                    continue;
                }
                // fout is reassigned for each entry and closed after that entry's bytes are
                // written; the finally block closes it only if an error left it open.
                fout = new FileOutputStream(path + filename);

                while ((count = zis.read(buffer)) != -1) {
                    Log.v("printing_online","are_here"+ path + filename);
                    fout.write(buffer, 0, count);
                }

                fout.close();
                zis.closeEntry();

            }

            zis.close();
            new File(path + zipFileName).delete();
        }catch (FileNotFoundException e){
            e.printStackTrace();
            Log.d("parm downloaded asset", e.getMessage());
            if (mFileDownloadListener != null) mFileDownloadListener.fileDownloadFailure();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("parm downloaded asset", e.getMessage());
            if (mFileDownloadListener != null) mFileDownloadListener.fileDownloadFailure();
            return false;
        } finally {
            closeQuietly(fout);
            closeQuietly(zis);
        }
        return true;
    }

    /**
     * Closes the stream when it is not null and ignores any IOException from close.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing more can be done when closing fails
            }
        }
    }
    /**
     * Extracts the zip at the given file path on API 30 and above by creating one MediaStore
     * Downloads item per entry, in the same Assets<millis>/<code> folder DownloadAssetAsync used
     * for the archive, so the entries land next to it. The archive is deleted afterwards. A
     * failure reports to the listener and returns false.
     */
    private boolean unpackZip_storeapi(String path) {
        try{
            InputStream is;
            ZipInputStream zis;
            is = new FileInputStream(path);
            zis = new ZipInputStream(new BufferedInputStream(is));
            ZipEntry ze;
            byte[] buffer = new byte[1024];
            int count;
            while ((ze = zis.getNextEntry()) != null) {

                String filename = ze.getName();

                // Entries are checked against the archive's folder, which is the path cut after
                // its last slash.
                File file = new File(path.substring(0,path.lastIndexOf("/")+1)+ filename);
                checkEntryInsideFolder(path.substring(0,path.lastIndexOf("/")+1), file);
                if (!file.exists()) {
                    File parentDirectory = file.getParentFile();
                    parentDirectory.mkdirs();
                }else if (!file.isDirectory() && file.canWrite()){
                    file.delete();
                    File parentDirectory = file.getParentFile();
                    parentDirectory.mkdirs();

                }
                // Need to create directories if not exists, or
                // it will generate an Exception...
                if (ze.isDirectory()) {
                    File entryDir = new File(path.substring(0,path.lastIndexOf("/") + 1) + filename);
                    entryDir.mkdirs();
                    continue;
                }
                FileOutputStream fout=null;
                if (Build.VERSION.SDK_INT >= 30) {
                    ContentResolver resolver = context.getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    // The display name is the part after the last slash, and the subfolder is
                    // everything up to it. So site/css/a.css becomes a.css in .../DA01/site/css/,
                    // while index.html has no slash, lastIndexOf gives -1, and the file goes
                    // straight into .../DA01/.
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename.substring(filename.lastIndexOf("/")+1));
                    String relativeLocation = Environment.DIRECTORY_DOWNLOADS;
                    Log.v("filename_in",filename);
                    String innerfolderstring="";
                    if(filename.indexOf("/")!=filename.lastIndexOf("/")){
                        innerfolderstring=filename.substring(filename.indexOf("/")+1,filename.lastIndexOf("/")+1);
                    }
                    String outerfolderstring=filename.substring(0,filename.lastIndexOf("/")+1);
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation + File.separator + "Assets" +longmilisec + File.separator + digitalAssets.getDA_Code()+"/"+outerfolderstring);
                    Uri imageUri = null;
                    // Items are always inserted into Downloads, which matches the folder a zip
                    // archive gets in doInBackground, because a zip's MIME type is neither image
                    // nor video.
                    imageUri=resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);

                    fout = (FileOutputStream) resolver.openOutputStream(Objects.requireNonNull(imageUri));
                }

                while ((count = zis.read(buffer)) != -1) {
                    Log.v("printing_one","one88");
                    fout.write(buffer, 0, count);
                }

                fout.close();
                zis.closeEntry();

            }

            zis.close();
            new File(path).delete();
        }catch (FileNotFoundException e){
            e.printStackTrace();
            Log.d("parm_downloaded asset", e.getMessage());
            if (mFileDownloadListener != null) mFileDownloadListener.fileDownloadFailure();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("parm_downloaded asset", e.getMessage());
            if (mFileDownloadListener != null) mFileDownloadListener.fileDownloadFailure();
            return false;
        }
        return true;
    }
    /**
     * Takes the archive's full path. Entry paths are formed by appending the entry name to that
     * full path, while the inside-folder check uses the folder cut at the last slash. The archive
     * is deleted after success; failures report to the listener and return false.
     */
    private boolean unpackZip(String zipFullPath) {
        try{
            InputStream is;
            ZipInputStream zis;
            is = new FileInputStream(zipFullPath);
            zis = new ZipInputStream(new BufferedInputStream(is));
            ZipEntry ze;
            byte[] buffer = new byte[1024];
            int count;
            while ((ze = zis.getNextEntry()) != null) {

                String filename = ze.getName();

                File file = new File(zipFullPath+ filename);
                checkEntryInsideFolder(zipFullPath.substring(0,zipFullPath.lastIndexOf("/")+1), file);
                if (!file.exists()) {
                    File parentDirectory = file.getParentFile();
                    parentDirectory.mkdirs();
                }else if (!file.isDirectory() && file.canWrite()){
                    file.delete();
                    File parentDirectory = file.getParentFile();
                    parentDirectory.mkdirs();

                }
                // Need to create directories if not exists, or
                // it will generate an Exception...
                if (ze.isDirectory()) {
                    File entryDir = new File(zipFullPath + filename);
                    entryDir.mkdirs();
                    continue;
                }
                FileOutputStream fout = new FileOutputStream(zipFullPath + filename);

                while ((count = zis.read(buffer)) != -1) {
                    fout.write(buffer, 0, count);
                }

                fout.close();
                zis.closeEntry();

            }

            zis.close();
            new File(zipFullPath).delete();
        }catch (FileNotFoundException e){
            e.printStackTrace();
            Log.d("parm downloaded asset", e.getMessage());
            if (mFileDownloadListener != null) mFileDownloadListener.fileDownloadFailure();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("parm downloaded asset", e.getMessage());
            if (mFileDownloadListener != null) mFileDownloadListener.fileDownloadFailure();
            return false;
        }
        return true;
    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved first. The target
     * must equal the folder or start with the folder plus a separator; the separator stops
     * /…/DA01x from passing as inside /…/DA01.
     */
    private static void checkEntryInsideFolder(String folder, File entryFile) throws IOException {
        String base = new File(folder).getCanonicalPath();
        String target = entryFile.getCanonicalPath();
        if (!target.equals(base) && !target.startsWith(base + File.separator)) {
            throw new IOException("Zip entry is outside the target folder: " + entryFile.getPath());
        }
    }

    public void setmFileDownloadListener(FileDownloadListener mFileDownloadListener) {
        this.mFileDownloadListener = mFileDownloadListener;
    }

    public boolean isDownloadingToastDisabled() {
        return downloadingToastDisabled;
    }

    public void setDownloadingToastDisabled(boolean downloadingToastDisabled) {
        this.downloadingToastDisabled = downloadingToastDisabled;
    }

    public interface FileDownloadListener {
        void fileDownloadSuccess(String localPath);

        void fileDownloadFailure();

        void invalidFileFormat(String message);
    }

    /**
     * Deletes the file at assetPath. If it still exists afterwards, it tries Context.deleteFile
     * with filename, which targets the app's private files directory. Exceptions from that call
     * are printed and not rethrown.
     */
    public void deleteExpiredAssetFromLocal(String assetPath, String filename) {
        File file = new File(assetPath);
        file.delete();
        if (file.exists()) {
            try {
                context.getApplicationContext().deleteFile(filename);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

    }
    /**
     * getAssetFolderStoredPath creates Pictures/Assets first, so the single-level mkdir here can
     * create the asset's code folder inside it.
     */
    private void createDirectory() {
        File folder = new File(getAssetFolderStoredPath(), "");
        if (!folder.exists()) {
            folder.mkdir();
        }
    }

    /**
     * One dialog is reused across downloads from the same Activity. It cannot be cancelled by the user and is dismissed
     * only in onPostExecute.
     */
    private void showDownloadProgressLoader() {
        if (mProgressDialog == null)
            mProgressDialog = new ProgressDialog(context);
        // digitalAssets must be set, because its name appears in the message.
        mProgressDialog.setMessage("Downloading " + digitalAssets.getDA_Name());
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(100);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }
    /**
     * Creates Pictures/Assets under external storage if it is absent and returns the asset's
     * folder without a trailing slash, such as .../Pictures/Assets/DA01.
     */
    String getAssetFolderStoredPath() {
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_PICTURES + "/" + "Assets", "");
        if (!folder.exists()) {
            folder.mkdir();
        }
        return Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_PICTURES + "/" + "Assets/" + digitalAssets.getDA_Code();
    }
    /**
     * Returns the same folder with a trailing slash, so callers can append a file name directly,
     * as in + pack.zip. It creates nothing.
     */
    String getAssetStoredPath() {
        return Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_PICTURES + "/" + "Assets/" + digitalAssets.getDA_Code() +"/";
    }
    /**
     * Queries the item's DATA column and returns the value in the first row, the file path behind
     * the content URI. The cursor is closed in finally even when the column lookup throws.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
