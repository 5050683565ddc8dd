/*
 * Lists saved run orders, each stored as a JSON string in UserPrefs. The keys come from
 * DanceEditActivity.danceCodes or RoutePlanActivity.runCodeKeys, depending on the "type" intent
 * extra. onCreate reads the type, loads the orders into runOrders, and then builds the list view
 * on that list. Item clicks, long clicks and the title bar's right button go to separate listener
 * classes. A confirmed result for request 3 deletes the order at selectedPosition, and
 * composeCommand turns one saved order into a framed command string through CommandEncoder.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.bean.SaveRunOrderBean;
import com.teldelio.user.utils.CommandEncoder;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBarV2;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class RunCodeListActivity extends BaseActivity {
   private RunCodeListActivity.RunCodeAdapter adapter;
   private ListView listView;
   /**
    * Handed to the adapter in initViews. Deletion removes from this list and then calls
    * refreshItems so the rows follow.
    */
   List<SaveRunOrderBean> runOrders = new ArrayList();
   /**
    * -1 means no row is selected. onActivityResult deletes only when this lies between 0 and size
    * - 1.
    */
   int selectedPosition = -1;
   private NTitleBarV2 titleBar;
   /**
    * Replaced in onCreate by the intent extra. Any value other than "danceEdit", including a null
    * extra, loads the route-plan keys.
    */
   private String type = "runCoder";

   /**
    * 加载本地存储的orders
    */
   private void loadSavedOrders() {
      int i;
      UserPrefs pref;
      String info;
      if ("danceEdit".equals(this.type)) {
         // Keys with an empty saved value are skipped. runOrders therefore holds only filled
         // slots, in key order, so a row position does not match its key index once a slot is
         // empty.
         for(i = 0; i < DanceEditActivity.danceCodes.length; ++i) {
            pref = UserPrefs.getInstance();
            info = pref.getString(this, DanceEditActivity.danceCodes[i], "");
            if (!TextUtils.isEmpty(info)) {
               SaveRunOrderBean order = (new Gson()).fromJson(info, SaveRunOrderBean.class);
               this.runOrders.add(order);
            }
         }
      } else {
         for(i = 0; i < RoutePlanActivity.runCodeKeys.length; ++i) {
            pref = UserPrefs.getInstance();
            info = pref.getString(this, RoutePlanActivity.runCodeKeys[i], "");
            if (!TextUtils.isEmpty(info)) {
               SaveRunOrderBean order = (new Gson()).fromJson(info, SaveRunOrderBean.class);
               this.runOrders.add(order);
            }
         }
      }

   }

   private void initViews() {
      this.titleBar = (NTitleBarV2)this.findViewById(R.id.tb_titlebar);
      this.adapter = new RunCodeListActivity.RunCodeAdapter(this, R.layout.sence_game_item, this.runOrders);
      this.listView = (ListView)this.findViewById(R.id.lv_data);
      this.listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
      this.listView.setDividerHeight(0);
      this.listView.setAdapter(this.adapter);
      this.listView.setOnItemClickListener(new ItemSelectListener(this));
      this.listView.setOnItemLongClickListener(new RunCodeLongClickListener(this));
      this.titleBar.setRightLeClick(new RunCodeExportClickListener(this));
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Request 3 with isDo true confirms deletion of the selected order.
      if (resultCode == RESULT_OK && requestCode == 3 && data.getBooleanExtra("isDo", false) && this.selectedPosition > -1 && this.selectedPosition < this.runOrders.size()) {
         UserPrefs pref = UserPrefs.getInstance();
         // The prefs entry keyed by the order's info value is blanked before the order leaves the
         // list, so it is not loaded again next time.
         pref.putValue(this.runOrders.get(this.selectedPosition).getInfo(), "");
         this.runOrders.remove(this.selectedPosition);
         this.adapter.refreshItems();
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_run_code_list);
      // Must run before loadSavedOrders, which branches on this value.
      this.type = this.getIntent().getStringExtra("type");
      this.loadSavedOrders();
      this.initViews();
   }

   /**
    * Static entry point through which other classes in the package reach composeCommand.
    */
   static String composeCommandOf(RunCodeListActivity activity, SaveRunOrderBean bean) {
      return activity.composeCommand(bean);
   }

   /**
    * Appends the line plus CRLF to the file at path, creating the file if needed. Failures are
    * printed rather than thrown, and the writer is closed in finally when it was opened.
    */
   public static void appendLine(String path, String line) {
      BufferedWriter writer = null;

      try {
         writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path, true)));
         writer.write(line + "\r\n");
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         try {
            if (writer != null) {
               writer.close();
            }
         } catch (IOException e) {
            e.printStackTrace();
         }

      }

   }

   String composeCommand(SaveRunOrderBean save) {
      CommandEncoder encoder = CommandEncoder.getInstance();
      // The orders are encoded with type 0. The sequence number is then taken with type 2, and the
      // body is wrapped in a one-item list because buildFrame takes a list.
      int type = 0;
      String orderBody = encoder.buildMultiListCommand(save.getOrders(), 1, type);
      type = 2;
      List<String> orderlist = new ArrayList();
      orderlist.add(orderBody);
      String number = CommandEncoder.getInstance().nextSequence(type);
      String finalCode = CommandEncoder.getInstance().buildFrame(number, orderlist);
      LogUtils.error(BaseActivity.tag, "单元运动组合命令--->" + finalCode);
      return finalCode;
   }

   class RunCodeAdapter extends BaseListAdapter<SaveRunOrderBean> {
      public RunCodeAdapter(Context context, int layoutId, List<SaveRunOrderBean> items) {
         super(context, layoutId, items);
      }

      @Override
      public void convert(ViewHolder holder, SaveRunOrderBean data) {
         // Each row shows the order's name, its audio name and the audio icon loaded into iv_icon.
         holder.setText(R.id.tv_title, data.getName());
         holder.setText(R.id.tv_content, data.getAudioName());
         ImageView imageView = (ImageView)holder.findView(R.id.iv_icon);
         ImageUtils.loadPicasso(RunCodeListActivity.this, data.getAudioIcon(), imageView);
      }
   }
}
