/*
 * Shows a fixed list of five scene games and a psychoanalysis entry for the robot passed as the
 * "robot_obj" extra. initViews reads that robot first, because the text colour and later messages
 * depend on it, then fills games and gives them to the list adapter. Clicks go to separate
 * listener classes. After a pause, each onResume shows a progress dialog and sends a scene-game
 * "stop" JSON message to the robot's hxusername, with SceneGameCallback handling the reply.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.bean.GameBean;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.MessageSender;

import java.util.ArrayList;
import java.util.List;

/**
 * 情景游戏
 */
public class SceneGameActivity extends BaseActivity {
   List<GameBean> games = new ArrayList();
   private SceneGameAdapter adapter = null;
   private ListView listView;
   private LinearLayout psychoanalyticLayout;
   private TextView psychoanalyticText;
   NRobotBean robot;
   /**
    * Set in onPause and never cleared here, so every resume after the first pause sends the stop
    * message again.
    */
   boolean paused = false;

   private void initViews() {
      this.robot = (NRobotBean)this.getIntent().getSerializableExtra("robot_obj");
      this.psychoanalyticLayout = (LinearLayout)this.findViewById(R.id.lly_psychoanalytic);
      this.psychoanalyticText = (TextView)this.findViewById(R.id.tv_psychoanalytic);
      // A robot whose roleid is not "0" gets grey text, but the click listener is attached either
      // way.
      if (!"0".equals(this.robot.getRoleid())) {
         this.psychoanalyticText.setTextColor(Color.GRAY);
      }

      this.psychoanalyticLayout.setOnClickListener(new PsychoAnalysisClickListener(this));
      // The order of these entries is the row order that item clicks see. The adapter shows only
      // each bean's name and content.
      this.games.add(new GameBean("了解孩子自控力的小游戏", "挑战自控力游戏1", "", R.drawable.tiaozhan1, R.drawable.zizhili_little, R.drawable.zizhili));
      this.games.add(new GameBean("了解孩子自控力的小游戏", "挑战自控力游戏2", "", R.drawable.tiaozhan2, R.drawable.zizhili_little, R.drawable.zizhili));
      this.games.add(new GameBean("情绪小游戏", "它是什么情绪呢", "", R.drawable.qingxuwz, R.drawable.qingxu_little, R.drawable.qingxu));
      this.games.add(new GameBean("人际交往小游戏", "瑞瑞找到巧克力了吗", "", R.drawable.game_name_qiaokeli, R.drawable.qiaokeli_little, R.drawable.qiaokeli));
      this.games.add(new GameBean("创造力小游戏", "发现好玩的了吗", "", R.drawable.faxianwz, R.drawable.icon_game_haoqi_little, R.drawable.haoqixin));
      this.listView = (ListView)this.findViewById(R.id.lv_data);
      // 2 is View.OVER_SCROLL_NEVER, which turns off the over-scroll glow.
      this.listView.setOverScrollMode(2);
      this.listView.setDividerHeight(0);
      this.adapter = new SceneGameAdapter(this, R.layout.sence_game_item_v2, this.games);
      this.listView.setAdapter(this.adapter);
      this.listView.setOnItemClickListener(new SceneGameItemClickListener(this));
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_sence_game_v2);
      this.initViews();
   }

   @Override
   protected void onPause() {
      super.onPause();
      this.paused = true;
   }

   @Override
   protected void onResume() {
      super.onResume();
      if (this.paused) {
         // The message carries "sceneGame" and "stop" plus a label, and goes out as a
         // "robot_order_sendhx_jsondata" order.
         String sceneGameData = JsonUtils.buildMessage("sceneGame", "stop", "开始情景游戏");
         // Nothing in this class closes the dialog after the send.
         this.showProgressDialog();
         MessageSender.sendOrderMessageWithCallback("robot_order_sendhx_jsondata", sceneGameData, this.robot.getHxusername(), new SceneGameCallback(this));
      }

   }

   class SceneGameAdapter extends BaseListAdapter<GameBean> {
      public SceneGameAdapter(Context context, int layoutId, List<GameBean> public_data) {
         super(context, layoutId, public_data);
      }

      @Override
      public void convert(ViewHolder holder, GameBean data) {
         holder.setText(R.id.tv_title, data.getName());
         holder.setText(R.id.tv_content, data.getContent());
      }
   }
}
