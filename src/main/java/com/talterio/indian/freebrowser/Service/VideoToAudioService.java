/*
 * Runs audio extraction from a video as a service that is both started and bound. A client binds,
 * gets ServiceStub and calls startConversion, which stores the request on the service, cancels any
 * unfinished earlier task, starts a ConvertTask on the AsyncTask pool, and starts a CountDownTimer
 * that keeps a foreground notification showing an estimated percentage. ConvertTask builds a
 * command for "mp3" or "aac", hands it to VideoToMp3 and sets failed from the result.
 * onPostExecute then either opens AudioPlayer on the output file or clears lastOutputPath, and
 * stops the foreground state and the service. The static converting flag and the "v2a_converting"
 * preference mark a conversion in progress for the process and the app.
 */
package com.talterio.indian.freebrowser.Service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;
import android.widget.Toast;

import browse.indian.freebrowser.R;

import com.talterio.indian.freebrowser.AudioPlayer;
import com.talterio.indian.freebrowser.Convert_to_Music;
import com.talterio.indian.freebrowser.MainActivity;

import java.io.File;
import java.lang.ref.WeakReference;

import mp3.converter.video.converter.natives.VideoToMp3;

/**
 * Background service extracting audio from video.
 */
public class VideoToAudioService extends Service {

    /**
     * Replaced by a new instance on every convert call.
     */
    private VideoToMp3 converter;
    /**
     * These request fields are written by ServiceStub.startConversion on a binder thread and read
     * by ConvertTask on a pool thread; a new request overwrites them even while an earlier task is
     * still reading them.
     */
    String inputPath;
    String outputPath;
    String format;
    String qualityMode;
    String bitrate;
    String quality;
    /**
     * Static so that isConverting answers across service instances in the process; it is true from
     * the start of convert until convert returns.
     */
    static boolean converting;
    static String lastOutputPath;
    /**
     * Returned to every client from onBind, so all bindings share one stub.
     */
    private final IBinder binder = new ServiceStub(this);
    /**
     * Action used by the notification's close button; onStartCommand matches it to reset the
     * converting state and stop the service.
     */
    static String CLOSE_ACTION = "videoplayerclose";

    /**
     * Updated on each onStartCommand; onPostExecute passes it to stopSelf(int), which stops the
     * service only if no later start has arrived.
     */
    private int startId = -1;
    CountDownTimer progressTimer;
    int duration;
    ConvertTask task;
    boolean failed = false;

    final class ConvertTask extends AsyncTask<Object, Object, String> {

        int duration;

        public ConvertTask(int duration) {
            this.duration = duration;
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            return;
        }


