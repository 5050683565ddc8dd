package com.teldelio.user.detail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMMessage;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.adapter.ViewPagerFragmentAdapter;
import com.teldelio.user.bean.SyncAlbumBean;
import com.teldelio.user.ui.AmuseAlbumDetailActivity;
import com.teldelio.user.ui.FileSendGifActivity;
import com.teldelio.user.ui.RobotAlbumActivity;
import com.teldelio.user.ui.RobotImagesShowActivity;
import com.teldelio.user.ui.RobotVideoActivity;
import com.teldelio.user.ui.RobotVoiceActivity;
import com.teldelio.user.ui.SearchEduResourceActivity;
import com.teldelio.user.ui.SyncAlbumActivity;
import com.teldelio.user.ui.SyncAlbumFragment;
import com.teldelio.user.ui.SynchronousClassActivity;
import com.teldelio.user.utils.ServerConfig;
import com.teldelio.user.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.ContentCalls;

import static com.teldelio.user.content.BackendListsTest.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 4: the robot's voice, its photos, the images sent to it and the sync class's albums.
 */
@RunWith(RobolectricTestRunner.class)
public class RobotMediaTest extends DetailTestBase {

    /** The robot uploads a photo it took, with its serial and password. */
    private void robotTakesPhoto(String name) throws IOException {
        // Uploads as the robot does: a multipart form with the serial, the password, a file field
        // of "photo", and a few bytes typed image/png as the photo part.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("eggid", EGG).addFormDataPart("pwd", EGG_PWD).addFormDataPart("file", "photo")
                .addFormDataPart("photo", name, RequestBody.create(MediaType.parse("image/png"), new byte[]{(byte) 0x89, 'P', 'N', 'G'}))
                .build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/eggupload").post(body).build()).execute()) {
            // Any status other than 200 fails here, at the seeding step, rather than later in a
            // count.
            assertEquals(200, response.code());
        }
    }

    @Test
    public void voiceIsSavedByTheBackendAndOrderedToTheRobot() {
        NRobotBean robot = logInAndPickRobot();
        // The saved voice reads name-tone-speed-last, so "楠楠-50-55-75" shows a speed of 55 and a
        // tone of 50.
        UserPrefs.getInstance().putValue("robot_voice", "楠楠-50-55-75");
        RobotVoiceActivity voice = start(RobotVoiceActivity.class, new Intent(context, RobotVoiceActivity.class).putExtra("robot_obj", robot));
        assertEquals("语速：55", text(voice, R.id.tv_speed));
        assertEquals("音调：50", text(voice, R.id.tv_tone));

        click(voice.findViewById(R.id.iv_choose_voice));
        // The voice list is a popup window, so find searches its content view for the shown 小新
        // entry.
        click(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "小新"));
        assertEquals("小新", text(voice, R.id.tv_voice_name));
        // Choosing 小新 sets the speed to 80. The order below shows tone 70 with it, while the last
        // field, 75, is kept.
        assertEquals("语速：80", text(voice, R.id.tv_speed));
        click(voice.findViewById(R.id.btn_send));
        waitFor(voice::isFinishing);
        assertEquals("小新", shadowOf(voice).getResultIntent().getStringExtra("robot_voice"));
        // The backend holds the chosen name, its spelling and its speed for the bound robot.
        JsonObject saved = postAsApp("userctrlegg", "getbindegglist", "{}").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("小新", saved.get("egg_pronunciation").getAsString());
        assertEquals("xiaoxin", saved.get("egg_spell").getAsString());
        assertEquals("80", saved.get("egg_speed").getAsString());
        // The order carries name-spelling-tone-speed-last: 小新-xiaoxin-70-80-75. The saved
        // preference drops the spelling but keeps the same order.
        assertTrue(orders(EGG).endsWith("voiceMan: 小新-xiaoxin-70-80-75\n"));
        // the next visit starts from what was sent
        assertEquals("小新-70-80-75", UserPrefs.getInstance().getValue("robot_voice"));
    }

    @Test
    public void thePlusButtonsShownValuesReachTheRobot() {
        NRobotBean robot = logInAndPickRobot();
        UserPrefs.getInstance().putValue("robot_voice", "楠楠-50-55-75");
        RobotVoiceActivity voice = start(RobotVoiceActivity.class, new Intent(context, RobotVoiceActivity.class).putExtra("robot_obj", robot));
        // One click each takes the speed from 55 to 56 and the tone from 50 to 51.
        click(voice.findViewById(R.id.iv_speed_plus));
        click(voice.findViewById(R.id.iv_voice_plus));
        assertEquals("语速：56", text(voice, R.id.tv_speed));
        assertEquals("音调：51", text(voice, R.id.tv_tone));
        click(voice.findViewById(R.id.btn_send));
        waitFor(voice::isFinishing);
        // The order carries exactly the shown values, 51 and 56, with the unchanged voice 楠楠 and
        // 75.
        assertTrue(orders(EGG).endsWith("voiceMan: 楠楠-nannan-51-56-75\n"));
    }

    @Test
    public void duringAVideoCallTheHeadLightIsOrdered_theRobotsRepliesShow() {
        logInAndPickRobot();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.BLUETOOTH);
        // as the control screens open it
        RobotVideoActivity video = start(RobotVideoActivity.class, new Intent(context, RobotVideoActivity.class)
                .putExtra("username", EGG).putExtra("isComingCall", false));
        // Up, up, down give head levels 1, 2 and 1. Each click sends its new level after "head-".
        click(video.findViewById(R.id.btn_head_up));
        click(video.findViewById(R.id.btn_head_up));
        click(video.findViewById(R.id.btn_head_down));
        assertTrue(orders(EGG).endsWith("order_blutooth_head_light: order_blutooth_head_light_head-1\n"
                + "order_blutooth_head_light: order_blutooth_head_light_head-2\n"
                + "order_blutooth_head_light: order_blutooth_head_light_head-1\n"));
        // The light button sends the toggle order light_on_off.
        click(video.findViewById(R.id.btn_light_ctrol));
        assertTrue(orders(EGG).endsWith("orderLight: light_on_off\n"));

        for (String action : new String[]{"com.teldelio.robot.ui_light_on_off", "com.teldelio.robot.ui_camera_change", "com.teldelio.robot.ui_close"}) {
            // The action is passed as the assertion message, so a failure names the exported
            // receiver.
            assertEquals(action, Context.RECEIVER_NOT_EXPORTED, receiverFlags(video, action));
        }
        // A light_on reply switches the button to its turn-off text.
        robotSays(EGG, "com.teldelio.robot.ui_light_on_off", "light_on");
        assertEquals("关闭闪光灯", text(video, R.id.btn_light_ctrol));
        // A ui_close reply from the robot finishes the call with RESULT_OK.
        robotSays(EGG, "com.teldelio.robot.ui_close", "");
        assertTrue(video.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(video).getResultCode());
    }

    @Test
    public void photosTheRobotTookShow_openInTheViewer_selectedOnesAreDeleted() throws IOException {
        NRobotBean robot = logInAndPickRobot();
        // Both uploads happen before the album starts, so its first load sees two photos.
        robotTakesPhoto("a.png");
        robotTakesPhoto("b.png");
        RobotAlbumActivity album = start(RobotAlbumActivity.class, new Intent(context, RobotAlbumActivity.class).putExtra("robot_obj", robot));
        GridView grid = album.findViewById(R.id.gd_album);
        waitFor(() -> grid.getCount() == 2);
        assertEquals(2, grid.getCount());

        // Clicking position 1 opens the viewer, which starts on page 1 of 2.
        grid.performItemClick(null, 1, 1);
        RobotImagesShowActivity viewer = start(RobotImagesShowActivity.class, opened(album, RobotImagesShowActivity.class));
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(2, ((ViewPager) viewer.findViewById(R.id.pager)).getAdapter().getCount());

        // select mode: the newer photo is picked and deleted
        click(album.findViewById(R.id.tb_titlebar).findViewById(R.id.btn_right));
        // In select mode a click picks the photo instead of opening it. Position 0 is the newer
        // photo, b.png.
        grid.performItemClick(null, 0, 0);
        click(album.findViewById(R.id.tb_titlebar).findViewById(R.id.btn_le_right));
        waitFor(() -> grid.getCount() == 1);
        assertEquals(1, grid.getCount());
        // The backend's photo list (page 1, 20 per page) holds only a.png, so the deletion reached
        // the backend and not just the grid.
        List<?> left = postAsApp("userctrlegg", "getphoto", "{\"eggid\":\"" + EGG + "\",\"ptype\":\"0\",\"page\":\"1\",\"counts\":\"20\"}")
                .getAsJsonArray("data").asList();
        assertEquals(1, left.size());
        assertTrue(left.get(0).toString().contains("a.png"));
    }

    @Test
    public void aFailedLoadOfMorePhotosIsAskedForAgainByTheNextPullUp() throws IOException {
        NRobotBean robot = logInAndPickRobot();
        // 21 photos are one more than the first page of 20.
        for (int i = 1; i <= 21; i++) {
            robotTakesPhoto(i + ".png");
        }
        RobotAlbumActivity album = start(RobotAlbumActivity.class, new Intent(context, RobotAlbumActivity.class).putExtra("robot_obj", robot));
        GridView grid = album.findViewById(R.id.gd_album);
        waitFor(() -> grid.getCount() == 20);

        // Nothing listens on port 1 of the loopback address, so the next pull-up fails.
        BaseActivity.serverUrl = "http://127.0.0.1:1/"; // the backend out of reach for one pull-up
        pull(album, grid, -600);
        // The failed load brings up a dialog, and its sure button closes it.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        // Restores the backend address with its trailing slash. The second pull-up requests the
        // failed page again and brings in the 21st photo.
        BaseActivity.serverUrl = ServerConfig.baseUrl + "/";
        pull(album, grid, -600);
        waitFor(() -> grid.getCount() == 21);
        assertEquals(21, grid.getCount());
    }

    @Test
    public void anImageFileIsSentToTheRobot_aGifIsPlayed() throws IOException {
        NRobotBean robot = logInAndPickRobot();
        // mkdirs returns false when the folder already exists, hence the isDirectory check.
        File dir = new File(Environment.getExternalStorageDirectory(), "EggRobotFiles/GIFFiles");
        assertTrue(dir.mkdirs() || dir.isDirectory());
        Files.write(new File(dir, "smile.gif").toPath(), new byte[]{'G', 'I', 'F'});
        // The text file must not be listed: only smile.gif gives the count of 1.
        Files.write(new File(dir, "notes.txt").toPath(), new byte[]{'x'});
        // as the robot's menu opens it
        FileSendGifActivity files = start(FileSendGifActivity.class, new Intent(context, FileSendGifActivity.class)
                .putExtra("robot_obj", robot).putExtra("username", robot.getHxusername()));
        ListView list = files.findViewById(R.id.lv_videos);
        assertEquals(1, list.getCount());

        list.performItemClick(null, 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button sends the file itself. The conversation's last message is then a
        // file message with fileType imageGif.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        List<EMMessage> sent = conversation(EGG);
        EMMessage file = sent.get(sent.size() - 1);
        assertEquals(EMMessage.Type.FILE, file.getType());
        assertEquals("imageGif", file.getStringAttribute("fileType", ""));

        list.performItemClick(null, 0, 0);
        // The positive button instead orders the robot to play the file, by a JSON order whose
        // content is smile.gif.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(orders(EGG).contains("robot_order_play_resource_info_json: "));
        assertTrue(orders(EGG).contains("\"content\":\"smile.gif\""));
    }

    @Test
    public void syncClassAlbumsAreListedByPublisher_anAlbumOpens() {
        NRobotBean robot = logInAndPickRobot();
        // the hub's sync class, its Chinese textbooks
        SynchronousClassActivity classes = start(SynchronousClassActivity.class, new Intent(context, SynchronousClassActivity.class)
                .putExtra("username", robot.getHxusername()).putExtra("moudleType", 3).putExtra("moudleName", "同步课堂").putExtra("robot_obj", robot));
        ((GridView) classes.findViewById(R.id.gv_amuse_classify)).performItemClick(null, 0, 0);
        // Picking the first class opens the sync-album screen. Its pager gets an adapter once the
        // publishers load, two of them here.
        SyncAlbumActivity sync = start(SyncAlbumActivity.class, opened(classes, SyncAlbumActivity.class));
        ViewPager pager = sync.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        // Clicking the 苏教版 tab in the title bar selects the second page.
        click(find(sync.findViewById(R.id.scroll_title_bar), "苏教版"));
        // The pager is measured and laid out by hand, and the looper is idled 300 ms, so the
        // second fragment's view exists before its list is read.
        pager.measure(480, 800);
        pager.layout(0, 0, 480, 800);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        ListView list = ((SyncAlbumFragment) ((ViewPagerFragmentAdapter) pager.getAdapter()).getItem(1)).getView().findViewById(R.id.lv_amusement);
        // That publisher has a single album. Clicking it opens the album detail with album_id
        // 1010.
        waitFor(() -> list.getCount() == 1);
        assertEquals("一年级上同步课文（苏教版）", ((SyncAlbumBean) list.getItemAtPosition(0)).getName());
        list.performItemClick(null, 0, 0);
        assertEquals("1010", opened(sync, AmuseAlbumDetailActivity.class).getStringExtra("album_id"));
    }

    @Test
    public void aFailedPullUpOfSearchedAlbumsIsAskedForAgainByTheNextOne() {
        // Seeds 16 albums, ids 2001 to 2016, each named 识字 plus its number, before login so that
        // the search finds them.
        for (int i = 1; i <= 16; i++) {
            ContentCalls.of(server).album(2000 + i, "识字 " + i, "一年级", "xmly", "语文", "教材", "人教版");
        }
        NRobotBean robot = logInAndPickRobot();
        SynchronousClassActivity classes = start(SynchronousClassActivity.class, new Intent(context, SynchronousClassActivity.class)
                .putExtra("username", robot.getHxusername()).putExtra("moudleType", 3).putExtra("moudleName", "同步课堂").putExtra("robot_obj", robot));
        ((GridView) classes.findViewById(R.id.gv_amuse_classify)).performItemClick(null, 0, 0);
        SyncAlbumActivity sync = start(SyncAlbumActivity.class, opened(classes, SyncAlbumActivity.class));
        // The title bar's right button opens the search screen.
        click(sync.findViewById(R.id.tb_titlebar).findViewById(R.id.btn_le_right)); // 搜索
        SearchEduResourceActivity search = next(sync, SearchEduResourceActivity.class);
        type(search, R.id.et_search_record, "识字");
        click(search.findViewById(R.id.ib_search_record));
        ListView list = search.findViewById(R.id.lv_data);
        // The first search page holds 15 of the 16 matches.
        waitFor(() -> list.getCount() == 15);

        BaseActivity.serverUrl = "http://127.0.0.1:1/"; // the backend out of reach for one pull-up
        pull(search, list, -600);
        // Here the failed load shows the network refresh button instead of a dialog.
        waitFor(() -> search.findViewById(R.id.btn_robots_network_refresh).isShown());
        BaseActivity.serverUrl = ServerConfig.baseUrl + "/";
        // With the backend back, the next pull-up loads page two, whose one album, 识字 16, sits at
        // position 15.
        pull(search, list, -600);
        waitFor(() -> list.getCount() == 16);
        assertEquals(16, list.getCount());
        assertEquals("识字 16", ((SyncAlbumBean) list.getItemAtPosition(15)).getName());
    }
}
