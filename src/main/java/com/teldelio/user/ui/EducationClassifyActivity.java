/*
 * Shows a two-column grid of category cards whose entries are picked by the integer module type
 * passed in the launching intent. onCreate inflates the layout and calls initViews, which first
 * fills classifyItems through loadClassifyItems and only then binds that list to a
 * ClassifyAdapter. initViews also hands this activity to separate listener classes for grid item
 * clicks and the title bar buttons. Each card's image comes either from a remote path or from a
 * bundled drawable, chosen per item in the adapter.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.bean.EducationClassifyBean;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.view.commonview.NTitleBarV2;

import java.util.ArrayList;
import java.util.List;

/**
 * 教育分类 activity
 */
public class EducationClassifyActivity extends BaseActivity implements View.OnClickListener {



    /**
     * Read from the "username" intent extra in initViews; it stays null when the extra is absent.
     */
    String username = null;
    private NTitleBarV2 titleBar;
    private GridView gridView;
    private Button refreshButton;

    /**
     * Rebuilt as a new list on every loadClassifyItems call, and the same instance is given to the
     * adapter, so it must be filled before the adapter is created.
     */
    List<EducationClassifyBean> classifyItems;

    ClassifyAdapter adapter;

    /**
     * Defaults to 1 and is overwritten from the intent; any value other than 1, 2 or 3 leaves the
     * list empty and the grid shows no cards.
     */
    private int moduleType = 1;

    /**
     * Binds each bean to the card layout by setting only its image view.
     */
    class ClassifyAdapter extends BaseListAdapter<EducationClassifyBean> {

        public ClassifyAdapter(Context context, int layoutId, List<EducationClassifyBean> mDatas) {
            super(context, layoutId, mDatas);
        }

        @Override
        public void convert(ViewHolder holder, EducationClassifyBean bean) {
            ImageView imageView = (ImageView) holder.findView(R.id.iv_card_classify);
            //加载喜马拉雅图片
            if (bean.getSourceId() == 2 && !TextUtils.isEmpty(bean.getIconPath())) {
                ImageUtils.loadPicasso(context, bean.getIconPath(), imageView);
            } else {
                imageView.setImageResource(bean.getIconId());
            }
        }
    }

