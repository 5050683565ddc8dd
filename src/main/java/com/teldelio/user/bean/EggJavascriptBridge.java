/*
 * Receives calls from JavaScript in a WebView hosted by EggWebviewActivity and answers them with
 * native work. That work covers closing the page, DES encoding and decoding through DesUtils,
 * reading the robot's egg id and the stored teacher id and login key, opening native edit,
 * inspection, settings and video-call screens, sending orders to the egg through MessageSender,
 * and starting TimerService. The two upload entry points parse course or guide JSON with Gson and
 * walk its nested lists. They pass each resource entry and its first child to upload, which swaps
 * local media paths for OSS object URLs in place, and they return the tree serialized again. Many
 * methods read activity.robot, and setBackButtonState writes activity.ready, so the bridge shares
 * that state with its host.
 */
package com.teldelio.user.bean;

import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.sys.TimerService;
import com.teldelio.user.ui.CourseEditActivity;
import com.teldelio.user.ui.DramaEditActivity;
import com.teldelio.user.ui.EggWebviewActivity;
import com.teldelio.user.ui.InspectHomeworkActivity;
import com.teldelio.user.ui.NVideoCallActivity;
import com.teldelio.user.ui.SettingsActivity;
import com.teldelio.user.ui.TInspectHomeworkActivity;
import com.teldelio.user.ui.TaskEditActivity;
import com.teldelio.user.ui.TimePlanTaskEditActivity;
import com.teldelio.user.utils.DesUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.OrderParser;
import com.teldelio.user.utils.OssFileManager;
import com.teldelio.user.utils.UserPrefs;

import java.util.List;

/**
 * webview和javascript交互
 */
public class EggJavascriptBridge {
	/**
	 * Host activity, set once in the constructor; it serves as the Context for intents, services
	 * and toasts and as the source of robot and ready.
	 */
	private EggWebviewActivity activity;
	private WebView webView;

	public EggJavascriptBridge(EggWebviewActivity activity, WebView webView) {
		this.activity = activity;
		this.webView = webView;
	}

	// js调用的方法必须要加上这个注解
	@JavascriptInterface
	public void back() {
		// Finishing the host activity closes the page along with it.
		activity.finish();
	}

	/**
	 * 调试方法,webview做逻辑时，打印一些重要数据用
	 * 
	 * @param data
	 */
	@JavascriptInterface
	public void consoleData(String data) {
		LogUtils.printLong("result=", data);
	}

	/**
	 * js把返回的加密数据进行解密，在安卓端进行解密
	 * 
	 * @param data
	 */
	@JavascriptInterface
	public String decode(String data) {
		String result = DesUtils.decrypt(data);
		return result;
	}

	/**
	 * js把要访问的秘密数据加密后返回回去
	 * 
	 * @param data
	 * @return
	 */
	@JavascriptInterface
	public String encode(String data) {
		String result = DesUtils.encrypt(data);
		LogUtils.error("native-encode-", "after encode value=" + result);
		return result;
	}

	/**
	 * 获取当前蛋的id
	 * 
	 * @return
	 */
	@JavascriptInterface
	public String getEggId() {
		// Requires activity.robot to be set before JavaScript calls this, otherwise getEggid is
		// invoked on null.
		return activity.robot.getEggid();
	}

	/**
	 * 获取教师登录的秘钥
	 * 
	 * @return
	 */
	@JavascriptInterface
	public String getLoginKey() {
		return UserPrefs.getInstance().getLoginKey();
	}

	/**
	 * 与蛋进行交互的语言，转换为人类可读的格式显示
	 * 
	 * @param data
	 * @return
	 */
	@JavascriptInterface
	public String getOrderDesc(String data) {
		Gson gson = new Gson();
		// OrderParser turns the raw order into a Java object and Gson turns that into JSON,
		// because a bridge method can only hand strings and primitives back to JavaScript.
		String result = gson.toJson(OrderParser.parseOrder(data));
		LogUtils.error("==order desc==", result);
		return result;
	}

