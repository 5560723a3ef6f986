/*
 * Hosts the main screen, with a bottom navigation bar over a pager of three fragments, and keeps
 * the two in step. A tab selection moves the pager, and a page change selects the matching tab and
 * retitles the header. The titles list is filled first and then read by index to build the tabs,
 * the fragments and the header, so its order fixes page positions 0 to 2. While the screen lives,
 * a static reference to it is published, and public methods show or hide a loading overlay, set
 * the management tab's badge count, or refresh the home and admin fragments by position.
 */
package com.solretro.bluetooth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.TextBadgeItem;
import com.solretro.bluetooth.admin.AdminFragment;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.base.XMainActivity;
import com.solretro.bluetooth.home.HomeFragment;
import com.solretro.bluetooth.pager.ListPagerAdapter;
import com.solretro.bluetooth.user.UserFragment;
import com.solretro.bluetooth.widget.MaiViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to both the pager and the bottom bar, and each callback drives the other widget, so the
 * two cannot drift apart.
 */
public class MainActivity extends XMainActivity implements ViewPager.OnPageChangeListener, BottomNavigationBar.OnTabSelectedListener {

    @BindView(R.id.viewpager)
    MaiViewPager viewpager;
    /**
     * Position i in this list is the title of tab i and of fragment i, so adding a page means
     * adding to titles, fragments and tabs in the same order.
     */
    List<String> titles = new ArrayList<>();
    List<Fragment> fragments;
    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar bottomNavigationBar;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.id_tv_loading_dialog_text)
    TextView idTvLoadingDialogText;
    @BindView(R.id.loadingDataLayout)
    LinearLayout loadingDataLayout;
    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * toast.
     */
    long lastBackPressTime;
    BottomNavigationItem homeTab, manageTab, mineTab;
    TextBadgeItem badgeItem;
    /**
     * UpdateBadgeTask reads this when it runs, not when it is posted, so only the latest value set
     * is ever displayed.
     */
    int badgeNum = 0;
    /**
     * Set in initData and cleared in onDestroy, so it is null before the first initData and after
     * this screen is destroyed.
     */
    public static MainActivity instance = null;

    /**
     * Created during construction, so posted tasks run on the looper of the thread that built the
     * activity.
     */
    Handler handler = new Handler();

    /**
     * The context is cast to Activity, so a non-activity context throws ClassCastException after
     * the start request is sent; the zero arguments remove the transition animation.
     */
    public static void start(Context context) {
        Intent i = new Intent(context, MainActivity.class);
        context.startActivity(i);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    private void initTitles() {
        // Clearing first stops a repeated initData from appending the titles twice and shifting
        // every index.
        titles.clear();
        titles.add("智能控制");
        titles.add("设备管理");
        titles.add("我的");
    }

    /**
     * Must run after initTitles, because each fragment is built from the title at its own
     * position.
     */
    private void initViewPager() {
        fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance(titles.get(0)));
        fragments.add(AdminFragment.newInstance(titles.get(1)));
        fragments.add(UserFragment.newInstance(titles.get(2)));
        viewpager.setAdapter(new ListPagerAdapter(getSupportFragmentManager(), fragments));
        viewpager.setCanScroll(false);
        viewpager.addOnPageChangeListener(this);
        viewpager.setCurrentItem(0);
        // With 3 titles the limit is 2, so every page is kept rather than destroyed when it is off
        // screen.
        viewpager.setOffscreenPageLimit(titles.size()-1);
    }

    /**
     * Requires initViewPager to have run; position 0 must still hold a HomeFragment or the cast
     * fails.
     */
    public void refreshHome() {
        ((HomeFragment) fragments.get(0)).refreshFromAppData();
    }

    @Override
    public void onTabSelected(int position) {
        // Switches without animation; the pager then calls onPageSelected, which updates the
        // header title.
        viewpager.setCurrentItem(position, false);
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }

    @Override
    public void disloading() {
        loadingDataLayout.setVisibility(View.GONE);
    }

    public void showLoading(String text) {
        idTvLoadingDialogText.setText(text);
        idTvLoadingDialogText.setVisibility(View.VISIBLE);
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike showLoading, this leaves the previous loading text as it was.
     */
    public void showLoadingLayout() {
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    public String getLoadingText() {
        return idTvLoadingDialogText.getText().toString();
    }

    /**
     * Each call posts its own task 500 ms ahead. For example, setBadgeNum(3) followed by
     * setBadgeNum(0) within that time runs two tasks that both show 0.
     */
    public void setBadgeNum(int num) {
        badgeNum = num;
        handler.postDelayed(new UpdateBadgeTask(), 500);
    }

    public class UpdateBadgeTask implements Runnable {
        @Override
        public void run() {
            Log.e("tag", "mTextBadgeItem setBadgeNum=" + badgeNum);
            // initData normally creates the item first, so this branch only matters if it is still
            // null.
            if (badgeItem == null) {
                Log.e("tag", "mTextBadgeItem setBadgeNum_null");
                badgeItem = (TextBadgeItem) ((TextBadgeItem) ((TextBadgeItem) new TextBadgeItem()
                        .setBorderWidth(4)
                        .setBackgroundColorResource(R.color.red_normal)
                        .setAnimationDuration(300)).setText((CharSequence) ("" + badgeNum)).setHideOnSelect(false)).hide(false);
            } else {
                badgeItem.setText((CharSequence) ("" + badgeNum));
                // A count of 0 hides the badge, and any other value, including a negative one,
                // shows it.
                if (badgeNum == 0) {
                    badgeItem.hide(true);
                } else {
                    badgeItem.show(true);
                }
            }
            // The admin fragment is refreshed after every badge update, even when the count is
            // unchanged.
            refreshAdmin();
        }
    }

    /**
     * Like refreshHome, this depends on position 1 holding an AdminFragment.
     */
    public void refreshAdmin() {
        ((AdminFragment) fragments.get(1)).refreshEleCount();
    }

    @OnClick(R.id.title_back_iv)
    public void onfinish() {
        finish();
    }

    /**
     * The home fragment chooses its inner page first, then the pager moves to position 0, which
     * also reselects the home tab and title through onPageSelected.
     */
    public void showHomeItem(int itemPosition) {
        ((HomeFragment) fragments.get(0)).selectPage(itemPosition);
        viewpager.setCurrentItem(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Published before any view setup, so the reference already exists while the tabs and
        // pager are being built.
        instance = this;
        initTitles();
        // Created hidden with no text, so the management tab carries a badge that setBadgeNum can
        // later fill and show.
        if (badgeItem == null) {
            badgeItem = (TextBadgeItem) ((TextBadgeItem) ((TextBadgeItem) new TextBadgeItem()
                    .setBorderWidth(4)
                    .setBackgroundColorResource(R.color.red_normal)
                    .setAnimationDuration(300)).setHideOnSelect(false)).hide();
        }
        titleTv.setText(titles.get(0));
        homeTab = new BottomNavigationItem(R.drawable.ic_tab_home_select, titles.get(0))
                .setInactiveIcon(getResources().getDrawable(R.drawable.ic_tab_home_unselect));
        manageTab = new BottomNavigationItem(R.drawable.ic_tab_manage_select, titles.get(1)).setBadgeItem(badgeItem)
                .setInactiveIcon(getResources().getDrawable(R.drawable.ic_tab_manage_unselect));
        mineTab = new BottomNavigationItem(R.drawable.ic_tab_mine_select, titles.get(2))
                .setInactiveIcon(getResources().getDrawable(R.drawable.ic_tab_mine_unselect));
        bottomNavigationBar
                .addItem(homeTab)
                .addItem(manageTab)
                .addItem(mineTab)
                .setMode(1)
                .setInActiveColor(R.color.bar_unchose)
                .setActiveColor(R.color.bar_chose)
                .setBarBackgroundColor(R.color.white)
                .setFirstSelectedPosition(0)
                .setBackgroundStyle(1)
                .initialise();
        // This activity becomes the bar's listener, so onTabSelected(position) moves the pager.
        bottomNavigationBar.setTabSelectedListener(this);
        // Runs after the bar is initialised and this listener is registered, so the pager's
        // selection callbacks have a ready bar to update.
        initViewPager();
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        cn.droidlover.xdroidmvp.util.Logger.error("yc==onActivityResult", "requestCode=" + requestCode + ";resultCode=" + resultCode);
        // Only the fragment on the current page gets the result; the home fragment is refreshed
        // afterwards on every result.
        fragments.get(viewpager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        refreshHome();
    }

    @Override
    protected void onDestroy() {
        // The check keeps an older instance, destroyed late, from clearing the reference to a
        // newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A second back press within two seconds exits the app
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 10000 ms with last 0 gives a gap above 2000, so the toast shows
            // and last becomes 10000. A press at 11500 gives a gap of 1500 and exits, while a
            // press at 12001 would show the toast again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // Any exception from the app-wide teardown is swallowed, and the finally block
                // still removes every activity.
                try {
                    AppInfo.getIntence().onDestory();
                } catch (Exception e) {
                } finally {
                    removeALLActivity();
                }
            }
            // Returning true consumes the back key, so the default finish never runs; other keys
            // return false without reaching the superclass.
            return true;
        }
        return false;
    }

    /**
     * This method will be invoked when the current page is scrolled, either as part
     * of a programmatically initiated smooth scroll or a user initiated touch scroll.
     *
     * @param position             Position index of the first page currently being displayed.
     *                             Page position+1 will be visible if positionOffset is nonzero.
     * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
     * @param positionOffsetPixels Value in pixels indicating the offset from position.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * This method will be invoked when a new page becomes selected. Animation is not
     * necessarily complete.
     *
     * @param position Position index of the new selected page.
     */
    @Override
    public void onPageSelected(int position) {
        // Keeps the bar and the header in step whenever the page changes, whether the change came
        // from a tab or from code.
        bottomNavigationBar.selectTab(position);
        titleTv.setText(titles.get(position));
    }

    /**
     * Called when the scroll state changes. Useful for discovering when the user
     * begins dragging, when the pager is automatically settling to the current page,
     * or when it is fully stopped/idle.
     *
     * @param state The new scroll state.
     * @see ViewPager#SCROLL_STATE_IDLE
     * @see ViewPager#SCROLL_STATE_DRAGGING
     * @see ViewPager#SCROLL_STATE_SETTLING
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
