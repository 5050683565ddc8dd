/*
 * Records the screen by pairing a MediaRecorder with the capture permission. onStartCommand
 * configures the recorder to take video from a surface and prepares it. It then mirrors the screen
 * through the projection into a virtual display that draws onto that surface, and starts encoding.
 * The three fields are the state this shares with onDestroy, which stops the recorder and then
 * releases the recorder, the display and the projection. While a recorder exists, further start
 * requests are ignored, so one service instance records at most one file.
 */
package com.teldelio.user.sys;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.teldelio.user.utils.LogUtils;

import java.io.File;

/**
 * Records the screen (and, with "audio", the microphone) into an mp4 under the app's movies
 * folder, from the capture permission handed over as "code" and "data", at the "width", "height"
 * and "density" the screen measured; "quality" picks the higher bit rate. Stops with the service.
 */
public class ScreenRecordService extends Service {
    private MediaProjection projection;
    private MediaRecorder recorder;
    private VirtualDisplay display;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a start while the recorder is set does nothing; START_NOT_STICKY keeps
        // the system from restarting the service without the permission extras.
        if (intent == null || recorder != null) {
            return START_NOT_STICKY;
        }
        // Without measured sizes the recording falls back to 720 by 1280.
        int width = intent.getIntExtra("width", 720);
        int height = intent.getIntExtra("height", 1280);
        boolean audio = intent.getBooleanExtra("audio", false);
        MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        Intent data = intent.getParcelableExtra("data");
        // The projection needs both the result code and the data intent from the capture request;
        // missing data means no projection, and the service stops at once.
        projection = data == null ? null : manager.getMediaProjection(intent.getIntExtra("code", 0), data);
        if (projection == null) {
            LogUtils.error("ScreenRecordService", "no capture permission");
            stopSelf();
            return START_NOT_STICKY;
        }
        // The file name is timestamped, so each recording gets its own file in the app's external
        // movies folder.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), "record_" + System.currentTimeMillis() + ".mp4");
        try {
            recorder = new MediaRecorder();
            // MediaRecorder requires its sources before the output format, and its size, encoders
            // and rates after it; changing this order makes the calls throw IllegalStateException.
            if (audio) recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.setVideoSize(width, height);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            if (audio) recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // The bit rate is pixels per frame, times five for quality: 720 by 1280 gives 921,600
            // bits per second, or 4,608,000 with quality.
            recorder.setVideoEncodingBitRate(intent.getBooleanExtra("quality", false) ? 5 * width * height : width * height);
            recorder.setVideoFrameRate(30);
            // prepare must come before getSurface, whose surface the virtual display draws into.
            recorder.prepare();
            display = projection.createVirtualDisplay("ScreenRecordService", width, height, intent.getIntExtra("density", 1),
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, recorder.getSurface(), null, null);
            recorder.start();
            LogUtils.error("ScreenRecordService", "recording to " + file);
        } catch (Exception e) {
            e.printStackTrace();
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // stop throws when the recorder never started or got no frames; it is caught so the
        // releases below still run.
        try {
            if (recorder != null) {
                recorder.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (recorder != null) recorder.release();
        if (display != null) display.release();
        if (projection != null) projection.stop();
        super.onDestroy();
    }
}