	/**
	 * 获取教师登录的id
	 * 
	 * @return
	 */
	@JavascriptInterface
	public String getTeacherId() {
		return UserPrefs.getInstance().getTeacherId();
	}

	/**
	 * 跳转到原生的编辑页
	 * 
	 * @param courseDetail
	 */
	@JavascriptInterface
	public void jumpToNativeCourseEdit(final String courseDetail, final String index) {
		// The course JSON is rebuilt as a CourseBean and sent as an extra, with the index string
		// unchanged and the robot under "obj". Course, drama and time-plan editing all use request
		// code 101, so their results reach the activity under the same code.
		Intent intent = new Intent(activity, CourseEditActivity.class);
		Gson gson = new Gson();
		CourseBean course = gson.fromJson(courseDetail, CourseBean.class);
		intent.putExtra("courseDetail", course);
		intent.putExtra("index", index);
		intent.putExtra("obj",activity.robot);
		activity.startActivityForResult(intent, 101);
	}

	/**
	 * 跳转到原生的编辑剧本页
	 * 
	 * @param courseDetail
	 */
	@JavascriptInterface
	public void jumpToNativeDramaEdit(final String courseDetail, final String index) {
		// Same extras and request code as jumpToNativeCourseEdit; only the target screen differs.
		Intent intent = new Intent(activity, DramaEditActivity.class);
		Gson gson = new Gson();
		CourseBean course = gson.fromJson(courseDetail, CourseBean.class);
		intent.putExtra("courseDetail", course);
		intent.putExtra("index", index);
		intent.putExtra("obj",activity.robot);
		activity.startActivityForResult(intent, 101);
	}

	/**
	 * 跳转到原生的作业检测页面
	 */
	@JavascriptInterface
	public void jumpToNativeHomeworkPage() {
		// The inspection screens receive the robot under "robot_obj", while the edit screens
		// receive it under "obj".
		Intent intent = new Intent(activity, InspectHomeworkActivity.class);
		intent.putExtra("robot_obj", activity.robot);
		activity.startActivity(intent);
	}

	/**
	 * 跳转到原生的设置页
	 */
	@JavascriptInterface
	public void jumpToNativeSettingPage() {
		Intent intent = new Intent(activity, SettingsActivity.class);
		// Only the robot's hxusername is passed, not the robot object.
		intent.putExtra("hxusername",activity.robot.getHxusername());
		activity.startActivity(intent);
	}

	/**
	 * 跳转到原生的编辑页面
	 */
	@JavascriptInterface
	public void jumpToNativeTaskEditPage(String taskId) {
		Intent intent = new Intent(activity, TaskEditActivity.class);
		intent.putExtra("obj", activity.robot);
		// taskId is forwarded as given, and this screen is started without a request code, unlike
		// the course edits.
		intent.putExtra("taskId", taskId);
		activity.startActivity(intent);
	}

	/**
	 * 跳转到原生的作业检测页面(教师原则调用)
	 */
	@JavascriptInterface
	public void jumpToNativeTeacherHomeworkPage() {
		Intent intent = new Intent(activity, TInspectHomeworkActivity.class);
		intent.putExtra("robot_obj", activity.robot);
		activity.startActivity(intent);
	}

	/**
	 * 跳转到原生的移动端编辑页
	 * 
	 * @param courseDetail
	 */
	@JavascriptInterface
	public void jumpToNativeTimePlanEdit(final String courseDetail, final String index) {
		// Same as jumpToNativeCourseEdit apart from the target screen.
		Intent intent = new Intent(activity, TimePlanTaskEditActivity.class);
		Gson gson = new Gson();
		CourseBean course = gson.fromJson(courseDetail, CourseBean.class);
		intent.putExtra("courseDetail", course);
		intent.putExtra("index", index);
		intent.putExtra("obj",activity.robot);
		activity.startActivityForResult(intent, 101);
	}