    /**
     * 加载分类
     */
    private void loadClassifyItems() {
        //获取模块类型
        moduleType = getIntent().getIntExtra("moudleType", 1);
        // A fresh list each call, so a repeated call would not append to earlier entries.
        classifyItems = new ArrayList<>();
        // There is no default branch, so an unknown module type simply produces an empty list.
        switch (moduleType) {
            case 1:
                // The list order is the display order in the grid, filled row by row across two
                // columns.
                classifyItems.add(new EducationClassifyBean(4, "古诗词", R.drawable.wiki_img_story, 1, "义方教育", ""));
                classifyItems.add(new EducationClassifyBean(5, "国学", R.drawable.wiki_img_chi, 1, "义方教育", ""));
                classifyItems.add(new EducationClassifyBean(8, "科学", R.drawable.wiki_img_sci, 1, "义方教育", ""));

                classifyItems.add(new EducationClassifyBean(9, "历史", R.drawable.wiki_img_history, 2, "喜马拉雅", ""));
                classifyItems.add(new EducationClassifyBean(39, "人文", R.drawable.wiki_img_hum, 2, "喜马拉雅", ""));
                classifyItems.add(new EducationClassifyBean(40, "国学书院", R.drawable.wiki_img_chi_aca, 2, "喜马拉雅", ""));
                classifyItems.add(new EducationClassifyBean(18, "IT科技", R.drawable.wiki_img_it, 2, "喜马拉雅", ""));
                classifyItems.add(new EducationClassifyBean(7, "健康养生", R.drawable.wiki_img_heal, 2, "喜马拉雅", ""));
                classifyItems.add(new EducationClassifyBean(22, "旅游", R.drawable.wiki_img_travel, 2, "喜马拉雅", ""));
                classifyItems.add(new EducationClassifyBean(34, "诗歌", R.drawable.wiki_img_poem, 2, "喜马拉雅", ""));

                break;

            case 2:
                //娱乐
                classifyItems.add(new EducationClassifyBean(7, "故事", R.drawable.gy_img_story, 1, "义方教育", ""));
                classifyItems.add(new EducationClassifyBean(6, "儿歌", R.drawable.gy_img_child_song, 1, "义方教育", ""));
                classifyItems.add(new EducationClassifyBean(9, "音乐", R.drawable.gy_img_music, 1, "义方教育", ""));

                classifyItems.add(new EducationClassifyBean(3, "有声书", R.drawable.gy_img_book, 2, "喜马拉雅", ""));
                classifyItems.add(new EducationClassifyBean(2, "歌曲", R.drawable.gy_img_song, 2, "喜马拉雅", ""));
                classifyItems.add(new EducationClassifyBean(4, "娱乐", R.drawable.gy_img_ent, 2, "喜马拉雅", ""));
                classifyItems.add(new EducationClassifyBean(12, "相声评书", R.drawable.gy_img_talk, 2, "喜马拉雅", ""));
                classifyItems.add(new EducationClassifyBean(29, "3D体验馆", R.drawable.gy_img_3d, 2, "喜马拉雅", ""));
                classifyItems.add(new EducationClassifyBean(28, "脱口秀", R.drawable.gy_img_talk_show, 2, "喜马拉雅", ""));
                classifyItems.add(new EducationClassifyBean(15, "广播剧", R.drawable.gy_img_radio, 2, "喜马拉雅", ""));
                classifyItems.add(new EducationClassifyBean(16, "戏曲", R.drawable.gy_img_opera, 2, "喜马拉雅", ""));
                classifyItems.add(new EducationClassifyBean(17, "电台", R.drawable.gy_img_fm, 2, "喜马拉雅", ""));
                classifyItems.add(new EducationClassifyBean(23, "电影", R.drawable.gy_img_film, 2, "喜马拉雅", ""));

                break;

            case 3:

                classifyItems.add(new EducationClassifyBean(10, "小学语文朗读", R.drawable.icon_yuwen, 1, "义方教育", ""));
                classifyItems.add(new EducationClassifyBean(11, "小学同步辅导", R.drawable.icon_yuwentongbu, 1, "义方教育", ""));
                classifyItems.add(new EducationClassifyBean(12, "英语分级阅读", R.drawable.icon_english_level, 1, "义方教育", ""));
                classifyItems.add(new EducationClassifyBean(13, "自然拼读", R.drawable.icon_ziranpindu, 1, "义方教育", ""));
                classifyItems.add(new EducationClassifyBean(14, "小学音乐课", R.drawable.icon_xiaoxue_music, 1, "义方教育", ""));
                classifyItems.add(new EducationClassifyBean(15, "科学STEM", R.drawable.icon_kexue_stem, 1, "义方教育", ""));
                classifyItems.add(new EducationClassifyBean(16, "育儿", R.drawable.icon_yuer, 1, "义方教育", ""));

                classifyItems.add(new EducationClassifyBean(3, "幼儿英语", R.drawable.icon_shaoer_english, 1, "义方教育", ""));

                // These entries share one placeholder drawable, which is shown only if their
                // non-empty image path is skipped by the check in convert.
                classifyItems.add(new EducationClassifyBean(38, "英语", R.drawable.logo_eggrobot, 2, "喜马拉雅", "http://fdfs.xmcdn.com/group30/M04/EA/46/wKgJXll1x22wdBYDAAAKUtEa94A171.jpg"));
                classifyItems.add(new EducationClassifyBean(13, "教育培训", R.drawable.logo_eggrobot, 2, "喜马拉雅", "http://fdfs.xmcdn.com/group30/M05/36/F0/wKgJXll4Uo6hdhMxAAANVvij5Sg120.jpg"));
                classifyItems.add(new EducationClassifyBean(46, "畅销书", R.drawable.logo_eggrobot, 2, "喜马拉雅", "http://fdfs.xmcdn.com/group32/M04/51/7F/wKgJS1oJNHrQoJHoAAAGf1OdF7E701.png"));
                classifyItems.add(new EducationClassifyBean(6, "儿童", R.drawable.logo_eggrobot, 2, "喜马拉雅", "http://fdfs.xmcdn.com/group31/M09/76/A6/wKgJX1l1wDuyUGxNAAAJivJVdWc240.jpg"));
                classifyItems.add(new EducationClassifyBean(32, "小语种", R.drawable.logo_eggrobot, 2, "喜马拉雅", "http://fdfs.xmcdn.com/group30/M04/03/80/wKgJXll2sR2Q6r8oAAASDChKBOo157.jpg"));

                break;
        }

    }

    /**
     * The order matters: the items are loaded first because the adapter below wraps classifyItems
     * directly, and findViewById only works after onCreate has set the content view.
     */
    private void initViews() {
        loadClassifyItems();
        username = getIntent().getStringExtra("username");
        gridView = (GridView) findViewById(R.id.gv_amuse_classify);
        titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);//顶部标题
        refreshButton = (Button) findViewById(R.id.btn_robots_network_refresh);//刷新网络
        refreshButton.setOnClickListener(this);

        // Both title bar actions get this activity so their listener classes can reach its state.
        titleBar.setRightClick(new EducationClassifySettingsListener(this));
        titleBar.setRightLeClick(new EducationSearchClickListener(this));
        // The title text comes from the "moudleName" extra and is null when that extra is missing.
        titleBar.setLeftBtnText(getIntent().getStringExtra("moudleName"));

        gridView.setOverScrollMode(GridView.OVER_SCROLL_NEVER);
        gridView.setNumColumns(2);

        //绑定数据
        adapter = new ClassifyAdapter(EducationClassifyActivity.this, R.layout.item_card_amuse_image_classify, classifyItems);
        // The adapter gets the item layout id, so each cell inflates
        // item_card_amuse_image_classify before convert sets its image.
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new EducationClassifyItemClickListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_classify);
        // initViews runs after setContentView because every view lookup in it depends on the
        // inflated layout.
        initViews();
    }
}
