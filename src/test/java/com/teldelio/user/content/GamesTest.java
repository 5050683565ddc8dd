/*
 * Opens the emotion game screen for a robot, picks an emotion, and checks the two orders the
 * screen sends through the chat client: the intro button makes the robot say a prompt, and tapping
 * the emotion picture makes it show an image. It starts no backend, since it does not extend
 * ContentTestBase. It borrows idle and lastOrder from MusicAccountTest, where lastOrder reads the
 * conversation of the chat name it is given.
 */
package com.teldelio.user.content;

import android.content.Intent;
import android.widget.Spinner;

import com.teldelio.user.R;
import com.teldelio.user.ScreenTestBase;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.ui.GameEmotionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.teldelio.user.content.MusicAccountTest.idle;
import static com.teldelio.user.content.MusicAccountTest.lastOrder;
import static org.junit.Assert.assertEquals;

/**
 * Job 5 (games): the emotion game sends the picked emotion's prompt for the robot to say and its
 * picture for the robot to show.
 */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    @Test
    public void emotionGameSendsPromptAndPictureToTheRobot() {
        // Picasso takes its context from this provider, so the provider is set up before a screen
        // that loads pictures is built.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        NRobotBean robot = new NRobotBean();
        robot.setHxusername("egg002hx");
        GameEmotionActivity game = Robolectric.buildActivity(GameEmotionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GameEmotionActivity.class).putExtra("robot_obj", robot)).setup().get();
        ((Spinner) game.findViewById(R.id.sp_emotion)).setSelection(2);
        // Index 2 is the spinner's third entry; idling lets the selection be handled before the
        // buttons are pressed.
        idle();

        ScreenTestBase.click(game.findViewById(R.id.btn_intro));
        idle();
        // lastOrder decrypts both the OrderType attribute and the text body, so the expectation is
        // written in plain text as "type: text".
        assertEquals("order_robotsay: 现在请你找一个生气的表情。", lastOrder("egg002hx"));

        ScreenTestBase.click(game.findViewById(R.id.iv_emotion));
        idle();
        assertEquals("robot_order_play_resource_info: image--http://help.toyvendor.example:7070/photoes/shengqi.png", lastOrder("egg002hx"));
    }
}