	/**
	 * 提供js调用的给蛋发指令动作
	 * 
	 * @param command
	 */
	@JavascriptInterface
	public void sendOrderToEgg(String orderType, String command) {
		LogUtils.error("---->sendOrderToEgg-orderType<--------", orderType);
		LogUtils.error("---->sendOrderToEgg-json<--------", command);
		LogUtils.error("---->sendOrderToEgg-hxusername<--------", activity.robot.getHxusername());
		// The robot's hxusername is the recipient handed to MessageSender; orderType and command
		// are passed through unchanged.
		MessageSender.sendOrderMessage(orderType, command, activity.robot.getHxusername());
	}

	/**
	 * 设置返回按钮状态
	 * 
	 * @param state
	 */
	@JavascriptInterface
	public void setBackButtonState(final String state) {
		// Null or empty input leaves ready untouched; "1" sets it true, and any other text, such
		// as "0" or "true", sets it false.
		if (StringUtils.isNotEmpty(state)) {
			if ("1".equals(state))activity.ready = true;
			else 
				activity.ready = false;
		}
	}

	@JavascriptInterface
	public String showToast(String toast) {
		// Logs the text and shows it as a long toast, then returns a fixed JSON text that does not
		// depend on the argument.
		Log.e("来自html端的打印", "内容是：" + toast);
		Toast.makeText(activity, "来自html端的打印,内容是：" + toast, Toast.LENGTH_LONG).show();
		String talk = "{\"hid\":\"05d5ff393237544157247203\",\"inspectionResult\":\"合格\",\"phone\":\"00000000000\",\"loginkey\":\"LOGIN_KEY_PLACEHOLDER\",\"inspectionUser\":\"测试员\",\"content\":\"[{\\\"inspectionItem\\\":\\\"摄像头\\\",\\\"inspectionResult\\\":\\\"合格\\\"},{\\\"inspectionItem\\\":\\\"麦克风\\\",\\\"inspectionResult\\\":\\\"合格\\\"},{\\\"inspectionItem\\\":\\\"喇叭\\\",\\\"inspectionResult\\\":\\\"合格\\\"},{\\\"inspectionItem\\\":\\\"拍照\\\",\\\"inspectionResult\\\":\\\"合格\\\"},{\\\"inspectionItem\\\":\\\"电量检测\\\",\\\"inspectionResult\\\":\\\"合格\\\"},{\\\"inspectionItem\\\":\\\"呼吸灯颜色\\\",\\\"inspectionResult\\\":\\\"合格\\\"},{\\\"inspectionItem\\\":\\\"屏幕\\\",\\\"inspectionResult\\\":\\\"合格\\\"},{\\\"inspectionItem\\\":\\\"蛋壳运动\\\",\\\"inspectionResult\\\":\\\"合格\\\"},{\\\"inspectionItem\\\":\\\"红外前\\\",\\\"inspectionResult\\\":\\\"合格\\\"},{\\\"inspectionItem\\\":\\\"红外后\\\",\\\"inspectionResult\\\":\\\"合格\\\"},{\\\"inspectionItem\\\":\\\"离地\\\",\\\"inspectionResult\\\":\\\"合格\\\"},{\\\"inspectionItem\\\":\\\"蛋壳游戏\\\",\\\"inspectionResult\\\":\\\"合格\\\"},{\\\"inspectionItem\\\":\\\"呼吸灯按键\\\",\\\"inspectionResult\\\":\\\"合格\\\"},{\\\"inspectionItem\\\":\\\"顶部按键\\\",\\\"inspectionResult\\\":\\\"合格\\\"},{\\\"inspectionItem\\\":\\\"左侧按键\\\",\\\"inspectionResult\\\":\\\"合格\\\"},{\\\"inspectionItem\\\":\\\"右侧按键\\\",\\\"inspectionResult\\\":\\\"合格\\\"},{\\\"inspectionItem\\\":\\\"线充\\\",\\\"inspectionResult\\\":\\\"合格\\\"},{\\\"inspectionItem\\\":\\\"座充\\\",\\\"inspectionResult\\\":\\\"合格\\\"},{\\\"inspectionItem\\\":\\\"外观\\\",\\\"inspectionResult\\\":\\\"合格\\\"}]\",\"eggid\":\"test0777190626000008\",\"SpecEggClientType\":\"2\",\"timestamp\":\"1576464587593\"}\n";
		return talk;
	}

