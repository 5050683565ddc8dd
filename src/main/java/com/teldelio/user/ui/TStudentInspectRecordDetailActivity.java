/*
 * Shows one student's results for a homework record passed in the launching intent, and lets the
 * teacher play, download and score each result. onCreate sets the layout and a shared MediaPlayer,
 * then calls initViews. initViews reads the intent and narrows the homework's item list to the
 * chosen student through applyStudentFilter. It then inflates a voice, text or video row for each
 * remaining item that has a check mode. prepareAudio, playVideo and submitScore are
 * package-visible beside the listeners that are handed this activity; the video overlay is closed
 * by the close button or the back key, and onDestroy releases the player.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.bean.TeacherStudent;
import com.teldelio.user.common.OptionCodes;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.domain.HomeworkBean;
import com.teldelio.user.domain.HomeworkDetailBean;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.OssFileManager;
import com.teldelio.user.utils.PathUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBarV2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TStudentInspectRecordDetailActivity extends BaseActivity implements View.OnClickListener {
    private NTitleBarV2 titleBar;
    private TextView subjectView;
    private TextView hintView;
    private TextView remindTimeView;
    private TextView inspectTimeView;
    private LinearLayout container;
    /**
     * Comes from the intent; applyStudentFilter replaces its detailData before any rows are built.
     */
    private HomeworkBean homework;
    /**
     * prepareAudio uses this one player for every row, so preparing one clip resets whatever clip
     * the player held before.
     */
    MediaPlayer mediaPlayer;
    String remark;
    /******** 播放 *********/
    VideoView videoView;
    RelativeLayout videoContainer;
    RelativeLayout contentLayout;
    private ImageView closeButton;
    ProgressBar progressBar;
    ImageView previewImage;
    /**
     * If set, onDestroy finishes and cancels it.
     */
    CountDownTimer timer;
    /**
     * Read from the intent with a default of 0; only items whose studentid parses to this value
     * are kept.
     */
    private int studentId;

    private Context context;
    private NRobotBean robot;

    private void initViews() {
        titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
        // homework and studentId must be read, and titleBar found, before applyStudentFilter runs,
        // because it uses all three.
        homework = (HomeworkBean) getIntent().getSerializableExtra("workData");
        studentId = getIntent().getIntExtra("studentId", 0);
        applyStudentFilter();
        robot = (NRobotBean) getIntent().getSerializableExtra("robot_obj");

        subjectView = (TextView) findViewById(R.id.tv_subject);
        hintView = (TextView) findViewById(R.id.tv_hint);
        remindTimeView = (TextView) findViewById(R.id.tv_remind_time);
        inspectTimeView = (TextView) findViewById(R.id.tv_inspect_time);
        container = (LinearLayout) findViewById(R.id.ll_container);
        videoView = (VideoView) findViewById(R.id.vv_video);
        videoContainer = (RelativeLayout) findViewById(R.id.rl_video);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        closeButton.setOnClickListener(this);
        subjectView.setText(homework.getCourse());
        remindTimeView.setText(homework.getRemindtime());
        inspectTimeView.setText(homework.getChecktime());
        // Only the filtered items are walked here; an empty filter result leaves the container
        // with no rows.
        if(StringUtils.isNotEmpty(homework.getDetailData())) {
            for(HomeworkDetailBean detail : homework.getDetailData()) {
                View addView = null;
                if(StringUtils.isNotEmpty(detail.getCheckmode())) {
                    // prepare() blocks while it loads the source, so each voice row's length is
                    // read by a player of its own on a worker thread and shown on the UI thread.
                    if("2".equals(detail.getCheckmode())) {  // 语音
                        addView = getLayoutInflater().inflate(R.layout.homework_voice_item, null);
                        ImageView controlButton = (ImageView) addView.findViewById(R.id.iv_control);
                        TextView durationView = (TextView) addView.findViewById(R.id.tv_duration);
                        ProgressBar speedBar = (ProgressBar) addView.findViewById(R.id.pb_speed);
                        // The length probe runs only when the item has a result URL; otherwise the
                        // duration text and the bar's max keep their layout defaults.
                        if(StringUtils.isNotEmpty(detail.getCheckresult())) {
                            new Thread(() -> {
                                MediaPlayer probe = new MediaPlayer();
                                try {
                                    probe.setDataSource(detail.getCheckresult());
                                    probe.prepare();
                                    // getDuration returns milliseconds, so the speed bar's max is
                                    // set in milliseconds as well.
                                    int length = probe.getDuration();
                                    String duration = formatDuration(length);
                                    Log.e("**7788**", "duration="+length);
                                    runOnUiThread(() -> {
                                        durationView.setText(duration);
                                        speedBar.setMax(length);
                                    });
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                } finally {
                                    // Released in finally, so the probe player is freed whether
                                    // prepare succeeded or threw.
                                    probe.release();
                                }
                            }).start();
                        }
                        controlButton.setOnClickListener(new HomeworkPlayClickListener(this, detail, controlButton, speedBar));
                    } else if("1".equals(detail.getCheckmode())) {      // 文字
                        addView = getLayoutInflater().inflate(R.layout.homework_text_item, null);
                        TextView resultView = (TextView) addView.findViewById(R.id.tv_result);
                        // The result text shows only when checkstatus is "2"; any other status,
                        // including empty, keeps the fixed placeholder.
                        String value = "未检查";
                        if(StringUtils.isNotEmpty(detail.getCheckstatus()) && "2".equals(detail.getCheckstatus())) {
                            value = detail.getCheckresult();
                        }
                        resultView.setText("结果：  " + value);
                    } else if("3".equals(detail.getCheckmode())) {      // 视频
                        addView = getLayoutInflater().inflate(R.layout.homework_video_item, null);
                        ImageView playView = (ImageView) addView.findViewById(R.id.iv_play);
                        playView.setOnClickListener(new HomeworkResultClickListener(this, detail));
                    }

                    TextView typeView = (TextView) addView.findViewById(R.id.tv_type);
                    TextView contentView = (TextView) addView.findViewById(R.id.tv_content);
                    // The type label is looked up from the check mode code in
                    // OptionCodes.askTypes.
                    typeView.setText(OptionCodes.fromCode(OptionCodes.askTypes, detail.getCheckmode()));
                    contentView.setText(detail.getContent());
                    // Not every row layout has a download link, so the lookup may return null;
                    // when the link exists it is hidden unless the item has a result URL.
                    TextView downloadView = (TextView) addView.findViewById(R.id.tv_download);
                    if(downloadView != null && StringUtils.isNotEmpty(detail.getCheckresult())) {
                        String fileName = PathUtils.getFileName(detail.getCheckresult());
                        // The local copy is matched by file name alone: a result URL ending in
                        // a.mp3 counts as downloaded if downloadDir + a.mp3 exists.
                        if(PathUtils.isExistingFile(OssFileManager.downloadDir + fileName)) {
                            downloadView.setText("已下载,目录：" + OssFileManager.downloadDir + fileName);
                        } else {
                            downloadView.setOnClickListener(new InspectCheckClickListener(this, downloadView, detail, fileName));
                        }
                    } else if(downloadView != null) {
                        downloadView.setVisibility(View.GONE);
                    }
                    RatingBar ratingBar = (RatingBar) addView.findViewById(R.id.rb_star);
                    // The score is parsed as a float, so "3.5" shows three and a half stars; a
                    // non-numeric score throws NumberFormatException.
                    if(StringUtils.isNotEmpty(detail.getScore())) {
                        ratingBar.setRating(Float.parseFloat(detail.getScore()));
                    }
                    // Only checked items (status "2") can be rated; all other items turn the bar
                    // into a display-only indicator.
                    if(!"2".equals(detail.getCheckstatus())) {
                        ratingBar.setClickable(false);
                        ratingBar.setIsIndicator(true);
                    } else {
                        ratingBar.setOnRatingBarChangeListener(new HomeworkRatingListener2(this, detail));
                    }
                    container.addView(addView);
                }
            }
        }
    }

    /**
     * Rebuilds detailData from itemList, keeping only items whose studentid parses to studentId.
     * With studentId 12, only items with "12" remain; items with an empty studentid are dropped,
     * and a non-numeric one throws. It then titles the page after the matching student in
     * studentList. If several match, the last one wins; if none match, the title stays unchanged.
     */
    private void applyStudentFilter() {
        List<HomeworkDetailBean> details = new ArrayList<>();
        if(StringUtils.isNotEmpty(homework.getItemList())) {
            for(HomeworkDetailBean bean : homework.getItemList()) {
                if(StringUtils.isNotEmpty(bean.getStudentid()) && Integer.parseInt(bean.getStudentid()) == studentId) {
                    details.add(bean);
                }
            }
        }
        homework.setDetailData(details);
        for(TeacherStudent ts : homework.getStudentList()) {
            if(ts.getId() == studentId) {
                titleBar.setLeftBtnText(ts.getStudentname() + "的作业详情");
            }
        }
    }

    @Override
    public void onClick(View view) {
        // In initViews only closeButton is registered with this listener. The close branch stops
        // and suspends the video, then shows the content again and hides the overlay, the same
        // steps the back key takes.
        switch (view.getId()) {
            case R.id.rl_add:
                Intent intent = new Intent(context, PlanHomeworkEditActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_close:
                videoView.stopPlayback();
                videoView.suspend();
                contentLayout.setVisibility(View.VISIBLE);
                videoContainer.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        context = this;
        // The layout must be set before initViews, because every findViewById there depends on it.
        setContentView(R.layout.inspect_record_detail);
        // Played by the voice rows' play buttons, which prepare it with their own clip.
        mediaPlayer = new MediaPlayer();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop runs before release, and the field is set to null so later code sees no player.
        if(mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if(timer != null) {
            // onFinish is called directly before cancel, so its finishing actions run even though
            // the countdown is cut short.
            timer.onFinish();
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the overlay is visible closes the video and returns true to consume the key;
        // otherwise the default back handling leaves the activity.
        if(keyCode == KeyEvent.KEYCODE_BACK && videoContainer.getVisibility() == View.VISIBLE) {
            videoView.stopPlayback();
            videoView.suspend();
            contentLayout.setVisibility(View.VISIBLE);
            videoContainer.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reuses the shared player: reset returns it to idle so a new source can be set, then prepare
     * loads it synchronously on the calling thread. Any failure is only printed, which leaves the
     * player unprepared.
     */
    final void prepareAudio(String url) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets the path and the prepared, completion and error listeners; it neither starts playback
     * nor changes the overlay's visibility itself.
     */
    final void playVideo(String url) {
        videoView.setVideoPath(url);
        videoView.setOnPreparedListener(new StudentVideoPreparedListener(this));
        videoView.setOnCompletionListener(new PlaybackCompletionListener(this));
        videoView.setOnErrorListener(new MediaErrorListener(this));
    }

    /**
     * Truncates milliseconds to whole seconds and pads minutes and seconds to two digits: 125500
     * ms is 125 s, giving "02:05". Minutes have no cap, so 6000000 ms gives "100:00". A duration
     * of -1 divides to 0 and gives "00:00".
     */
    private String formatDuration(int duration) {
        duration = duration / 1000;
        int min = duration / 60;
        int sec = duration % 60;
        return (min < 10 ? "0" + min : min) + ":" + (sec < 10 ? "0" + sec : sec);
    }

    /**
     * Posts one item's new score to the teacherSubmitScore method of the userctrlegg service,
     * along with the login key and the item's detailid. The float goes out in its string form, so
     * 4 stars becomes "4.0"; InspectSubmitListener receives the reply.
     */
    final void submitScore(HomeworkDetailBean detail, float score) {
        Map<String,String> map = new HashMap<>();
        map.put("loginkey", UserPrefs.getInstance().getLoginKey());
        map.put("detailid", detail.getDetailid());
        map.put("score", "" + score);
        postEncryptedMap(false, true, "userctrlegg", "teacherSubmitScore", map, new InspectSubmitListener(this));
    }
}
