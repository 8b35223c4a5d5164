package com.belvotec.hidoctor.eDetailing;

import android.Manifest;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;

import com.belvotec.hidoctor.API.model.AssetDownloadLog;
import com.belvotec.hidoctor.DoctorCustomerMainContainerActivity;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.TPAndAllDoctorCustomerTabListActivity;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.dashboard.AccompanistRegionListActivity;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Screen for digital assets. It routes to the doctor/customer list after runtime permission
 * checks, removes downloaded asset files (through a MediaStore delete request on Android 11 and
 * later), and reports asset actions to the server through DigitalAssetRepository.
 */
public class DigitalAssetListActivity extends RootActivity implements LifecycleObserver {


    /**
     * The activity is its own Context. This field holds the same object as
     * DigitalAssetListActivity.this, so either can be passed to helpers.
     */
    Context context = this;
    DigitalAssetRepository mDigitalAssetRepository;
    /**
     * This must be assigned before openDoctorCustomerList runs, because every branch there reads a
     * privilege from it with no null check.
     */
    PrivilegeUtil privilegeUtil;

    /**
     * Picks the next screen: AccompanistRegionListActivity when the role is 1,
     * DoctorCustomerMainContainerActivity on a tablet, and TPAndAllDoctorCustomerTabListActivity
     * otherwise. The screen starts only when every permission in the required set is already
     * granted. Otherwise permissions are requested and nothing is started here.
     */
    public void openDoctorCustomerList() {
        if (PreferenceUtils.getRole(context) == 1) {
            Intent intent = new Intent(context,
                    AccompanistRegionListActivity.class);
            // The comparison ignores case, so "yes" or "Yes" also makes fine location part of the
            // required set. Any other value, including an empty one, leaves only storage or media
            // access required.
            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
                intent.putExtra("KEY_DASHBOARD",true);
                // API 31 and 32 are tested first, then 33 and above, then the remaining 23 to 30.
                // The order keeps 33+ from falling into the READ_EXTERNAL_STORAGE checks. Below
                // 23, permissions are granted at install time, so the screen starts directly.
                if(Build.VERSION.SDK_INT>=23 && (Build.VERSION.SDK_INT == 31||Build.VERSION.SDK_INT == 32)) {
                    int readCheck = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                    int fineLoCheck = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                    if (readCheck == PackageManager.PERMISSION_GRANTED && fineLoCheck == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                        if (Build.VERSION.SDK_INT >= 5)
                            overridePendingTransition(R.anim.slide_in_right,
                                    R.anim.slide_out_left);
                    } else {
                        // Request code 1001 marks a request that included fine location. 1013
                        // marks a storage/media-only request, so a result handler can tell which
                        // set was asked for.
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION}, 1001);
                    }
                }else if(Build.VERSION.SDK_INT>=33){
                    // From API 33, READ_EXTERNAL_STORAGE no longer grants media access, so
                    // per-media-type permissions are checked instead.
                    int readCheck = checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO);
                    int readCheck1 = checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);
                    int readCheck2 = checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);
                    int fineLoCheck = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                    if (readCheck == PackageManager.PERMISSION_GRANTED && readCheck1 == PackageManager.PERMISSION_GRANTED && readCheck2 == PackageManager.PERMISSION_GRANTED && fineLoCheck == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                        if (Build.VERSION.SDK_INT >= 5)
                            overridePendingTransition(R.anim.slide_in_right,
                                    R.anim.slide_out_left);
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION}, 1001);
                    }
                }else if(Build.VERSION.SDK_INT>=23) {
                    int readCheck = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                    int fineLoCheck = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                    if (readCheck == PackageManager.PERMISSION_GRANTED && fineLoCheck == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                        if (Build.VERSION.SDK_INT >= 5)
                            overridePendingTransition(R.anim.slide_in_right,
                                    R.anim.slide_out_left);
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION}, 1001);
                    }
                }else{
                    // Below API 23 there is no runtime permission model, so no check is made.
                    startActivity(intent);
                    if(Build.VERSION.SDK_INT>=5)
                        overridePendingTransition(R.anim.slide_in_right,
                                R.anim.slide_out_left);
                }
            } else {
                // This branch adds no location permission because the privilege is not "YES". Only
                // read access to downloaded assets gates navigation.
                if(Build.VERSION.SDK_INT>=23 && (Build.VERSION.SDK_INT == 31||Build.VERSION.SDK_INT == 32)) {
                    int readCheck = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (readCheck == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                        if (Build.VERSION.SDK_INT >= 5)
                            overridePendingTransition(R.anim.slide_in_right,
                                    R.anim.slide_out_left);
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1013);
                    }
                }else if(Build.VERSION.SDK_INT>=33){
                    int readCheck = checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO);
                    int readCheck1 = checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);
                    int readCheck2 = checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);
                    if (readCheck == PackageManager.PERMISSION_GRANTED &&  readCheck1 == PackageManager.PERMISSION_GRANTED && readCheck2 == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                        if (Build.VERSION.SDK_INT >= 5)
                            overridePendingTransition(R.anim.slide_in_right,
                                    R.anim.slide_out_left);
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO}, 1013);
                    }
                }else if(Build.VERSION.SDK_INT>=23) {
                    int readCheck = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (readCheck == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                        if (Build.VERSION.SDK_INT >= 5)
                            overridePendingTransition(R.anim.slide_in_right,
                                    R.anim.slide_out_left);
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1013);
                    }
                }else{
                    startActivity(intent);
                    if(Build.VERSION.SDK_INT>=5)
                        overridePendingTransition(R.anim.slide_in_right,
                                R.anim.slide_out_left);
                }
            }
        } else {
            // Roles other than 1 are split by device form factor. Both targets get KEY_DASHBOARD
            // in both the location and non-location paths.
            if (CommonUtil.isTablet(DigitalAssetListActivity.this)) {
                Intent intent = new Intent(context,
                        DoctorCustomerMainContainerActivity.class);
                intent.putExtra("KEY_DASHBOARD",true);
                // This is the same permission ladder and the same request codes as the role 1
                // path. Only the target activity differs.
                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
                    if(Build.VERSION.SDK_INT>=23 && (Build.VERSION.SDK_INT == 31||Build.VERSION.SDK_INT == 32)) {
                        int readCheck = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                        int fineLoCheck = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                        if (readCheck == PackageManager.PERMISSION_GRANTED && fineLoCheck == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                            if (Build.VERSION.SDK_INT >= 5)
                                overridePendingTransition(R.anim.slide_in_right,
                                        R.anim.slide_out_left);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION}, 1001);
                        }
                    }else if(Build.VERSION.SDK_INT>=33){
                        int readCheck = checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO);
                        int readCheck1 = checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);
                        int readCheck2 = checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);
                        int fineLoCheck = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                        if (readCheck == PackageManager.PERMISSION_GRANTED && readCheck1 == PackageManager.PERMISSION_GRANTED && readCheck2 == PackageManager.PERMISSION_GRANTED && fineLoCheck == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                            if (Build.VERSION.SDK_INT >= 5)
                                overridePendingTransition(R.anim.slide_in_right,
                                        R.anim.slide_out_left);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION}, 1001);
                        }
                    }else if(Build.VERSION.SDK_INT>=23) {
                        int readCheck = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                        int fineLoCheck = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                        if (readCheck == PackageManager.PERMISSION_GRANTED && fineLoCheck == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                            if (Build.VERSION.SDK_INT >= 5)
                                overridePendingTransition(R.anim.slide_in_right,
                                        R.anim.slide_out_left);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION}, 1001);
                        }
                    }else{
                        startActivity(intent);
                        if(Build.VERSION.SDK_INT>=5)
                            overridePendingTransition(R.anim.slide_in_right,
                                    R.anim.slide_out_left);
                    }
                } else {
                    if(Build.VERSION.SDK_INT>=23 && (Build.VERSION.SDK_INT == 31||Build.VERSION.SDK_INT == 32)) {
                        int readCheck = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                        if (readCheck == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                            if (Build.VERSION.SDK_INT >= 5)
                                overridePendingTransition(R.anim.slide_in_right,
                                        R.anim.slide_out_left);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1013);
                        }
                    }else if(Build.VERSION.SDK_INT>=33){
                        int readCheck = checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO);
                        int readCheck1 = checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);
                        int readCheck2 = checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);
                        if (readCheck == PackageManager.PERMISSION_GRANTED && readCheck1 == PackageManager.PERMISSION_GRANTED && readCheck2 == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                            if (Build.VERSION.SDK_INT >= 5)
                                overridePendingTransition(R.anim.slide_in_right,
                                        R.anim.slide_out_left);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO}, 1013);
                        }
                    }else if(Build.VERSION.SDK_INT>=23) {
                        int readCheck = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                        if (readCheck == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                            if (Build.VERSION.SDK_INT >= 5)
                                overridePendingTransition(R.anim.slide_in_right,
                                        R.anim.slide_out_left);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1013);
                        }
                    }else{
                        startActivity(intent);
                        if(Build.VERSION.SDK_INT>=5)
                            overridePendingTransition(R.anim.slide_in_right,
                                    R.anim.slide_out_left);
                    }
                }
            } else {
                Intent intent = new Intent(context,
                        TPAndAllDoctorCustomerTabListActivity.class);
                intent.putExtra("KEY_DASHBOARD",true);
                // This is the phone path. Its permission rules and request codes match the tablet
                // path above.
                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
                    if(Build.VERSION.SDK_INT>=23 && (Build.VERSION.SDK_INT == 31||Build.VERSION.SDK_INT == 32)) {
                        int readCheck = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                        int fineLoCheck = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                        if (readCheck == PackageManager.PERMISSION_GRANTED && fineLoCheck == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                            if (Build.VERSION.SDK_INT >= 5)
                                overridePendingTransition(R.anim.slide_in_right,
                                        R.anim.slide_out_left);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION}, 1001);
                        }
                    }else if(Build.VERSION.SDK_INT>=33){
                        int readCheck = checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO);
                        int readCheck1 = checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);
                        int readCheck2 = checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);
                        int fineLoCheck = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                        if (readCheck == PackageManager.PERMISSION_GRANTED && readCheck1 == PackageManager.PERMISSION_GRANTED && readCheck2 == PackageManager.PERMISSION_GRANTED && fineLoCheck == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                            if (Build.VERSION.SDK_INT >= 5)
                                overridePendingTransition(R.anim.slide_in_right,
                                        R.anim.slide_out_left);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION}, 1001);
                        }
                    }else if(Build.VERSION.SDK_INT>=23) {
                        int readCheck = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                        int fineLoCheck = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                        if (readCheck == PackageManager.PERMISSION_GRANTED && fineLoCheck == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                            if (Build.VERSION.SDK_INT >= 5)
                                overridePendingTransition(R.anim.slide_in_right,
                                        R.anim.slide_out_left);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION}, 1001);
                        }
                    }else{
                        startActivity(intent);
                        if(Build.VERSION.SDK_INT>=5)
                            overridePendingTransition(R.anim.slide_in_right,
                                    R.anim.slide_out_left);
                    }
                } else {
                    if(Build.VERSION.SDK_INT>=23 && (Build.VERSION.SDK_INT == 31||Build.VERSION.SDK_INT == 32)) {
                        int readCheck = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                        if (readCheck == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                            if (Build.VERSION.SDK_INT >= 5)
                                overridePendingTransition(R.anim.slide_in_right,
                                        R.anim.slide_out_left);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1013);
                        }
                    }else if(Build.VERSION.SDK_INT>=33){
                        int readCheck = checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO);
                        int readCheck1 = checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);
                        int readCheck2 = checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);
                        if (readCheck == PackageManager.PERMISSION_GRANTED && readCheck1 == PackageManager.PERMISSION_GRANTED && readCheck2 == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                            if (Build.VERSION.SDK_INT >= 5)
                                overridePendingTransition(R.anim.slide_in_right,
                                        R.anim.slide_out_left);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO}, 1013);
                        }
                    }else if(Build.VERSION.SDK_INT>=23) {
                        int readCheck = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                        if (readCheck == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                            if (Build.VERSION.SDK_INT >= 5)
                                overridePendingTransition(R.anim.slide_in_right,
                                        R.anim.slide_out_left);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1013);
                        }
                    }else{
                        startActivity(intent);
                        if(Build.VERSION.SDK_INT>=5)
                            overridePendingTransition(R.anim.slide_in_right,
                                    R.anim.slide_out_left);
                    }
                }
            }
        }
    }


    /**
     * Builds the projection for a MediaStore lookup from the path text. It uses contains, not
     * endsWith, and is case-sensitive. For example, "a.jpg.bak" counts as an image, while "A.JPG"
     * falls through to the Downloads branch. All three branches name the same BaseColumns _id
     * column.
     */
    public String[] getProvider(String uri) {
        if (uri.contains(".jpg")||uri.contains(".png")||uri.contains(".jpeg")) {
            return new String[]{
                    MediaStore.Images.ImageColumns._ID,
            };
        } else if (uri.contains(".mp4")) {
            return new String[]{
                    MediaStore.Video.VideoColumns._ID,
            };
        } else {
            return new String[]{
                    MediaStore.Downloads._ID,
            };
        }
    }

    /**
     * Maps an absolute file path to its MediaStore row id by matching the DATA column in the
     * external Files collection. It returns 0 when the cursor is null or no row matches. If
     * several rows match, the id of the last one wins.
     */
    public long getFilePathToMediaID(String uri, Context context) {
        ContentResolver cr = context.getContentResolver();
        Uri contentUri = MediaStore.Files.getContentUri("external");

        // DATA holds the absolute path, so the caller must pass getAbsolutePath(), not a content
        // Uri.
        String selection = MediaStore.Images.ImageColumns.DATA + "=?";
        String[] selectionArgs = new String[]{ uri };
        Cursor imagecursor = cr.query(contentUri, getProvider(uri), selection, selectionArgs, null);
        long id = 0;
        if (imagecursor != null) {
            while (imagecursor.moveToNext()) {
                int id_img = 0;
                // The column index is chosen with the same extension rule as getProvider, so the
                // projection and the lookup always agree.
                if (uri.contains(".jpg")||uri.contains(".png")||uri.contains(".jpeg")) {
                    id_img = imagecursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                } else if (uri.contains(".mp4")) {
                    id_img = imagecursor.getColumnIndex(MediaStore.Video.VideoColumns._ID);
                } else {
                    id_img = imagecursor.getColumnIndex(MediaStore.Downloads._ID);
                }

                String idString = imagecursor.getString(id_img);
                id = Long.parseLong(idString);
            }
        }
        Log.v("id_img", id + "");
        return id;
    }

    /**
     * Deletes a file or directory tree. On Android 11 (R) and later, a returned true only means
     * the system delete confirmation was launched, not that anything was deleted. The outcome
     * arrives as an activity result with request code 10107.
     */
    public boolean removeDirectory(File directory) {

        // From Android 11, scoped storage can block direct File deletion of media the app does not
        // own, so deletion goes through a MediaStore delete request that the user confirms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            ArrayList<Uri> editPendingList = new ArrayList<Uri>();
            Uri contentUri = null;
            String uri = String.valueOf(directory);
            // The collection is picked with the same substring rule as getProvider, so the id and
            // the collection refer to the same media type.
            if (uri.contains(".jpg")||uri.contains(".png")||uri.contains(".jpeg")) {
                contentUri = MediaStore.Images.Media.getContentUri("external");
            } else if (uri.contains(".mp4")) {
                contentUri = MediaStore.Video.Media.getContentUri("external");
            } else {
                contentUri = MediaStore.Downloads.getContentUri("external");
            }

            Log.v("content_uri",""+contentUri);

            // When no MediaStore row matches, the id is 0 and the request targets row 0 of that
            // collection rather than the file itself.
            Uri ContentUri = ContentUris.withAppendedId(contentUri, getFilePathToMediaID(directory.getAbsolutePath(),context));
            editPendingList.add(ContentUri);
            // Ask the user to confirm deletion of the media entry
            PendingIntent pendingIntent = MediaStore.createDeleteRequest(getContentResolver(),
                    editPendingList);
            try {
                // Launching the sender hands control to the system dialog. This method does not
                // wait for the user's answer.
                startIntentSenderForResult(pendingIntent.getIntentSender(), 10107, null, 0, 0, 0);
                return true;
            } catch (IntentSender.SendIntentException e) {
                // fall back to a direct delete below
            }

            // This is reached only when the delete request could not be launched. It tries a plain
            // File delete, which fails on a non-empty directory.
            return directory.delete();
        }

        else{
            // Only the pre-R path checks for null. The R path above calls
            // directory.getAbsolutePath() first.
            if (directory == null)
                return false;

            try {
                // list() also returns null when the argument is a plain file. In that case the
                // loop is skipped and the file is deleted by the final delete call.
                String[] list = directory.list();
                // Some JVMs return null for File.list() when the
                // directory is empty.

                if (list != null) {
                    // Deletion is depth-first and stops at the first entry that cannot be removed.
                    // Entries deleted before that point stay deleted, so a false result can leave
                    // a partial tree.
                    for (int i = 0; i < list.length; i++) {
                        File entry = new File(directory, list[i]);
                        if (entry.isDirectory()) {
                            if (!removeDirectory(entry))
                                return false;
                        } else {
                            if (!entry.delete())
                                return false;
                        }
                    }
                }
            } catch (Exception e) {

            }
            // Exceptions during traversal are swallowed, and the directory itself is still
            // attempted. That attempt returns false if any children remain.
            return directory.delete();
        }
    }


    /**
     * Posts one asset action to the server for the current user and company. The outcome is only
     * logged. Nothing here retries on failure or informs the user.
     */
    private void sendAssetDownloadLog(String DA_Code, String Action_Name) {

        // The callback is set before the send so that the result of this call is delivered to it.
        // mDigitalAssetRepository must be assigned before this method runs.
        mDigitalAssetRepository.setgetSendAssetDownloadLog(new DigitalAssetRepository.SendAssetDownloadLog() {
            @Override
            public void SendAssetDownloadLogOnSuccess(String successMsg) {
                Log.d("AssetDownloadLogSuccess", successMsg);
            }

            @Override
            public void SendAssetDownloadLogOnFailure(String failureMsg) {
                Log.d("AssetDownloadLogFailure", failureMsg);
            }
        });
        AssetDownloadLog assetDownloadLog = new AssetDownloadLog();
        // The user code comes from stored preferences. The company code is passed separately as
        // SFA_Company_Code rather than inside the log object.
        assetDownloadLog.setUser_Code(PreferenceUtils.getUserCode(DigitalAssetListActivity.this));
        assetDownloadLog.setDA_Code(DA_Code);
        assetDownloadLog.setAction_Name(Action_Name);
        String SFA_Company_Code = PreferenceUtils.getCompanyCode(DigitalAssetListActivity.this);
        mDigitalAssetRepository.setSendAssetDownloadLog(SFA_Company_Code,assetDownloadLog);
    }


}