	/**
	 * 开始计时
	 * 
	 * @param time
	 * @param type
	 * @param task
	 * @param endHint
	 */
	@JavascriptInterface
	public void startTimer(long time, int type, String task, String endHint) {
		LogUtils.error("=============", "startTimer");
		Intent intent = new Intent(activity, TimerService.class);
		// The four values go out as typed extras (time as long, type as int, the rest as strings),
		// so TimerService must read them with matching keys and types.
		intent.putExtra("time", time);
		intent.putExtra("type", type);
		intent.putExtra("task", task);
		intent.putExtra("endHint", endHint);
		activity.startService(intent);
	}

	/**
	 * 启动视频通话
	 */
	@JavascriptInterface
	public void startVideoCall(String eggId, String hxUserName) {
		// eggId goes under "username" and hxUserName under "nickname", with isComingCall false;
		// request code 2 keeps this result apart from the edit screens' 101.
		activity.startActivityForResult(new Intent(activity, NVideoCallActivity.class).putExtra("username", eggId)
				.putExtra("nickname", hxUserName).putExtra("isComingCall", false),
				2);
	}

	@JavascriptInterface
	public String submitFromWeb() {
		// Only logs and always returns an empty string.
		Log.e("来自html端的打印", "内容是：" + "submitFromWeb");
		return "";
	}

	/**
	 * 上传文件到OSS
	 * @return
	 */
	@JavascriptInterface
	public String uploadResourceToAliyunForGuide(String json) {
		LogUtils.error("接收到的json：", json);
		// Empty input returns an empty string; a guide whose roundList StringUtils.isNotEmpty
		// rejects is returned as the original text, not re-serialized.
		if (StringUtils.isEmpty(json)){
			return "";
		}else {
			Gson gson = new Gson();
			Guide guide = gson.fromJson(json, Guide.class);
			if (StringUtils.isNotEmpty(guide.getRoundList())) {
				List<GuideRound> roundList = guide.getRoundList();
				// Each round's replies and each reply's action list are walked, and lists that
				// isNotEmpty rejects are skipped. For example, one round with one reply holding
				// two actions, each with one child, leads to four upload calls.
				for (GuideRound round : roundList) {
					if (StringUtils.isNotEmpty(round.getReplyList())){
						List<GuideRoundReply> replyList = round.getReplyList();
						for (GuideRoundReply reply : replyList) {
							if (StringUtils.isNotEmpty(reply.getActionList())) {
								List<CourseGroupItemBean> itemList = reply.getActionList();
								for (CourseGroupItemBean item : itemList) {
									upload(item);
									if (StringUtils.isNotEmpty(item.getChild())){
										// Only the first child is uploaded; further children and
										// their descendants keep whatever content they had.
										CourseGroupItemBean child=item.getChild().get(0);
										upload(child);
									}
								}
							}
						}
					}
				}
			}else return json;
			// Built from the modified beans, so it carries the new URLs, but any JSON fields the
			// bean classes do not declare are lost in the Gson round trip.
			LogUtils.error("返回的json:", gson.toJson(guide));
			return gson.toJson(guide);
		}
	}
	/**
	 * 上传文件到OSS
	 * @return
	 */
	@JavascriptInterface
	public String uploadResourceToAliyun(String json) {
		LogUtils.error("接收到的json：", json);
		// Same rules as the guide variant: empty input gives an empty string, and a course whose
		// detail list isNotEmpty rejects comes back as the original text.
		if (StringUtils.isEmpty(json)){
			return "";
		} else {
			Gson gson = new Gson();
			CourseBean course = gson.fromJson(json, CourseBean.class);
			if (StringUtils.isNotEmpty(course.getDetailList())) {
				List<CourseGroupBean> itemList = course.getDetailList();
				// Each group's resource list is walked, uploading every entry and the first child
				// of each.
				for (CourseGroupBean item : itemList) {
					if (StringUtils.isNotEmpty(item.getResourseList())){
						List<CourseGroupItemBean> list = item.getResourseList();
						for (CourseGroupItemBean bean : list) {
							upload(bean);
							if (StringUtils.isNotEmpty(bean.getChild())){
								CourseGroupItemBean child=bean.getChild().get(0);
								upload(child);
							}

						}
					}
				}
			}else{
				return json;
			}
			LogUtils.error("返回的json:", gson.toJson(course));
			return gson.toJson(course);
		}
	}

