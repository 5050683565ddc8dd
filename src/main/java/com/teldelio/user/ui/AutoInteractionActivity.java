/*
 * Edits a robot's auto-interaction settings: its nature, its role and the auto-talk switch.
 * initViews sets up PopupMenuHelper, reads the robot from the intent, starts each label at the
 * first option of its list and requests the three setting codes. AutoInteractionCallback handles
 * the reply. The labels hold display text chosen from popups, and saveSettings converts them back
 * to codes before posting updateSetting. SaveSettingCallback then compares autoTalkEnabled with
 * the switch to decide whether to notify the robot.
 */
package com.teldelio.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.bean.EggSettingBean;
import com.teldelio.user.common.OptionCodes;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.PopupMenuHelper;
import com.teldelio.user.utils.UserPrefs;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class AutoInteractionActivity extends BaseActivity implements View.OnClickListener {

  TextView natureView;
  TextView roleView;
  ImageButton autoTalkSwitch;

  private Button saveButton;
  EggSettingBean setting;
  NRobotBean robot;

  /**
   * Switch state as last loaded. SaveSettingCallback compares it with the current switch state
   * after a save.
   */
  boolean autoTalkEnabled;
  private Gson gson = null;
  private void requestSettings(){
    Map<String, Object> map = new HashMap<String, Object>();
    map.put("loginkey", UserPrefs.getInstance().getLoginKey());
    map.put("eggid", robot.getEggid());
    // The codes go as a list, which is why this map and the request take Object values.
    map.put("code", Arrays.asList("egg_nature", "egg_role", "auto_interactive"));
    postEncryptedObjectMap(true, true, "userctrl", "getSetting", map, new AutoInteractionCallback(this));
  }

  private void initViews(){
    // PopupMenuHelper is initialised before onClick can open a popup through getInstance.
    PopupMenuHelper.init(this);
    robot = (NRobotBean) getIntent().getSerializableExtra("robot_obj");
    gson = new Gson();
    natureView = (TextView) findViewById(R.id.tv_nature);
    roleView = (TextView) findViewById(R.id.tv_role);
    saveButton = (Button) findViewById(R.id.btn_save);
    autoTalkSwitch = (ImageButton) findViewById(R.id.ib_switch_auto_talk);

    natureView.setOnClickListener(this);
    roleView.setOnClickListener(this);
    saveButton.setOnClickListener(this);
    autoTalkSwitch.setOnClickListener(this);
    // Each label starts at the first option of its list.
    natureView.setText(OptionCodes.moodTypes.get(0));
    roleView.setText(OptionCodes.expertTypes.get(0));
    requestSettings();
  }


  /**
   * saveSettings needs setting to be assigned first, because the codes are stored into it.
   */
  private void saveSettings(){
    Map<String, Object> map = new HashMap<String, Object>();
    // The labels show display text, so OptionCodes.toCode maps each one back to the code in the
    // same list.
    setting.setEgg_nature(OptionCodes.toCode(OptionCodes.moodTypes, natureView.getText().toString()));
    setting.setEgg_role(OptionCodes.toCode(OptionCodes.expertTypes, roleView.getText().toString()));
    setting.setEggId(robot.getEggid());
    map.put("eggid", robot.getEggid());
    map.put("egg_nature", setting.getEgg_nature());
    map.put("egg_role", setting.getEgg_role());
    // The switch's selected state is sent as "1" or "0".
    map.put("auto_interactive", autoTalkSwitch.isSelected() ? "1" : "0");
    map.put("loginkey", UserPrefs.getInstance().getLoginKey());
    postEncryptedObjectMap(true, true, "userctrl", "updateSetting", map, new SaveSettingCallback(this));
  }

  @Override
  public void onClick(View v) {
    switch(v.getId()){
      case R.id.btn_save:
        saveSettings();
        break;
      case R.id.ib_switch_auto_talk:
        // The switch only changes locally; it reaches the server when Save is pressed.
        autoTalkSwitch.setSelected(!autoTalkSwitch.isSelected());
        break;
      case R.id.tv_nature:
        PopupMenuHelper.getInstance().showPopup(natureView, OptionCodes.moodTypes, new AutoInteractionSelectListener(this));
        break;
      case R.id.tv_role:
        PopupMenuHelper.getInstance().showPopup(roleView, OptionCodes.expertTypes, new AutoInteractionSelectListener2(this));
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_auto_interaction);
    initViews();
  }

}
