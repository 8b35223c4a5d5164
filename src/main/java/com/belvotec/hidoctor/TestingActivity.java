/*
 * Writes a bundled drawable to JPEG files. onCreate decodes the drawable and saves it once under
 * the app's private "imageDir" directory. On API 29 and later it also inserts the image into the
 * shared Pictures collection through MediaStore, then logs the path resolved back from the
 * returned content URI. Errors in either save are logged and the activity keeps running.
 */
package com.belvotec.hidoctor;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.belvotec.hidoctor.common.CommonUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

public class TestingActivity extends AppCompatActivity {
    Bitmap bitmap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testing);
        if(CommonUtil.isTablet(this)) {
            getWindow().getDecorView().setSystemUiVisibility(    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN );
        }
        // The cast assumes the resource decodes to a BitmapDrawable.
        bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.hidoctor)).getBitmap();
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        // getDir creates app_imageDir in private app storage when it does not exist.
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File file = new File(directory, "/Folder/" + "UniqueFileName" + ".jpg");
        // The file is written only when it is absent, so later launches keep the first copy.
        if (!file.exists()) {
            Log.d("path", file.toString());
            try {
                // Creates the "Folder" subdirectory, which getDir does not create.
                file.getParentFile().mkdirs();
                FileOutputStream fos = new FileOutputStream(file);
                // Quality 100 is the highest JPEG quality setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            }
            catch (IOException e) {
                e.printStackTrace();
                Log.v("error_print", e.getMessage());
            }
        }
        try {
            // RELATIVE_PATH is available only from API 29, so older devices skip the shared copy.
            if(Build.VERSION.SDK_INT >= 29){
                ContentResolver resolver = getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME,
                        "Hello" +
                                ".jpg");
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                // The image goes to Pictures/TestFolder/Folder in shared storage.
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES +
                                File.separator + "TestFolder" +
                                File.separator + "Folder");
                // Each launch on API 29+ inserts a new row, unlike the private file; a null URI
                // makes requireNonNull throw, and the catch below logs it.
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentValues);
                OutputStream fos = resolver.openOutputStream(Objects.requireNonNull(imageUri));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                Objects.requireNonNull(fos);
                fos.close();
                Log.v("directory_pic", Environment.DIRECTORY_PICTURES + " path " + getRealPathFromURI(TestingActivity.this, imageUri));
            }
        }catch (Exception e){
            Log.e("error_print", "Failed to save image", e);
        }



    }
    /**
     * Queries the DATA column for the URI and returns the first row's value; the finally block
     * closes the cursor even when the lookup throws.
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
