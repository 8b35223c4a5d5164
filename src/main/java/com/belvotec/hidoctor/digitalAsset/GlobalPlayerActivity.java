/*
 * Plays one fixed asset at a time from /sdcard/GlobalPlayer/asset: a single image, a single MP4
 * video, or a run of numbered JPG slides from the zipnew folder. The int position records which
 * one is on screen (1 image, 2 video, 3 slides) and is set by initImage, initvideo and initPPT.
 * The prev and next buttons read position to step through image, video and then slide 1 onward,
 * while pptIndex carries the current slide number. The tray buttons jump straight to each mode,
 * and tapping the gesture overlay or the Show/Hide text folds the bottom tray. Gestures drawn on
 * either overlay are matched against a raw gesture library and echoed as toasts.
 */
package com.belvotec.hidoctor.digitalAsset;

import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.api.GoogleApiClient;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.common.CommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GlobalPlayerActivity extends AppCompatActivity implements
        GestureOverlayView.OnGesturePerformedListener {
    ImageView imageview;
    Button next, prev;
    RelativeLayout mainview;
    ImageButton imageclick, videoclick, pptclick;
    VideoView mVideo;
    /**
     * position is 1 for image, 2 for video and 3 for slides; pptIndex is the slide number last
     * requested and starts at 0.
     */
    int pptIndex, position;
    GestureLibrary gLibrary;
    GestureOverlayView mView, mView1;
    String filetype = null;
    List<AssetMaster> mList;
    private GoogleApiClient client;
    LinearLayout childtray, tray;
    TextView showhidetray;
    View view;

    public GlobalPlayerActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_player);
        //Hiding a sytem ui
        if (CommonUtil.isTablet(this)) {
            View mDecorView = getWindow().getDecorView();
            mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        initialiseViews();
        // Defaults to image mode; position stays 1 even when the "asset" extra names neither video
        // nor image, and then nothing is loaded into either view.
        position = 1;
        if (getIntent() != null) {
            // The "asset" extra picks the starting mode and is compared without case, so "VIDEO"
            // also opens the video; a missing extra falls back to the image.
            String pos = (String) getIntent().getSerializableExtra("asset");
            if (pos != null) {
                if (pos.equalsIgnoreCase("video")) {
                    initvideo();
                } else if (pos.equalsIgnoreCase("image")) {
                    initImage();
                }
            } else {
                initImage();
            }
        } else {
            initImage();
        }
        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prev does nothing in image mode, and from video it goes back to the image.
                if (position != 1) {
                    if (position == 2) {
                        initImage();
                    } else if (position == 3) {
                        // From slides it steps down one; leaving slide 1 makes pptIndex 0 and
                        // returns to the video, so going back from the first slide lands on the
                        // video, not the image.
                        if (pptIndex != 0) {
                            pptIndex--;
                            if (pptIndex == 0) {
                                initvideo();
                            } else {
                                initPPT(pptIndex);
                            }
                        }
                    }
                }
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 1) {
                    initvideo();
                } else if (position == 2) {
                    initPPT(1);
                } else if (position == 3) {
                    // Next only redraws while the raised index is under 8, so slides 1 to 7 are
                    // reachable this way; at slide 7 a press raises pptIndex to 8 and leaves slide
                    // 7 on screen, each further press raises it again without redrawing, and prev
                    // then decrements from that raised value.
                    if (pptIndex != 0) {
                        pptIndex++;
                        if (pptIndex < 8) {
                            initPPT(pptIndex);
                        }
                    }
                }
            }
        });
        showhidetray.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggling the tray also sets the bottom margin of main_view to 75 pixels while
                // the tray is shown and to 0 while it is hidden, so the content area shrinks by
                // that amount when the tray is visible.
                if (tray.isShown()) {
                    showhidetray.setText("Show");
                    tray.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mainview
                            .getLayoutParams();
                    lp.setMargins(0, 0, 0, 0);
                    mainview.setLayoutParams(lp);
                } else {
                    showhidetray.setText("Hide");
                    tray.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mainview
                            .getLayoutParams();
                    lp.setMargins(0, 0, 0, 75);
                    mainview.setLayoutParams(lp);
                }
            }
        });
        // Tapping the gesture overlay runs the same toggle as the Show/Hide text; mView is
        // assigned only when the gesture library loads.
        mView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (tray.isShown()) {
                    showhidetray.setText("Show");
                    tray.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mainview
                            .getLayoutParams();
                    lp.setMargins(0, 0, 0, 0);
                    mainview.setLayoutParams(lp);
                } else {
                    showhidetray.setText("Hide");
                    tray.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mainview
                            .getLayoutParams();
                    lp.setMargins(0, 0, 0, 75);
                    mainview.setLayoutParams(lp);
                }
            }
        });

        // The tray buttons jump straight to a mode regardless of position, and the slide button
        // always restarts at slide 1.
        imageclick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                initImage();
            }
        });
        videoclick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                initvideo();
            }
        });
        pptclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPPT(1);
            }
        });

    }

    /**
     * Finds the views, loads the gesture library and creates the asset folders.
     */
    public void initialiseViews() {
        try {
            gLibrary = GestureLibraries.fromRawResource(GlobalPlayerActivity.this, R.raw.gestures);
            prev = (Button) findViewById(R.id.prev);
            next = (Button) findViewById(R.id.next);

            showhidetray = (TextView) findViewById(R.id.showtext);
            tray = (LinearLayout) findViewById(R.id.tray);
            childtray = (LinearLayout) findViewById(R.id.childtray);
            view = findViewById(R.id.view);
            mVideo = (VideoView) findViewById(R.id.videoview);
            mainview = (RelativeLayout) findViewById(R.id.main_view);
            imageview = (ImageView) findViewById(R.id.imageview);
            imageclick = (ImageButton) findViewById(R.id.imageclick);
            videoclick = (ImageButton) findViewById(R.id.videoclick);
            pptclick = (ImageButton) findViewById(R.id.pptclick);
            if (gLibrary != null) {
                // If the raw gestures resource cannot be loaded, the activity is finished and
                // neither overlay gets the gesture listener.
                if (!gLibrary.load()) {
                    Log.e("GestureSample", "Gesture library was not loaded...");
                    finish();
                } else {
                    mView = (GestureOverlayView) findViewById(R.id.gestures);
                    mView1 = (GestureOverlayView) findViewById(R.id.gestures1);
                    mView.addOnGesturePerformedListener(this);
                    mView1.addOnGesturePerformedListener(this);
                }
            }
            // The asset folder is created only in the branch that creates GlobalPlayer, so a
            // GlobalPlayer folder that already exists without asset is left as it is.
            File mfile = new File("/sdcard/GlobalPlayer/");
            File mfile1 = new File("/sdcard/GlobalPlayer/asset/");
            if (!mfile.exists()) {
                mfile.mkdirs();
                if (!mfile1.exists()) {
                    mfile1.mkdirs();
                }
            }
        } catch (Exception e) {
            // Any exception here is only logged, so every field not yet assigned when it was
            // thrown stays null.
            Log.e("Error", e.toString());
        }
    }

    /**
     * Switches to video mode by hiding the slide tray and image, anchoring a fresh MediaController
     * to the VideoView and starting the fixed MP4 path; position is set before playback, so prev
     * and next treat the screen as video even if a later step throws.
     */
    public void initvideo() {
        try {
            childtray.setVisibility(View.GONE);
            MediaController controller = new MediaController(GlobalPlayerActivity.this);
            controller.setAnchorView(mVideo);
            position = 2;
            imageview.setVisibility(View.GONE);
            mVideo.setVisibility(View.VISIBLE);
            mVideo.setMediaController(controller);
            mVideo.setVideoURI(Uri.parse("/sdcard/GlobalPlayer/asset/video/video.mp4"));
            mVideo.requestFocus();
            mVideo.start();
            mVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 3000);

                }
            });

        } catch (Exception e) {
            Log.e("Errorinitvideo", e.toString());
        }
    }

    @Override
    public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
        // Only the best-ranked prediction is used, and only when its score is above 1.0; a gesture
        // named "like" in any case gets a long thank-you toast, and any other match shows its name
        // briefly.
        ArrayList<Prediction> predictions = gLibrary.recognize(gesture);
        if (predictions.size() > 0) {
            Prediction prediction = predictions.get(0);
            if (prediction.score > 1.0) {
                if (prediction.name.equalsIgnoreCase("like")) {
                    Toast.makeText(GlobalPlayerActivity.this, "Thanks for your like",
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(GlobalPlayerActivity.this, prediction.name,
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Switches to image mode and decodes the single image file on the UI thread.
     */
    public void initImage() {

        try {
            position = 1;
            childtray.setVisibility(View.GONE);
            // Lifting every StrictMode thread rule lets decodeFile read storage on the main thread
            // without penalties, and the relaxed policy stays in force for that thread afterwards.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
            mVideo.setVisibility(View.GONE);
            imageview.setVisibility(View.VISIBLE);
            // decodeFile returns null when the file is missing or cannot be decoded, and
            // setImageBitmap(null) then leaves the ImageView empty.
            Bitmap thumb2 = BitmapFactory.decodeFile("/sdcard/GlobalPlayer/asset/image/image.jpg");
            imageview.setImageBitmap(thumb2);
        } catch (Exception e) {
            Log.e("errorstring", e.toString());
        }
    }

    /**
     * Shows slide n from zipnew/n.jpg with the slide tray visible; any index above 8 wraps to 1,
     * so 9 shows 1.jpg, while 8 and below, including 0 or negatives, are used as given.
     */
    public void initPPT(int index) {
        try {
            position = 3;
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
            mVideo.setVisibility(View.GONE);
            imageview.setVisibility(View.VISIBLE);
            childtray.setVisibility(View.VISIBLE);
            pptIndex = index;
            if (index > 8) {
                pptIndex = 1;
            }
            Bitmap thumb2 = BitmapFactory.decodeFile("/sdcard/GlobalPlayer/asset/zipnew/" + pptIndex
                    + ".jpg");
            imageview.setImageBitmap(thumb2);
        } catch (Exception e) {
            Log.e("errorstring", e.toString());
        }
    }
}
