/*
 * Screen for choosing the robot's atmosphere light. It offers seven color swatches, an on/off
 * switch and single or random color checkboxes. choseColor keeps exactly one swatch selected and
 * previews its drawable. saveAlarm packs the selected color, the on state and the single-color
 * flag into JSON, and saveLightConfig posts that to the server as the egg's light config. The egg
 * id comes from NRobotDetailActivity's static robot.
 */
package com.teldelio.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public class AtmosphereActivity extends BaseActivity{

  CheckBox ck_single_color;
  CheckBox ck_random_color;

  /**
   * Parallel to colorViewIds: the drawable at index i previews the swatch whose view id is at
   * index i.
   */
  private int[] colorDrawables = new int[] {
          R.drawable.robot_color_00,
          R.drawable.robot_color_01,
          R.drawable.robot_color_02,
          R.drawable.robot_color_03,
          R.drawable.robot_color_04,
          R.drawable.robot_color_05,
          R.drawable.robot_color_06
  };
  private int[] colorViewIds = new int[] {
          R.id.rb_color00,
          R.id.rb_color01,
          R.id.rb_color02,
          R.id.rb_color03,
          R.id.rb_color04,
          R.id.rb_color05,
          R.id.rb_color06
  };

  /**
   * Sized from colorViewIds and filled in initViews, so index i lines up with both arrays.
   */
  private ImageView[] colorViews = new ImageView[colorViewIds.length];
  private ImageView robotColorView;

  private String username = "";
  private boolean lightOpen = false;

  private void initViews(){
    username = getIntent().getStringExtra("username");
    for(int i = 0; i < colorViewIds.length; i++){
      colorViews[i] = (ImageView)findViewById(colorViewIds[i]);
      colorViews[i].setOnClickListener(new AtmosphereColorClickListener(this));
    }
    robotColorView = (ImageView) findViewById(R.id.iv_robot_color);
    // The first swatch starts selected, so a color is already chosen before the user taps one.
    colorViews[0].setSelected(true);
    robotColorView.setImageResource(colorDrawables[0]);
    ck_single_color = (CheckBox) findViewById(R.id.ck_single_color);
    ck_single_color.setOnCheckedChangeListener(new AtmosphereCheckedListener(this));
    ck_random_color = (CheckBox) findViewById(R.id.ck_random_color);
    ck_random_color.setOnCheckedChangeListener(new AtmosphereSwitchListener(this));
  }

  public void choseColor(View view){
    // Defaults to 0, so a view whose id matches no swatch ends up selecting the first swatch. In
    // that case the preview image is not changed.
    int colorIndex = 0;
    for (int i = 0; i < colorViews.length; i++){
      colorViews[i].setSelected(false);
      if (view.getId() == colorViewIds[i]) {
        robotColorView.setImageResource(colorDrawables[i]);
        colorIndex = i;
      }
    }
    colorViews[colorIndex].setSelected(true);
  }

  public void saveLightConfig(String content){
    LogUtils.error(tag, content);
    Map<String, String> map = new HashMap<String, String>();
    map.put("loginkey", UserPrefs.getInstance().getLoginKey());
    map.put("configtype", "light");
    // NRobotDetailActivity.robot must be set before this screen saves, because the egg id is read
    // from it.
    map.put("eggid", NRobotDetailActivity.robot.getEggid());
    map.put("content", content);
    // The light config is sent as configtype "light" under userctrlegg/setconfig.
    // AtmosphereFinishCallback receives this activity to handle the reply.
    postEncryptedMap(true, true, "userctrlegg", "setconfig", map, new AtmosphereFinishCallback(this));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_atmosphere_light);
    initViews();
  }

  public void saveAlarm(View view){
    int colorType = 0;
    for (int i = 0; i < colorViews.length; i++){
      if (colorViews[i].isSelected()){
        // colorType is 1-based, so the third swatch (index 2) is sent as "3". It stays 0 only if
        // no swatch is selected.
        colorType = i + 1;
        break;
      }
    }
    Map<String, String> map = new HashMap<>();
    map.put("colorType", colorType + "");
    map.put("isOpen", lightOpen + "");
    map.put("isSingleColor", ck_single_color.isChecked() + "");
    // Every value is a String, with the booleans written as "true" or "false", before JsonUtils
    // turns the map into the content string.
    saveLightConfig(JsonUtils.mapToJson(map));
  }

  public void switchLight(View view){
    ImageButton btnSwitch = (ImageButton) view;
    // Clicking flips the button's selected state.
    if(btnSwitch.isSelected()){
      btnSwitch.setSelected(false);
    }else{
      btnSwitch.setSelected(true);
    }
    // lightOpen mirrors the button and is what saveAlarm sends as isOpen.
    lightOpen = btnSwitch.isSelected();
  }


}
