/*
 * Hosts the sticker tabs in a ViewPager with a TabLayout and a toolbar menu for search, adding a
 * pack from a link, the third-app pack folder, and backup. The hidden-mode setting removes the
 * all-stickers tab, the tab bar and the search item together. onResume opens StickerBackupActivity
 * after 500 ms while the third-app folder holds stickers and the "key_should_show_sticker_back_up"
 * preference is still true. StickerBackupActivity clears that preference on create.
 */
package com.torlabex.whatsapp.stickers.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.tabs.TabLayout;

import analytics.ToastUtil;

import pager.MainPagerAdapter;

import fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import data.PackFolderInfo;
import model.PackFolderType;

import core.AppConfig;
import core.AppContext;
import core.BaseActivity;

import dialog.AddPackDialog;

import util.AppUtils;
import util.ClipboardHelper;
import util.DialogUtils;

import compat.WindowHelper;

import whatsapp.PackRegistry;

import prefs.SharedPrefs;

import res.AppIds;
import res.AppLayouts;
import res.AppStrings;
import res.Menus;
import res.TabTitles;

public class StickersMainActivity extends BaseActivity {

    @BindView
    ViewPager mViewPager;
    @BindView
    TabLayout mTabLayout;
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Insets are applied before super.onCreate and only on SDK levels above 30.
        if (Build.VERSION.SDK_INT > 30) {
            WindowHelper.applyInsets(this);
        }

        super.onCreate(savedInstanceState);
        setContentView(AppLayouts.MAIN_LAYOUT);
        setTitleText(getString(AppStrings.STICKERS_TITLE));

        initFragments();
        // initFragments must run first because the adapter receives the filled list. Depending on
        // hidden mode, the list holds one or two fragments.
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments, getResources().getStringArray(TabTitles.TAB_TITLES));
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        getToolbar().setElevation(0);
        // In hidden mode only MyStickersFragment exists, so the tab bar would offer a single tab
        // and is hidden.
        if (AppContext.getSettings().isHidden()) {
            mTabLayout.setVisibility(View.GONE);
        }

        // Records an analytics event under a fixed feature label each time the screen is created.
        ToastUtil.logEvent(getString(AppStrings.EVENT_NAME), "feature", "表情");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(Menus.MAIN_MENU, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each id is tested on its own, and the method returns true for every item, so no item
        // reaches the superclass handler.
        if (item.getItemId() == AppIds.MENU_SEARCH) {
            openSearch();
        }
        if (item.getItemId() == AppIds.MENU_ADD_PACK) {
            showAddPackDialog();
        }
        if (item.getItemId() == AppIds.MENU_THIRD_APP) {
            openThirdAppPackFolder();
        }
        if (item.getItemId() == AppIds.MENU_BACKUP) {
            startActivity(new Intent(this, StickerBackupActivity.class));
        }

        return true;
    }

    @Override
    protected boolean showTitle() {
        return false;
    }

    @Override
    protected boolean useToolbar() {
        return true;
    }

    @Override
    protected boolean showBackButton() {
        return false;
    }

    @Override
    protected boolean showAds() {
        return false;
    }

    @Override
    protected boolean useEdgeToEdge() {
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Recomputed whenever the menu is prepared. Add-pack needs the storage permission, the
        // third-app entry follows a static flag, and search disappears in hidden mode.
        menu.findItem(AppIds.MENU_ADD_PACK).setVisible(AppUtils.hasPermission(this, AppConfig.Keys.STORAGE_PERMISSION));
        menu.findItem(AppIds.MENU_THIRD_APP).setVisible(PackRegistry.THIRD_APP_ENABLED);
        menu.findItem(AppIds.MENU_SEARCH).setVisible(!AppContext.getSettings().isHidden());
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume while both conditions hold. The preference defaults to true, so the
        // backup screen opens after 500 ms until StickerBackupActivity clears it.
        if (hasBackupData() && SharedPrefs.getBoolean("key_should_show_sticker_back_up", true)) {
            new Handler().postDelayed(() -> {
                openBackupActivity();
            }, 500L);
        }
    }

    private void openBackupActivity() {
        startActivity(new Intent(this, StickerBackupActivity.class));
    }

    /**
     * Returns false when the folder lookup gives null or the folder count is zero.
     */
    private boolean hasBackupData() {
        PackFolderInfo thirdAppFolder = PackRegistry.find(AppContext.getContext(), PackFolderType.THIRD_APP);
        if (thirdAppFolder == null) {
            return false;
        }
        return thirdAppFolder.count > 0;
    }

    private void initFragments() {
        // openSearch reads index 0 as AllStickersFragment. That holds because the fragment is
        // added first, and search is hidden whenever it is skipped.
        if (!AppContext.getSettings().isHidden()) {
            AllStickersFragment mStickersFragment = new AllStickersFragment();
            fragments.add(mStickersFragment);
        }

        MyStickersFragment mMyPacksFragment = new MyStickersFragment();
        fragments.add(mMyPacksFragment);
    }

    private void openSearch() {
        Intent intent = new Intent(this, SearchStickerByNameActivity.class);
        // If the list holds 120 stickers, the first 50 are copied. subList returns a view, so it
        // is copied into a new ArrayList to satisfy the cast below. A null or empty list adds no
        // "data" extra.
        List infos = ((AllStickersFragment) fragments.get(0)).getCurrentStickers();
        if (!CollectionUtils.isEmpty(infos)) {
            // at most 50 items go into the intent
            if (infos.size() > 50) {
                infos = new ArrayList(infos.subList(0, 50));
            }
            intent.putExtra("data", (ArrayList) infos);
        }
        startActivity(intent);
    }

    private void openThirdAppPackFolder() {
        startActivity(new Intent(this, ThirdAppPackFolderActivity.class));
    }

    private void showAddPackDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(AppStrings.ADD_PACK_TITLE);
        View contentView = LayoutInflater.from(this).inflate(AppLayouts.ADD_PACK_LAYOUT, null);
        EditText editText = contentView.findViewById(AppIds.ADD_PACK_INPUT);
        // The input is prefilled only when the clipboard text starts with the sticker-link prefix;
        // otherwise it starts empty.
        String clip = ClipboardHelper.getInstance(this).getText();
        if (!TextUtils.isEmpty(clip) && clip.startsWith("https://t.me/addstickers")) {
            editText.setText(clip);
        }

        builder.setView(contentView);
        builder.setNegativeButton(android.R.string.cancel, null);
        // Confirming with an empty field closes the dialog and does nothing. Any other text is
        // handed to AddPackDialog as-is.
        builder.setPositiveButton(AppStrings.CONFIRM, (dialog, which) -> {
            Editable text = editText.getText();
            if (text == null || TextUtils.isEmpty(text.toString())) {
                return;
            }

            new AddPackDialog(this, text.toString()).show();
        });
        DialogUtils.showDialog(builder);
    }
}
