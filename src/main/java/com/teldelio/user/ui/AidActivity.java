/*
 * A form screen with two single-choice pickers, one for sex and one for hospital. onCreate sets
 * the layout, fills the option lists in initData and then binds the views in initViews. Taps on
 * the sex text view or the hospital button reach onClick, which calls the matching show method.
 * That method builds its dialog on first use with the option list and a selection listener, then
 * shows it. The lists must be filled before a picker is first built, which the order in onCreate
 * ensures.
 */
package com.teldelio.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.WeekPickerDialog;
import com.teldelio.user.view.commonview.NTitleBar;

import java.util.ArrayList;
import java.util.List;

public class AidActivity extends BaseActivity implements View.OnClickListener {
    private NTitleBar titleBar;
    TextView sexView;
    Button hospitalView;

    /**
     * Holds one hospital name after initData; the hospital picker is built from this list.
     */
    List<String> hospitalOptions = new ArrayList<>();
    List<String> sexOptions = new ArrayList<>();
    private WeekPickerDialog hospitalPicker = null;
    private WeekPickerDialog sexPicker = null;

    /**
     * Runs once from onCreate; calling it again would append duplicate options to both lists.
     */
    private void initData() {
        hospitalOptions.add("新沂市人民医院");
        sexOptions.add("男");
        sexOptions.add("女");
    }

    private void initViews() {
        titleBar = (NTitleBar) findViewById(R.id.tb_titlebar);
        // The title bar's right-button clicks go to AidBackClickListener, which is given this
        // activity.
        titleBar.setRightClick(new AidBackClickListener(this));

        sexView = (TextView) findViewById(R.id.tv_sex);
        sexView.setOnClickListener(this);

        hospitalView = (Button) findViewById(R.id.btn_hospital);
        hospitalView.setOnClickListener(this);
    }

    /**
     * Created on the first call and kept in the field, so later taps reopen the same dialog with
     * the same listener.
     */
    private void showHospitalPicker() {
        if (hospitalPicker == null) {
            hospitalPicker = new WeekPickerDialog(this, hospitalOptions);
            hospitalPicker.setListener(new AidItemSelectCallback(this));
        }
        hospitalPicker.show();
    }

    private void showSexPicker() {
        if (sexPicker == null) {
            sexPicker = new WeekPickerDialog(this, sexOptions);
            sexPicker.setListener(new AidPickListener(this));
        }
        sexPicker.show();
    }

    @Override
    public void onClick(View v) {
        // Views with any other id fall through without action.
        switch (v.getId()) {
            case R.id.tv_sex:
                showSexPicker();
                break;
            case R.id.btn_hospital:
                showHospitalPicker();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aid);
        // Data first, then views, so both lists are populated before any picker can be opened.
        initData();
        initViews();
    }
}