        private String convert() {

            converting = true;
            // The flag lives in the "all_media_converter_rating" preferences and is written with
            // commit, synchronously; onPostExecute and the close action set it back to false.
            SharedPreferences preferences = getSharedPreferences("all_media_converter_rating",0);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("v2a_converting", true);
            editor.commit();

            if(converter!=null){
                converter=null;
            }
            converter = new VideoToMp3();
            try
            {
                String format = VideoToAudioService.this.format;
                int check = 0;
                // Only "mp3" and "aac" select a command. Any other value runs nothing and leaves
                // check at 0. A null format throws here and is caught below, which sets failed.
                switch (format)
                {
                    default:
                        break;
                    case "mp3":
                        boolean bitrateConverted = false;
                        // Any qualityMode other than "vbr" tries the constant-bitrate command
                        // first; a null qualityMode throws and ends in the catch, which sets
                        // failed.
                        if (!(VideoToAudioService.this.qualityMode.equals("vbr")))
                        {
                            String[] mp3Str = { "ffmpeg", "-i", VideoToAudioService.this.inputPath, "-strict", "-2", "-ab", VideoToAudioService.this.bitrate, "-acodec", "libmp3lame", VideoToAudioService.this.outputPath };
                            if ((VideoToAudioService.this.inputPath != null) && (VideoToAudioService.this.outputPath != null) && (VideoToAudioService.this.bitrate != null))
                            {
                                // The second argument equals the number of array elements: 10
                                // here, 8 for the VBR array and 7 for the aac one.
                                check = VideoToMp3.a(mp3Str, 10);
                                bitrateConverted = true;
                            }
                        }
                        // without a usable bitrate the VBR command is used
                        if (!bitrateConverted)
                        {
                            // quality holds the integer from startConversion as text, so 4 arrives
                            // as "4".
                            String[] mp3VbrStr = { "ffmpeg", "-i", VideoToAudioService.this.inputPath, "-acodec", "libmp3lame", "-aq",VideoToAudioService.this.quality, VideoToAudioService.this.outputPath };
                            if ((VideoToAudioService.this.inputPath != null) && (VideoToAudioService.this.outputPath != null) && (VideoToAudioService.this.quality != null))
                            {
                                check = VideoToMp3.a(mp3VbrStr, 8);
                            }
                        }
                        break;
                    case "aac":

                        // The audio stream is copied without re-encoding, and -vn drops the video.
                        String[] aacStr = { "ffmpeg", "-i", VideoToAudioService.this.inputPath, "-vn", "-acodec", "copy", VideoToAudioService.this.outputPath };
                        if ((VideoToAudioService.this.inputPath != null) && (VideoToAudioService.this.outputPath != null))
                        {
                            check = VideoToMp3.a(aacStr, 7);
                        }
                        break;
                }
                // Only a zero result counts as success; any other returned value marks the
                // conversion as failed.
                if(check != 0){
                    failed = true;
                }else{
                    failed = false;
                }
            }
            catch (Exception e)
            {
                failed = true;
            }
            // Reached on both the success and failure paths, because the catch does not return.
            converting = false;
            // The result is not used; onPostExecute reads the failed field instead.
            return null;
        }

        @Override
        protected final void onProgressUpdate(final Object[] progress)
        {
            return;
        }

        @Override
        protected final String doInBackground(final Object[] params)
        {
            return convert();
        }

