/*
 * Popup selection handler that changes a task's media type. When the chosen entry from
 * OptionCodes.mediaTypes differs from the current one, it stores it, clears the description and
 * shows the new type. It then switches between the file-source view and the text content field.
 * Picking the current type again does nothing.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.common.OptionCodes;
import com.teldelio.user.utils.PopupMenuHelper;

class TaskEditTypeSelectListener implements PopupMenuHelper.OnItemSelectListener {
   final TaskEditActivity activity;

   TaskEditTypeSelectListener(TaskEditActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemSelected(int position) {
      if(!this.activity.defaultMediaType.equals(OptionCodes.mediaTypes.get(position))) {
         this.activity.defaultMediaType = OptionCodes.mediaTypes.get(position);
         this.activity.descEdit.setText("");
         this.activity.mediaTypeView.setText(OptionCodes.mediaTypes.get(position));
         // The label is read back from the view and mapped to an index: music 0, video 1, picture
         // 2, action 3, voice 4. Any other label keeps -1.
         String mediaType = this.activity.mediaTypeView.getText().toString();
         int typeIndex = -1;
         switch(mediaType) {
         case "动作":
            typeIndex = 3;
            break;
         case "图片":
            typeIndex = 2;
            break;
         case "视频":
            typeIndex = 1;
            break;
         case "语音":
            typeIndex = 4;
            break;
         case "音乐":
            typeIndex = 0;
            break;
         default:
            break;
         }

         // Indexes 0 to 3 show sourceView with a prompt to pick a file or edit an action, and hide
         // contentEdit. Index -1 matches no case and leaves both views unchanged.
         switch(typeIndex) {
         case 0:
            this.activity.sourceView.setVisibility(View.VISIBLE);
            this.activity.contentEdit.setVisibility(View.GONE);
            this.activity.sourceView.setText("请选择音乐文件");
            return;
         case 1:
            this.activity.sourceView.setVisibility(View.VISIBLE);
            this.activity.contentEdit.setVisibility(View.GONE);
            this.activity.sourceView.setText("请选择视频文件");
            return;
         case 2:
            this.activity.sourceView.setVisibility(View.VISIBLE);
            this.activity.contentEdit.setVisibility(View.GONE);
            this.activity.sourceView.setText("请选择图片文件");
            return;
         case 3:
            this.activity.sourceView.setVisibility(View.VISIBLE);
            this.activity.contentEdit.setVisibility(View.GONE);
            this.activity.sourceView.setText("请编辑动作");
            return;
         // Voice is the only type that uses the typed content field, so here sourceView is hidden
         // and its text cleared.
         case 4:
            this.activity.sourceView.setVisibility(View.GONE);
            this.activity.contentEdit.setVisibility(View.VISIBLE);
            this.activity.sourceView.setText("");
         }
      }

   }
}
