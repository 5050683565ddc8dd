/*
 * Shows one homework inspection record taken from the intent and builds one row per detail item
 * according to its checkmode. Voice items get a play control, and a worker thread reads each
 * duration and reports it through handler. Text items show a result, and video items open an
 * inline player overlay. The back key and the close button both dismiss that overlay. A rating
 * change can be sent through submitScore when the record allows it.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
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
import com.teldelio.user.common.OptionCodes;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.domain.HomeworkBean;
import com.teldelio.user.domain.HomeworkDetailBean;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.OssFileManager;
import com.teldelio.user.utils.PathUtils;
import com.teldelio.user.utils.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InspectRecordDetailActivity extends BaseActivity implements View.OnClickListener {

	private Context context;

	private TextView subjectView;

	private TextView hintView;

	private TextView remindTimeView;

	private TextView inspectTimeView;
	private LinearLayout itemContainer;

	private HomeworkBean homework;

	private NRobotBean robot;
	
	private ImageView closeButton;
	VideoView videoView;
	RelativeLayout videoContainer, contentContainer;
	MediaPlayer audioPlayer;
	String audioPath;
	CountDownTimer countDownTimer;
	ProgressBar progressBar;
	
	/**
	 * These three lists run in parallel and are filled only for voice items with a result; entry i
	 * in each belongs to the same row and matches the what of that row's duration message.
	 */
	List<ProgressBar> speedBars;
	List<TextView> durationViews;
	List<ImageView> playControls;
	ImageView coverImage;
	/**
	 * Receives the duration messages posted by the worker threads in initViews; msg.obj holds the
	 * duration in milliseconds from MediaPlayer.getDuration.
	 */
	public Handler handler = new ProgressMaxHandler(this);
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.rl_add:
			Intent intent = new Intent(context, PlanHomeworkEditActivity.class);
			startActivity(intent);
			break;
		case R.id.iv_close:
			// Playback is stopped and suspended before the content view is shown again; onKeyDown
			// repeats the same steps for the back key.
			videoView.stopPlayback();
			videoView.suspend();
			contentContainer.setVisibility(View.VISIBLE);
			videoContainer.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.inspect_record_detail);
		
		speedBars = new ArrayList<>();
		durationViews = new ArrayList<>();
		playControls = new ArrayList<>();
		
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (audioPlayer != null) {
			audioPlayer.stop();
			audioPlayer.release();
		}
		// The timer's onFinish callback is run directly, then the timer is cancelled and the
		// reference dropped so it cannot tick after destruction.
		if (countDownTimer != null) {
			countDownTimer.onFinish();
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back only closes the video overlay while it is visible and consumes the key; otherwise
		// the default back handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (videoContainer.getVisibility()==View.VISIBLE) {
				videoView.stopPlayback();
				videoView.suspend();
				contentContainer.setVisibility(View.VISIBLE);
				videoContainer.setVisibility(View.GONE);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	final void prepareAudio(String path) {
		try {
			// A new player is made on each call and prepared asynchronously;
			// InspectRecordPreparedListener receives the prepared event, and an exception from
			// setDataSource is only printed.
			audioPlayer = new MediaPlayer();
			audioPlayer.setDataSource(path);
			audioPlayer.prepareAsync();
			audioPlayer.setOnPreparedListener(new InspectRecordPreparedListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 设置播放路径, 准备与初始化
	 */
	final void prepareVideo(String path) {
		// This method does not start playback; it only wires the prepared, completion and error
		// events to their listeners.
		videoView.setVideoPath(path);
		videoView.setOnPreparedListener(new InspectRecordPreparedListener2(this));
		videoView.setOnCompletionListener(new InspectCompletionListener(this));
		videoView.setOnErrorListener(new InspectPlayErrorListener(this));
	}

	private void initViews() {
		// The workData extra is required, since homework is read right below; robot_obj supplies
		// the eggid that submitScore sends.
		homework = (HomeworkBean) getIntent().getSerializableExtra("workData");
		robot = (NRobotBean) getIntent().getSerializableExtra("robot_obj");
		subjectView = (TextView) findViewById(R.id.tv_subject);
		hintView = (TextView) findViewById(R.id.tv_hint);
		remindTimeView = (TextView) findViewById(R.id.tv_remind_time);
		inspectTimeView = (TextView) findViewById(R.id.tv_inspect_time);
		itemContainer = (LinearLayout) findViewById(R.id.ll_container);
		videoView = (VideoView) findViewById(R.id.vv_video);
		videoContainer = (RelativeLayout) findViewById(R.id.rl_video);
		contentContainer = (RelativeLayout) findViewById(R.id.rl_content);
		closeButton = (ImageView) findViewById(R.id.iv_close);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		
		closeButton.setOnClickListener(this);

		subjectView.setText(homework.getCourse());
		remindTimeView.setText(homework.getRemindtime());
		inspectTimeView.setText(homework.getChecktime());
		if (StringUtils.isNotEmpty(homework.getDetailData())) {
			// index counts only voice items that have a result, so it gives their position in the
			// parallel lists, not their position in the detail list.
			int index = 0;
			for (final HomeworkDetailBean bean : homework.getDetailData()) {
				if (!StringUtils.isNotEmpty(bean.getCheckmode())) {
					continue;
				}
				View itemCheck = null;
				if ("2".equals(bean.getCheckmode())) { // Voice message
					itemCheck = getLayoutInflater().inflate(R.layout.homework_voice_item, null);
					ImageView playControl = (ImageView) itemCheck.findViewById(R.id.iv_control);
					final TextView durationView = (TextView) itemCheck.findViewById(R.id.tv_duration);
					final ProgressBar speedBar = (ProgressBar) itemCheck.findViewById(R.id.pb_speed);
					
					if (StringUtils.isNotEmpty(bean.getCheckresult())) {
						// Example: if the first and third details are voice items with results,
						// they get indices 0 and 1, and their threads post messages with what 0
						// and 1.
						final int currentIndex = index;
						speedBars.add(speedBar);
						durationViews.add(durationView);
						playControls.add(playControl);
						
						playControl.setTag(currentIndex);
						// A separate MediaPlayer is prepared synchronously off the UI thread only
						// to read the duration; finally releases it whether or not preparation
						// succeeded.
						new Thread(() -> {
							MediaPlayer mediaPlayer = null;
							try {
								mediaPlayer = new MediaPlayer();
								mediaPlayer.setDataSource(bean.getCheckresult());
								mediaPlayer.prepare();
								Message msg = Message.obtain();
								msg.what = currentIndex;
								msg.obj = mediaPlayer.getDuration();
								handler.sendMessage(msg);
							} catch (Exception e) {
								e.printStackTrace();
							} finally {
								if (mediaPlayer != null) mediaPlayer.release();
							}
						}).start();
						index++;
					}
					
					// The click listener is set on every voice item, including those without a
					// result, which have no list entries and no duration thread.
					playControl.setOnClickListener(new InspectPlayClickListener(this, bean, playControl));
				} else if ("1".equals(bean.getCheckmode())) { // 检查结果
					itemCheck = getLayoutInflater().inflate(R.layout.homework_text_item, null);
					TextView result = (TextView) itemCheck.findViewById(R.id.tv_result);
					// The result is shown only when checkstatus is "2"; any other status shows the
					// not-checked label.
					result.setText("结果：  " +
							(StringUtils.isNotEmpty(bean.getCheckstatus()) && "2".equals(bean.getCheckstatus()) ?
							bean.getCheckresult() : "未检查"));
				} else if ("3".equals(bean.getCheckmode())) { // Video file
					itemCheck = getLayoutInflater().inflate(R.layout.homework_video_item, null);
					ImageView btnPlay = (ImageView) itemCheck.findViewById(R.id.iv_play);
					btnPlay.setOnClickListener(new InspectResultClickListener(this, bean));
				}
				TextView typeView = (TextView) itemCheck.findViewById(R.id.tv_type);
				TextView contentView = (TextView) itemCheck.findViewById(R.id.tv_content);

				typeView.setText(OptionCodes.fromCode(OptionCodes.askTypes, bean.getCheckmode()));
				contentView.setText(bean.getContent());
				
				// Only layouts with tv_download use it: an already downloaded file shows its local
				// path, a missing one gets CheckResultClickListener, and an item without a result
				// hides it.
				TextView btnDownload = (TextView) itemCheck.findViewById(R.id.tv_download);
				if (btnDownload != null && StringUtils.isNotEmpty(bean.getCheckresult())) {
					String fileName = PathUtils.getFileName(bean.getCheckresult());
					if (PathUtils.isExistingFile(OssFileManager.downloadDir + fileName)) {
						btnDownload.setText("已下载,目录：" + OssFileManager.downloadDir + fileName);
					} else {
						btnDownload.setOnClickListener(new CheckResultClickListener(this, btnDownload, bean, fileName));
					}
				} else if (btnDownload != null) {
					btnDownload.setVisibility(View.GONE);
				}
				
				RatingBar ratingBar = (RatingBar) itemCheck.findViewById(R.id.rb_star);
				// The score string becomes the star count, e.g. "3.5" shows three and a half
				// stars.
				if (StringUtils.isNotEmpty(bean.getScore())) { // 评分不为空的情况
					ratingBar.setRating(Float.parseFloat(bean.getScore()));
				}
				// The bar is read-only when the homework type is "2" or the item's checkstatus is
				// not "2"; only otherwise does a change reach HomeworkRatingListener.
				if ((StringUtils.isNotEmpty(homework.getHomeworktype()) && "2".equals(homework.getHomeworktype())) ||
						!"2".equals(bean.getCheckstatus())) {
					ratingBar.setClickable(false);
					ratingBar.setIsIndicator(true);
				} else {
					ratingBar.setOnRatingBarChangeListener(new HomeworkRatingListener(this, bean));
				}
				itemContainer.addView(itemCheck);
			}
		}
	}

	/**
	 * Converts milliseconds to mm:ss and drops the part below one second, e.g. 125400 gives 125 s,
	 * so 2 min 5 s and "02:05"; minutes are not capped, so 3600000 gives "60:00".
	 */
	String formatDuration(int duration) {
		int total = duration / 1000;
		int minute = total / 60;
		int second = total % 60;
		String minuteStr = minute < 10? "0" + minute : "" + minute;
		String secondStr = second < 10? "0" + second : "" + second;
		return minuteStr + ":" + secondStr;
	}

	/**
	 * Posts the login key, the robot's eggid, the detail id and the score; string concatenation
	 * turns 4f into "4.0". InspectRecordDetailScoreCallback handles the reply.
	 */
	final void submitScore(HomeworkDetailBean detail, float score) {
		Map<String, String> params = new HashMap<>();
		params.put("loginkey", UserPrefs.getInstance().getLoginKey());
		params.put("eggid", robot.getEggid());
		params.put("detailid", detail.getDetailid());
		params.put("score", score + "");

		postEncryptedMap(false, true, "userctrlegg", "submitScore", params, new InspectRecordDetailScoreCallback(this));
	}
}