        @Override
        protected final void onPostExecute(String result)
        {
            super.onPostExecute(result);
            if (!isCancelled())
            {
                // The estimate ends with the task, so it no longer brings the notification back.
                progressTimer.cancel();
                if (failed) {
                    // No file to scan or play; getOutputPath now answers "try again".
                    lastOutputPath = null;
                } else {
                    // The media scanner is told about the new file before AudioPlayer is opened
                    // with its path in the "Result" extra.
                    scanFile(getApplicationContext(), new File(outputPath));
                    File file = new File(outputPath);
                    Intent i = new Intent(getApplicationContext(), AudioPlayer.class);
                    // Required because the activity is started from a service context, which has
                    // no task of its own.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("Result", outputPath);
                    startActivity(i);
                }

                // Removes the notification that the timer posted with startForeground.
                stopForeground(true);
                stopSelf(startId);

                SharedPreferences preferences = getSharedPreferences("all_media_converter_rating",0);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("v2a_converting", false);
                editor.commit();

                // Tells an open Convert_to_Music that the task has ended.
                sendBroadcast(new Intent("test_broadcast"));
                Convert_to_Music.forceExit();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        return;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onRebind(Intent intent) {
        return;
    }

    @Override
    @SuppressLint("WrongConstant")
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Stored before the null check, so even a sticky restart updates the id later used by
        // stopSelf(startId).
        this.startId = startId;

        // A null intent arrives when the system restarts this START_STICKY service, and there is
        // nothing to do then.
        if (intent == null) {
            return Service.START_STICKY;
        }

        String action = intent.getAction();
        System.out.println("onStartCommand "+action+" / "+intent.getStringExtra("command"));
        // Sent by the close button of the notification. It resets the preference flag and stops
        // the service; the task and timer are left alone here, and onDestroy cancels them when the
        // service is destroyed.
        if(CLOSE_ACTION.equals(action)){
            SharedPreferences preferences = getSharedPreferences("all_media_converter_rating",0);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("v2a_converting", false);
            editor.commit();

            com.talterio.indian.freebrowser.Convert_to_Music.forceExit();
            stopForeground(true);
            stopSelf();
        }
        return Service.START_STICKY;
    }

    public static void scanFile(Context context, File file){
        try {
            // A failure is only logged and the caller carries on.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }catch (Exception e){
            e.printStackTrace();
        }
        return;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning true makes the system call onRebind instead of onBind when clients bind again
        // after all of them have unbound.
        return true;
    }

    @Override
    public void onDestroy() {
        if(progressTimer!=null){
            progressTimer.cancel();
        }
        if(task!=null){
            // Only an unfinished task is cancelled, with interruption; a cancelled AsyncTask gets
            // onCancelled instead of onPostExecute, so no player is opened.
            if(task.getStatus() != AsyncTask.Status.FINISHED){
                task.cancel(true);
                task=null;
            }
        }
        stopForeground(true);
        super.onDestroy();
        return;
    }

    static final class ServiceStub extends VideoToAudioInterface.Stub {

        /**
         * Held weakly, so this binder object, which clients may keep, does not itself keep the
         * service instance reachable.
         */
        WeakReference<VideoToAudioService> serviceRef;

        ServiceStub(final VideoToAudioService service) {
            serviceRef = new WeakReference<VideoToAudioService>(service);
        }

        @Override
        public final void startConversion(final String in, final String out, final String format, final String qualityMode,
                                          String bitrate, int qualityRate, int duration) {
            final VideoToAudioService service = serviceRef.get();
            // The int quality is passed on as text for the command array.
            String quality = String.valueOf(qualityRate);

            service.inputPath = in;
            service.outputPath = out;
            // Set before the task runs, so getOutputPath returns the new path even while
            // conversion is in progress.
            lastOutputPath = out;
            service.format = format;
            service.qualityMode = qualityMode;
            service.bitrate = bitrate;
            service.quality = quality;
            service.duration = duration;


            try
            {
                // Loads the native libraries before the task starts.
                System.loadLibrary("ffmpeg");
                System.loadLibrary("video-to-mp3");
            }
            catch (Exception localException1) {

            }
            // The toast only warns: the earlier task is still cancelled below and the new request
            // replaces it.
            if(converting){
                Toast.makeText(service.getApplicationContext(), service.getString(R.string.wait), Toast.LENGTH_LONG).show();
            }
            if(service.task!=null){
                if(service.task.getStatus() != AsyncTask.Status.FINISHED){
                    service.task.cancel(true);
                    System.gc();
                }
            }

            // The earlier request's estimate stops with its task.
            if(service.progressTimer!=null){
                service.progressTimer.cancel();
            }
            // As an inner class the task reads this service's request fields when it runs.
            service.task = service.new ConvertTask(duration);
            // The thread pool is used so the task does not queue behind other AsyncTasks on the
            // serial executor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                service.task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                service.task.execute();
            }
            // The timer runs for a quarter of duration, in milliseconds, in about 100 ticks, each
            // adding one percent. For duration 200000 it lasts 50000 ms and ticks every 500 ms, so
            // the title climbs toward 100 %. Integer division gives a tick interval of 0 when
            // duration is under 400.
            int totalMilis = duration / 4;
            service.progressTimer=new CountDownTimer(totalMilis,  totalMilis/100) {
                int progress = 0;
                @Override
                public void onTick(long millisUntilFinished) {
                    // progress counts timer ticks, not the task's actual work.
                    progress++;
                    String msg=service.getString(R.string.converting);
                    RemoteViews remoteviews = null;
                    try {
                        // Each tick rebuilds the whole notification and posts it through
                        // startForeground with id 108, replacing the previous one.
                        remoteviews = new RemoteViews(service.getPackageName(), R.layout.notification);
                        try {
                            remoteviews.setTextViewText(R.id.message, msg);
                            if (progress == -1) {
                                remoteviews.setTextViewText(R.id.title, "");
                            } else {
                                remoteviews.setTextViewText(R.id.title, String.valueOf(progress) + " %");
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                final ComponentName componentName = new ComponentName(service, VideoToAudioService.class);
                                final Intent intent = new Intent(CLOSE_ACTION);
                                intent.setComponent(componentName);
                                // The close button starts this service with CLOSE_ACTION.
                                remoteviews.setOnClickPendingIntent(R.id.close, PendingIntent.getService(service, 0, intent, 0));
                            }
                            NotificationCompat.Builder compat = new NotificationCompat.Builder(service).setSmallIcon(R.drawable.ic_notification).setTicker(service.getString(R.string.app_name)).setAutoCancel(false);
                            compat.setOngoing(true);
                            Intent I = new Intent(service, MainActivity.class);
                            Bundle bundle=new Bundle();
                            bundle.putBoolean("is_notification",true);
                            I.putExtras(bundle);
                            // Tapping the body opens MainActivity with the "is_notification"
                            // extra; FLAG_UPDATE_CURRENT refreshes the extras of an existing
                            // matching PendingIntent.
                            PendingIntent pending = PendingIntent.getActivity(service, 0, I, PendingIntent.FLAG_UPDATE_CURRENT);
                            Notification noti;
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                                remoteviews.setOnClickPendingIntent(R.id.content, pending);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    compat.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                                }
                                noti = compat.build();
                                // From API 16 the custom layout replaces the standard content;
                                // older versions get the plain title and text set below.
                                noti.contentView = remoteviews;
                            } else {
                                compat = compat.setContentTitle(service.getString(R.string.app_name)).setContentText(service.getString(R.string.app_name));
                                compat.setContentInfo(service.getString(R.string.app_name));
                                compat.setContentIntent(pending);
                                noti = compat.build();
                            }
                            service.startForeground(108, noti);
                        }catch (NoSuchMethodError e){
                            e.printStackTrace();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }catch (NoSuchMethodError e){
                        e.printStackTrace();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
                @Override
                public void onFinish() {
                    String msg=service.getString(R.string.please_wait);
                    RemoteViews remoteviews = null;
                    try {
                        remoteviews = new RemoteViews(service.getPackageName(), R.layout.notification);
                        try {
                            remoteviews.setTextViewText(R.id.message, msg);
                            remoteviews.setTextViewText(R.id.title, "");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                final ComponentName componentName = new ComponentName(service, VideoToAudioService.class);
                                final Intent intent = new Intent(CLOSE_ACTION);
                                intent.setComponent(componentName);
                                remoteviews.setOnClickPendingIntent(R.id.close, PendingIntent.getService(service, 0, intent, 0));
                            }
                            NotificationCompat.Builder compat = new NotificationCompat.Builder(service).setSmallIcon(R.drawable.ic_notification).setTicker(service.getString(R.string.app_name)).setAutoCancel(false);
                            compat.setOngoing(true);
                            Intent I = new Intent(service, MainActivity.class);
                            Bundle bundle=new Bundle();
                            bundle.putBoolean("is_notification",true);
                            I.putExtras(bundle);
                            PendingIntent pending = PendingIntent.getActivity(service, 0, I, PendingIntent.FLAG_UPDATE_CURRENT);
                            Notification noti;
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                                remoteviews.setOnClickPendingIntent(R.id.content, pending);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    compat.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                                }
                                noti = compat.build();
                                noti.contentView = remoteviews;
                            } else {
                                compat = compat.setContentTitle(service.getString(R.string.app_name)).setContentText(service.getString(R.string.app_name));
                                compat.setContentInfo(service.getString(R.string.app_name));
                                compat.setContentIntent(pending);
                                noti = compat.build();
                            }
                            service.startForeground(108, noti);
                        }catch (NoSuchMethodError e){
                            e.printStackTrace();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }catch (NoSuchMethodError e){
                        e.printStackTrace();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            };
            service.progressTimer.start();
        }

        @Override
        public final boolean isConverting() {
            // Reads the static flag, so the answer reflects a convert running on any task in this
            // process.
            return converting;
        }

        @Override
        public final String getOutputPath() {
            // lastOutputPath is static and set on each startConversion. Before the first request
            // in this process, or after a failed one, the literal "try again" is returned.
            if(lastOutputPath!=null){
                return lastOutputPath;
            }
            return "try again";
        }

        @Override
        public final void stop() {
            // Does nothing; a conversion ends only through the close action, a new request or the
            // destruction of the service.
            return;
        }
    }
}
