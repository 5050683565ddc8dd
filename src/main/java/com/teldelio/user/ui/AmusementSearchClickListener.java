/*
 * Opens NShowSearchResultActivity when the title bar's right button is clicked, passing the static
 * AmusementActivity.username under the "username" extra.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.view.commonview.NTitleBar;

class AmusementSearchClickListener
        implements NTitleBar.RightClickListener {

    final AmusementActivity activity;

    AmusementSearchClickListener(AmusementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity((new Intent(this.activity, NShowSearchResultActivity.class)).putExtra("username", AmusementActivity.username));
    }
}
