/*
 * Receives the result of a request for the robot's image address. A non-empty address is cached in
 * user preferences, and the result is then loaded into the given ImageView with Picasso.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;
import android.widget.ImageView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

class AboutEggrobotLoadCallback implements BaseActivity.RequestCallback {
    final AboutEggrobotActivity activity;
    final ImageView imageView;

    AboutEggrobotLoadCallback(AboutEggrobotActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onSuccess(String result, String msg, String state) {
        LogUtils.error(BaseActivity.tag, "data==" + result);
        if (!TextUtils.isEmpty(result)) {
            // The key is "egg_acc" followed by the robot's egg id, so each robot keeps its own
            // cached address.
            UserPrefs.getInstance().putValue("egg_acc" + activity.robotBean.getEggid(), result);
        }

        // An empty result becomes a null path, which Picasso does not request, so the loading
        // drawable stays as the placeholder.
        RequestCreator requestCreator = Picasso.get().load(TextUtils.isEmpty(result) ? null : result);
        requestCreator.placeholder(R.drawable.image_mr_loading);
        requestCreator.error(R.drawable.image_mr_loading);
        requestCreator.into(imageView);
    }

    @Override
    public void onError(String errormessage) {
        LogUtils.error(BaseActivity.tag, "err==" + errormessage);
    }
}
