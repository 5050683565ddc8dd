/*
 * Shows a suggestion page whose title bar text and body come from the title and content intent
 * extras. Callers launch it through start, which writes both extras under the same keys that
 * initViews reads, so those keys must be changed together.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.view.commonview.NTitleBarV2;

public class GameSuggestActivity extends BaseActivity {
    private NTitleBarV2 titleBar;
    private TextView contentView;

    public static void start(Context context, String title, String content) {
        context.startActivity(new Intent(context, GameSuggestActivity.class).putExtra("title", title).putExtra("content", content));
    }

    private void initViews() {
        titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
        // The title is shown as the title bar's left button text, not in a separate title view.
        titleBar.setLeftBtnText(getIntent().getStringExtra("title"));
        contentView = (TextView) findViewById(R.id.tv_content);
        contentView.setText(getIntent().getStringExtra("content"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_suggest);
        initViews();
    }
}
