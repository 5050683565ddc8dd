/*
 * Opens the product inspection screen for the robot the popup currently holds, passing its chat
 * username and the whole robot object, then closes the popup.
 */
package com.teldelio.user.utils;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.ui.ProductInspectionActivity;

class ProductInspectionClickListener implements View.OnClickListener {
    final RobotPopup popup;
    ProductInspectionClickListener(RobotPopup popup) {
        this.popup=popup;
    }

    @Override
    public void onClick(View v) {
        // Reads popup.robot at click time, so it uses whichever robot the most recent show call
        // stored.
        popup.context.startActivity(new Intent(popup.context, ProductInspectionActivity.class)
                .putExtra("username", popup.robot.getHxusername())
                .putExtra("obj", popup.robot));
        popup.popup.dismiss();
    }
}
