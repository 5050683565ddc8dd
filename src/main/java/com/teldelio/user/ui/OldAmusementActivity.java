/*
 * Shows a menu of four buttons that each open a media list screen for the given user, with "type"
 * and "typeNumber" extras choosing the content. onCreate sets the layout before initView binds the
 * buttons and reads the "username" extra. Every launch intent then carries that username. The two
 * audio buttons open AudioActivity with request code 1. The videos and English buttons open
 * VideosActivity with codes 2 and 3.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;

public class OldAmusementActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Static, so the value last read by any instance is shared. getStringExtra leaves it null when
     * the intent has no "username" extra.
     */
    public static String username="";
    private Button videosButton;
    private Button audiosButton;
    private Button englishButton;
    private Button newYearAudiosButton;
    private void initView() {

        audiosButton = findViewById(R.id.btn_amusement_audios);
        videosButton = findViewById(R.id.btn_amusement_videos);
        englishButton = findViewById(R.id.btn_amusement_english);
        newYearAudiosButton = findViewById(R.id.btn_amusement_audios_new_year);

        audiosButton.setOnClickListener(this);
        videosButton.setOnClickListener(this);
        englishButton.setOnClickListener(this);
        newYearAudiosButton.setOnClickListener(this);
        username = getIntent().getStringExtra("username");
    }
    @Override
    public void onClick(View v) {

        // Both audio buttons send type "audios" and differ only in typeNumber, "0" or "8". They
        // share request code 1, so a result cannot tell them apart by code.
        switch (v.getId()) {
            case R.id.btn_amusement_audios:
                startActivityForResult(
                        new Intent(OldAmusementActivity.this, AudioActivity.class).putExtra("username", username)
                                .putExtra("type", "audios").putExtra("typeNumber", "0"),
                        1);
                break;
            case R.id.btn_amusement_audios_new_year:
                startActivityForResult(
                        new Intent(OldAmusementActivity.this, AudioActivity.class).putExtra("username", username)
                                .putExtra("type", "audios").putExtra("typeNumber", "8"),
                        1);
                break;
            case R.id.btn_amusement_videos:
                startActivityForResult(
                        new Intent(OldAmusementActivity.this, VideosActivity.class).putExtra("username", username).putExtra("type", "videos")
                                .putExtra("typeNumber", "123"),
                        2);
                break;
            case R.id.btn_amusement_english:
                startActivityForResult(
                        new Intent(OldAmusementActivity.this, VideosActivity.class).putExtra("username", username).putExtra("type", "english")
                                .putExtra("typeNumber", "4"),
                        3);
                break;

            case R.id.btn_robots_network_refresh:
                break;

            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_old_amusement);
        // Must run after setContentView, because findViewById can only find views in the inflated
        // layout.
        initView();



    }
}
