/*
 * Plays a chosen video and lets the user pick an audio format, encoding mode and quality, then
 * asks a bound conversion service to write the audio track to a file. onCreate binds the service,
 * registers a receiver for the "test_broadcast" action and wires up spinners whose listeners show
 * or hide option panels and store the chosen settings in fields. The convert click reads those
 * fields, builds the output path, starts a timer-driven progress dialog and calls startConversion.
 * When the broadcast arrives, the receiver asks the service for the output path and reports
 * success or failure. The service field stays null until onServiceConnected runs, and no
 * conversion starts while it is null.
 */
package com.talterio.indian.freebrowser;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import browse.indian.freebrowser.R;

import com.talterio.indian.freebrowser.Service.ServiceConnector;
import com.talterio.indian.freebrowser.Service.VideoToAudioInterface;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Convert_to_Music extends AppCompatActivity implements ServiceConnection, View.OnClickListener {



    private VideoView videoView;

    /**
     * Null until onServiceConnected sets it, and set back to null in onServiceDisconnected.
     */
    private VideoToAudioInterface service;

    /**
     * Handle returned by ServiceConnector.bind in onCreate and given back to
     * ServiceConnector.unbind in onDestroy, so the two calls stay paired.
     */
    private ServiceConnector.BoundContext serviceHelper;

    /**
     * Drives the dialog's progress bar from elapsed time, not from real progress reported by the
     * service.
     */
    private CountDownTimer progressTimer;

    /**
     * Video length in milliseconds, read from the file's metadata in onCreate; the convert click
     * divides it by four to set the timer length.
     */
    private int durationMs;

    /**
     * Full target file path built on each convert click and passed to the service.
     */
    private String outputPath;

    SeekBar qualitySeekBar;

    TextView qualityText;

    ProgressBar exportProgress;

    /**
     * Holds the source video path from the "videofilename" extra.
     */
    private PlaybackState params;

     /**
      * formatIndex (0 for mp3, 1 for aac) and modeIndex (0 for Simple, 1 for Advanced) let each
      * spinner's listener check the other spinner's choice before it changes panel visibility.
      */
     int formatIndex,modeIndex;

    String format;
    String encoding;
    String bitrate;
    int quality;

    private boolean exporting;
    Button convertButton;
    LinearLayout  qualityPanel ;
    LinearLayout advancedPanel;
    LinearLayout bitrateLayout;
    LinearLayout progressPanel;
    Spinner bitrateSpinner;
    Spinner modeSpinner;
    Spinner formatSpinner;
    Spinner encodingSpinner;

    private SeekBar.OnSeekBarChangeListener qualityListener;

    /**
     * Sets the defaults (mp3, vbr, 320k) used until a spinner listener overwrites them; these
     * match the first item of each spinner.
     */
    public Convert_to_Music() {
        this.params = new PlaybackState();
        this.format = "mp3";
        this.encoding = "vbr";
        this.quality = 0;
        this.bitrate = "320k";
        this.exporting = false;
        this.qualityListener = new SeekBar.OnSeekBarChangeListener() {

            public void onStartTrackingTouch(SeekBar seekBar) {
            }


            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            // Keeps the raw seek bar value (0 to 9) in quality and shows it in the label.
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Convert_to_Music.this.quality = progress;
                Convert_to_Music.this.qualityText.setText("Quality: " + Convert_to_Music.this.quality);
            }
        };
    }


    /**
     * Completion is reported only by this broadcast; the result is then fetched from the service,
     * so a broadcast that arrives while service is null makes the call throw.
     */
    private BroadcastReceiver completionReceiver = new BroadcastReceiver() {
        public final void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction().equals("test_broadcast")) {
                String result = null;

                try {
                    // A RemoteException is only logged, which leaves result null, so the method
                    // returns without any message.
                    result = service.getOutputPath();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                if (result == null) {
                    return;
                }

                // Only the exact result "try again" tells of a failure; any other path is the
                // converted file, and only then are the full bar and the success toast shown.
                if ("try again".equals(result)) {
                    Toast.makeText(Convert_to_Music.this, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Fills the activity's own bar, not the one in the progress dialog.
                exportProgress.setProgress(100);
                Toast.makeText(Convert_to_Music.this, getString(R.string.convetred_to_audio), Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);


        // Binding starts before the layout is set; onServiceConnected later touches convertButton,
        // so that callback relies on the views being found in this method first.
        this.serviceHelper = ServiceConnector.bind(this, this);
        registerReceiver(completionReceiver, new IntentFilter("test_broadcast"));
        this.setContentView(R.layout.activity_convert_to__music);
        this.convertButton = (Button) this.findViewById(R.id.convert);
        this.qualityPanel = (LinearLayout) this.findViewById(R.id.lin3);
        this.advancedPanel = (LinearLayout) this.findViewById(R.id.lin4);
        this.bitrateLayout = (LinearLayout) this.findViewById(R.id.bitrate);
        this.progressPanel = (LinearLayout) this.findViewById(R.id.lin6);
        this.bitrateSpinner = (Spinner) this.findViewById(R.id.bitrate_spinner);
        this.modeSpinner = (Spinner) this.findViewById(R.id.mode_spin);
        this.formatSpinner = (Spinner) this.findViewById(R.id.formate_spin);
        this.encodingSpinner = (Spinner) this.findViewById(R.id.encoding_spin);
        this.exportProgress = (ProgressBar) this.findViewById(R.id.export_mp3);
        this.exportProgress.setVisibility(View.GONE);
        this.progressPanel.setVisibility(View.GONE);
        this.advancedPanel.setVisibility(View.GONE);
        this.qualitySeekBar = (SeekBar) this.findViewById(R.id.quality_seekbar);
        this.qualityText = (TextView) this.findViewById(R.id.quality_text);
        // The starting Intent must carry the "videofilename" extra; the whole screen is built
        // around that path.
        Bundle b = this.getIntent().getExtras();
        this.params.path = b.getString("videofilename");

        this.videoView = (VideoView) this.findViewById(R.id.VideoView);
        this.videoView.setVideoPath(this.params.path);
        MediaController mc = new MediaController(this);
        this.videoView.setMediaController(mc);
        this.videoView.requestFocus();
        this.videoView.start();
        // The bar runs from 0 to 9, where 9 is best. This is inverted before it reaches the
        // encoder when a conversion starts.
        this.qualitySeekBar.setOnSeekBarChangeListener(this.qualityListener);
        // Max 9 and start at 9, so the default is the best VBR setting and gives quality1 = 0 at
        // conversion time.
        this.qualitySeekBar.setMax(9);
        this.qualitySeekBar.setProgress(9);
        List<SpinnerItem> list = new ArrayList<>(2);
        list.add(new SpinnerItem("Simple"));
        list.add(new SpinnerItem("Advanced"));
        SpinnerAdapter adapter = new SpinnerAdapter(this, list);
        modeSpinner.setAdapter(adapter);
        // Android calls onItemSelected for the first item once the adapter is set, so each
        // listener also sets up the starting panel state.
        this.modeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onNothingSelected(AdapterView adapterView) {
            }

            public final void onItemSelected(AdapterView spin, View view, int pos, long id) {
                modeIndex = pos;
                if(pos==0){
                    advancedPanel.setVisibility(View.GONE);
                }

                // Advanced mode shows the advanced panel only while mp3 is chosen; with aac
                // (formatIndex 1) nothing changes here.
                if(pos==1){
                    if(formatIndex==0){
                    qualityPanel.setVisibility(View.VISIBLE);
                    advancedPanel.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(),
                            "Advanced Mode", Toast.LENGTH_SHORT).show();
                }
                    }
            }
        });
        list = new ArrayList<>(2);
        list.add(new SpinnerItem("mp3"));
        list.add(new SpinnerItem("aac"));

        adapter = new SpinnerAdapter(this, list);
        this.formatSpinner.setAdapter(adapter);
        this.formatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            public void onNothingSelected(AdapterView adapterView) {
            }


            // For mp3 the quality panel is always shown and the advanced panel follows the mode;
            // aac hides both, since its file name and call use no quality or bitrate choice.
            public final void onItemSelected(AdapterView spin, View view, int pos, long id) {
                formatIndex = pos;
                if (pos == 0) {
                    advancedPanel.setVisibility(View.GONE);
                    format = "mp3";
                    if(modeIndex==0) {
                        advancedPanel.setVisibility(View.GONE);
                        qualityPanel.setVisibility(View.VISIBLE);
                    }
                    if(modeIndex==1) {
                        advancedPanel.setVisibility(View.VISIBLE);
                        qualityPanel.setVisibility(View.VISIBLE);
                    }
                }
                if(pos == 1){
                    format="aac";
                    qualityPanel.setVisibility(View.GONE);
                    advancedPanel.setVisibility(View.GONE);
                    if(pos == 0){
                        advancedPanel.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
        list = new ArrayList<>(2);
        list.add(new SpinnerItem("vbr"));
        list.add(new SpinnerItem("cbr"));
        adapter = new SpinnerAdapter(this, list);
        this.encodingSpinner.setAdapter(adapter);
        this.encodingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onNothingSelected(AdapterView adapterView) {
            }

            // vbr shows the quality seek bar and cbr shows the bitrate spinner; only one of the
            // two values is used for the file name.
            public final void onItemSelected(AdapterView spin, View view, int pos, long id) {
                if (pos == 0) {
                    encoding = "vbr";
                    qualityPanel.setVisibility(View.VISIBLE);
                    bitrateLayout.setVisibility(View.GONE);
                }

                if (pos == 1) {
                    encoding = "cbr";
                    qualityPanel.setVisibility(View.GONE);
                    bitrateLayout.setVisibility(View.VISIBLE);
                }

            }
        });
        list = new ArrayList<>(7);
        list.add(new SpinnerItem("320 kbps"));
        list.add(new SpinnerItem("256 kbps"));
        list.add(new SpinnerItem("192 kbps"));
        list.add(new SpinnerItem("128 kbps"));
        list.add(new SpinnerItem("96 kbps"));
        list.add(new SpinnerItem("64 kbps"));
        list.add(new SpinnerItem("32 kbps"));
        adapter = new SpinnerAdapter(this, list);
        this.bitrateSpinner.setAdapter(adapter);
        this.bitrateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onNothingSelected(AdapterView adapterView) {
            }

            // Labels are read back from the adapter, so the value follows the list order above,
            // for example position 2 gives "192 kbps".
            public final void onItemSelected(AdapterView spin, View view, int pos, long id) {
                String value = ((SpinnerItem) spin.getItemAtPosition(pos)).title;
                // This turns a label such as "320 kbps" into "320k" by cutting at the last space.
                // The file name then gets "_320kbps".
                bitrate = value.substring(0, value.lastIndexOf(" "));
                bitrate = bitrate + "k";
            }
        });
        this.convertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Pausing stops playback while the conversion reads the same file.
                videoView.pause();
                exporting = true;
                String path1 = params.path;
                int quality1 = 0;
                String fileName = new File(path1).getAbsoluteFile().getName();
                // The "audio_video/extracted audio" folder on external storage is created on first
                // use, so the service gets a path whose folder exists.
                if (!(new File(Environment.getExternalStorageDirectory(), "/audio_video/extracted audio")).exists()) {
                    (new File(Environment.getExternalStorageDirectory(), "/audio_video/extracted audio")).mkdirs();
                }

                // The name is cut at its last dot to drop the extension, so the video name must
                // contain a dot; for example "clip.mp4" becomes "clip".
                String baseName = fileName.substring(0, fileName.lastIndexOf("."));
                String file = (new File(Environment.getExternalStorageDirectory().toString() + "/audio_video/extracted audio", baseName)).getPath();
                // Naming example: "clip.mp4" with mp3, cbr and "320k" gives "clip_320kbps.mp3";
                // with aac it gives "clip.aac". For aac and for cbr, quality1 stays 0.
                if (format.equals("aac")) {
                    file += ".aac";
                } else if (format.equals("mp3")) {
                    switch (encoding) {
                        case "cbr":
                            file = file + "_" + bitrate + "bps";
                            break;
                        case "vbr":
                            // seek bar is inverted: 9 is best, the encoder expects 0 as best
                            quality1 = 9 - quality;
                            // Bands for the inverted value: 0 to 2 is high, 3 to 6 is medium, 7 to
                            // 9 is low. For example a seek bar at 5 gives quality1 = 4, so
                            // "_medium_quality" is added.
                            if (quality1 < 3) {
                                file = file + "_high_quality";
                            } else if (quality1 > 2 && quality1 < 7) {
                                file = file + "_medium_quality";
                            } else {
                                file = file + "_low_quality";
                            }
                    }

                    file = file + ".mp3";
                }

                outputPath = file;
                // The dialog cannot be cancelled with back or by touching outside it; only the
                // minimize button closes it.
                final Dialog dailog = new Dialog(Convert_to_Music.this);
                dailog.setContentView(R.layout.progress);
                dailog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dailog.setCancelable(false);
                final ProgressBar bar1 = (ProgressBar) dailog.findViewById(R.id.export_mp3);
                final TextView text = (TextView) dailog.findViewById(R.id.first);
                Button minimize = (Button) dailog.findViewById(R.id.minimize);
                // The dialog is shown even when service is still null, and in that case no timer
                // or conversion starts behind it.
                dailog.show();
                if (service != null) {
                    convertButton.setVisibility(View.GONE);
                    progressPanel.setVisibility(View.VISIBLE);
                    // A quarter of the video length is used as a rough time estimate. The tick
                    // interval is a hundredth of that, so the counter rises to about 100. For
                    // example 200000 ms gives a 50000 ms timer ticking every 500 ms.
                    final int millis = durationMs / 4 ;

                    progressTimer = new CountDownTimer(millis, millis / 100) {
                        int counter;

                        {
                            counter = 0;
                        }

                        public void onFinish() {
                        }

                        // Each tick adds one to the counter and shows it both as text and on the
                        // bar; onFinish does nothing, so the bar stays where the last tick left
                        // it.
                        public void onTick(long millisUntilFinished) {
                            ++this.counter;
                            text.setText(String.valueOf(this.counter));
                            bar1.setProgress(counter);
                        }

                    };
                    progressTimer.start();
                    try {
                        // Any exception is only logged, so the dialog and timer keep running even
                        // if the call fails.
                        service.startConversion(path1, outputPath, format, encoding, bitrate, quality1, durationMs);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                minimize.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing and going back leaves the activity; the conversion is not
                        // cancelled here, and onBackPressed shows a message if the service is
                        // still converting.
                        dailog.dismiss();
                        onBackPressed();
                    }
                });
            }
        });


        // The VideoView value is only a first value; the metadata read below replaces it when it
        // succeeds.
        this.durationMs = this.videoView.getDuration();
        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();

        try {
            metaRetriever.setDataSource(this.params.path);
            // The duration key comes back as a string of milliseconds; a missing key or a bad path
            // lands in the catch, which shows an error and closes the screen.
            this.durationMs = Integer.parseInt(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.error_playing), Toast.LENGTH_LONG).show();
            this.finish();
        }
        // Releases the retriever in both the success and the failure case; a failure here is only
        // logged.
        try {
            metaRetriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }


        Random rand = new Random();
        // nextInt(3) gives 0, 1 or 2, so an interstitial is requested on about one in three
        // openings of this screen.
        int n = rand.nextInt(3);

        if (n == 1) {
            AdHelper.showInterstitial();

        }

        DisplayMetrics displaymetrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        // The screen size is stored on AdHelper so that other code can read it; it is set before
        // the ad is requested.
        AdHelper.screenWidth = displaymetrics.widthPixels;
        AdHelper.screenHeight = displaymetrics.heightPixels;


        // The ad unit id comes from the native_admob_ad string resource; the loaded ad is placed
        // in the fl_adplaceholder frame.
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.native_admob_ad));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout =
                        (FrameLayout) findViewById(R.id.fl_adplaceholder);
                frameLayout.setVisibility(View.VISIBLE);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_admob_unified, null);

                VideoController vc = unifiedNativeAd.getVideoController();

                vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    @Override
                    public void onVideoEnd() {
                        super.onVideoEnd();
                    }
                });


                MediaView mediaView = adView.findViewById(R.id.ad_media);
                ImageView mainImage = adView.findViewById(R.id.ad_image);

                LinearLayout.LayoutParams mediaViewParams = (LinearLayout.LayoutParams) mediaView.getLayoutParams();
                mediaViewParams.height = AdHelper.screenHeight * 0/1280;
                LinearLayout.LayoutParams imageViewParams = (LinearLayout.LayoutParams) mainImage.getLayoutParams();
                imageViewParams.height = AdHelper.screenHeight * 0/1280;

                // Video ads use the media view and hide the image; other ads use the first image,
                // if there is one, and hide the media view.
                if (vc.hasVideoContent()) {
                    adView.setMediaView(mediaView);
                    mainImage.setVisibility(View.GONE);

                    vc.getAspectRatio();
                } else {
                    adView.setImageView(mainImage);
                    mediaView.setVisibility(View.GONE);

                    List<NativeAd.Image> images = unifiedNativeAd.getImages();
                    if (images.size() > 0) {
                        mainImage.setImageDrawable(images.get(0).getDrawable());
                    }
                }
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
                ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
                // Icon and advertiser are optional in a native ad, so their views are hidden when
                // the ad has none.
                if (unifiedNativeAd.getIcon() == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(
                            unifiedNativeAd.getIcon().getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }
                if (unifiedNativeAd.getAdvertiser() == null) {
                    adView.getAdvertiserView().setVisibility(View.GONE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }

                // The ad is attached to its view before the view is added, after all the asset
                // views are registered and filled.
                adView.setNativeAd(unifiedNativeAd);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });


        // Video in the native ad starts muted, so it does not mix with the video this screen
        // plays.
        com.google.android.gms.ads.VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);


        AdLoader adLoader = builder
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();

                    }
                })
                .build();

        // Loading is asynchronous; the placeholder stays as it is until onUnifiedNativeAdLoaded
        // runs.
        adLoader.loadAd(new AdRequest.Builder().build());
    }


    public void onClick(View view) {
    }

    @Override
    public void onDestroy() {
        // Undoes both registrations made in onCreate before the activity is torn down.
        unregisterReceiver(completionReceiver);
        ServiceConnector.unbind(serviceHelper);
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Sets the selection screen's flag before going back. Every item returns true, so every
        // menu item counts as handled.
        if (item.getItemId() == android.R.id.home) {
            Video_SelectionActivity.ignoreQueryChange = true;
            this.onBackPressed();
        }


        return true;
    }

    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        this.service = VideoToAudioInterface.Stub.asInterface(iBinder);

        try {
            // If a conversion started in an earlier visit is still running, the convert button is
            // hidden so that no second job is started from this screen.
            if (this.service.isConverting()) {
                this.convertButton.setVisibility(View.GONE);
                Toast.makeText(this, this.getString(R.string.wait), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onBackPressed() {
        try {
            // When the service is not bound yet, this call throws; the catch logs it and back
            // still goes ahead.
            if (this.service.isConverting()) {
                this.convertButton.setVisibility(View.GONE);


                Video_SelectionActivity.ignoreQueryChange = true;

                Toast.makeText(this, this.getString(R.string.con), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }


        // Runs in every case, so back always leaves the screen, even during a conversion.
        super.onBackPressed();
    }

    public void onServiceDisconnected(ComponentName componentName) {
        // Clearing the field and finishing makes sure no later call reaches a service that has
        // gone away.
        this.service = null;
        Video_SelectionActivity.ignoreQueryChange = true;
        this.finish();
    }

    public static void forceExit() {
        try {
            Video_SelectionActivity.ignoreQueryChange = true;
            // Kills the app's own process, so nothing after this call runs; the flag is set first.
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