	/**
	 * Acts only on items with a non-empty resourseType; a non-numeric type makes parseInt throw
	 * NumberFormatException out of this method and out of the JavaScript-facing caller.
	 */
	public void upload(final CourseGroupItemBean item){
		if (StringUtils.isNotEmpty(item.getResourseType())) {
			int resourseType = Integer.parseInt(item.getResourseType());
			String result = item.getResourseInfo();
			// Types 2, 3, 4 and 9 are the only ones uploaded; items of any other type are left
			// untouched.
			if (resourseType == 2 || resourseType == 3 || resourseType == 4 || resourseType == 9) {
				if (StringUtils.isNotEmpty(result)) {
					if (result.contains("http://") || result.contains("https://")) {
						//网络返回，不处理
					} else {
						//本地路径，上传到阿里云
						OssFileManager.UploadRequest request = OssFileManager.UploadRequest.create();
						request.setCategory("app");
						String dir = "video";
						// The folder follows the type: 2 gives "video", 3 and 9 give "image", 4
						// gives "audio". For example, type "9" with "/sdcard/a.png" goes under
						// "image"; the initial "video" is overwritten in every branch.
						if (resourseType == 2) {
							dir = "video";
						} else if (resourseType == 3 || resourseType == 9) {
							dir = "image";
						} else {
							dir = "audio";
						}
						// The folder name is set as the request's user id, alongside category
						// "app" and the entry's resourseName as the file name.
						request.setUserId(dir);
						request.setFilePath(result);
						request.setFileName(item.getResourseName());
						request.setSync(true);
						request.setPrefixDate(true);
						// A one-element array, because the anonymous callback can only capture
						// effectively final locals yet must record a failure.
						final boolean[] uploadFailed = new boolean[1];
						request.setCompletedCallback(new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
							// Sets the failure flag before logging whichever of the two exceptions
							// is non-null; either one may be null.
							@Override
							public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
								// Request exception
								uploadFailed[0] = true;
								if (clientException != null) {
									// Local exception, such as a network exception
									clientException.printStackTrace();
								}
								if (serviceException != null) {
									// Service exception
									Log.e("ErrorCode", serviceException.getErrorCode());
									Log.e("RequestId", serviceException.getRequestId());
									Log.e("HostId", serviceException.getHostId());
									Log.e("RawMessage", serviceException.getRawMessage());
								}
							}

							@Override
							public void onSuccess(PutObjectRequest request, PutObjectResult result) {
								Log.d("PutObject", "UploadSuccess");
								Log.d("ETag", result.getETag());
								Log.d("RequestId", result.getRequestId());
							}
						});
						request.upload();
						LogUtils.error("上传的url：", ":" + OssFileManager.getInstance().getObjectUrl(request));
						// The flag is read right after upload() returns, and resourseInfo is
						// replaced only if no failure was recorded, so a failed upload leaves the
						// local path in place.
						if (!uploadFailed[0]) {
							item.setResourseInfo(OssFileManager.getInstance().getObjectUrl(request));
						}
					}
				}
			}
		}
	}
}
