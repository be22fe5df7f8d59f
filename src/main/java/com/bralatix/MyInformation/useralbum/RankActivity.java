/*
 * Hosts two ranking pages in a ViewPager: onCreate builds the fragments at index 0 with Flag 1 and
 * at index 1 with Flag 2, and two tab labels both switch pages and show which page is current.
 * currentPage is 1-based and maps to fragments index currentPage - 1. refreshPage restyles the
 * tabs from it and runs once at creation, with page 1. The add button asks the current fragment to
 * share a screenshot, and any other registered click closes the activity.
 */
package com.bralatix.MyInformation.useralbum;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.rocomo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 里程排行：周排行和总排行两页（RankFragment，参数Flag：1周排行，2总排行）
 */
public final class RankActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Order matters: onClick indexes this list by currentPage - 1, so the weekly page must stay
     * first and the total page second.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    /** 当前页，从1开始 */
    int currentPage = 1;
    /** 当前排行页的消息处理（领取奖励后由对话框发消息） */
    Handler handler;

    private ViewPager viewPager;
    private TextView weekTab;
    private TextView totalTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rank_activity);
        ImageButton backButton = (ImageButton) findViewById(R.id.backBtn);
        backButton.setOnClickListener(this);
        weekTab = (TextView) findViewById(R.id.weekRankTv);
        totalTab = (TextView) findViewById(R.id.totalRankTv);
        weekTab.setOnClickListener(this);
        totalTab.setOnClickListener(this);
        findViewById(R.id.addBtn).setOnClickListener(this);

        fragments.add(newRankFragment(1));
        fragments.add(newRankFragment(2));
        viewPager = (ViewPager) findViewById(R.id.rankViewPager);
        viewPager.setAdapter(new RankPagerAdapter(this, getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(new RankPageChangeListener(this));
        refreshPage();
    }

    private static RankFragment newRankFragment(int flag) {
        RankFragment fragment = new RankFragment();
        Bundle args = new Bundle();
        args.putInt("Flag", flag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 标出当前页的标签
     */
    final void refreshPage() {
        weekTab.setSelected(currentPage == 1);
        totalTab.setSelected(currentPage == 2);
        // Each call restyles both tabs: the selected tab gets the first colour and the other tab
        // the second, so exactly one tab is highlighted for page 1 or 2.
        weekTab.setTextColor(currentPage == 1 ? 0xFFD32F2F : 0xFF757575);
        totalTab.setTextColor(currentPage == 2 ? 0xFFD32F2F : 0xFF757575);
    }

    final void setMessageHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        if (v == weekTab) {
            viewPager.setCurrentItem(0);
        } else if (v == totalTab) {
            viewPager.setCurrentItem(1);
        } else if (v.getId() == R.id.addBtn) {
            ((RankFragment) fragments.get(currentPage - 1)).shareScreenshot();
        } else {
            finish();
        }
    }
}
