/*
 * Ringtone backup screen that shows the user's account title, subtitle and avatar, plus a cloud
 * switch whose icon follows its checked state. onCreate starts a RingtoneBackupTask in the
 * background and registers eventListener with UserAccountHelper. When no "ringtone" module is
 * registered, it also observes the ringtone and music content URIs through mediaLoadCallback, and
 * onDestroy undoes both registrations. When that module is present, both lifecycle methods call
 * ModuleFallback.handle() instead. clearRingtoneCache follows the same module check.
 */
package com.galvalia.music.base.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvalia.music.base.ui.view.DataItemView;
import com.bumptech.glide.Glide;
import com.mp4mp3.R;
import com.dalmelia.lib.uitls.TaskExecutor;
import com.dalmelia.lib.widget.SettingItemView;


import np.NPFog;

import unnamed.AccountChangeListener;
import unnamed.AvatarTransformation;
import unnamed.BaseToolbarActivity;
import unnamed.ContentObserverManager;
import unnamed.ImageOptions;
import unnamed.ModuleFallback;
import unnamed.ModuleRegistry;
import unnamed.MusicContentUris;
import unnamed.RingtoneBackupClickListener;
import unnamed.RingtoneBackupTask;
import unnamed.RingtoneContentUris;
import unnamed.UserAccountHelper;

public class RingtoneBackupActivity extends BaseToolbarActivity {

    public static final int DEFAULT_MODE = 0;

    public DataItemView titleItem;
    public SettingItemView cloudSwitch;
    public ImageView avatarView;
    public ImageView cloudIcon;
    public TextView titleView;
    public TextView subtitleView;
    public View emptyView;
    public View backupButton;

    /**
     * Kept in a field so that the same instance passed to register in onCreate can be passed to
     * unregister in onDestroy.
     */
    public final RingtoneBackupTask mediaLoadCallback = new RingtoneBackupTask(this, 0);
    /**
     * Held for the same reason: remove() in onDestroy needs the instance that was added.
     */
    public final AccountChangeListener eventListener = new AccountChangeListener();

    public static void clearRingtoneCache() {
        // With no "ringtone" entry this does nothing.
        if (!ModuleRegistry.modules.containsKey("ringtone")) {
            return;
        }

        // getClass() throws NullPointerException if the key is mapped to null, so handle() only
        // runs for a non-null module.
        ModuleRegistry.modules.get("ringtone").getClass();
        ModuleFallback.handle();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114790375));

        titleItem = findViewById(NPFog.d(2114463351));
        cloudSwitch = findViewById(NPFog.d(2114462195));
        ProgressBar openCloudProgress = findViewById(NPFog.d(2114463451));
        avatarView = findViewById(NPFog.d(2114462207));
        cloudIcon = findViewById(NPFog.d(2114462194));
        titleView = findViewById(NPFog.d(2114463185));
        subtitleView = findViewById(NPFog.d(2114462257));
        emptyView = findViewById(NPFog.d(2114462891));

        backupButton = findViewById(NPFog.d(2114463582));
        backupButton.setOnClickListener(new RingtoneBackupClickListener(this, 8));

        setToolbarTitle(R.string.ringtones);
        toolbar.setElevation(0);

        titleItem.setTitle(getString(R.string.ringtones));

        // Sets the icon for the switch's current state first, since the listener only fires on
        // later changes.
        cloudIcon.setImageResource(cloudSwitch.isChecked() ? R.drawable.base_ic_cloud_ok : R.drawable.base_ic_cloud_off);
        cloudSwitch.setOnCheckedChangeListener((v, value) -> {
            cloudIcon.setImageResource(value ? R.drawable.base_ic_cloud_ok : R.drawable.base_ic_cloud_off);
        });

        titleView.setText(UserAccountHelper.getInstance().getTitle());
        subtitleView.setText(UserAccountHelper.getInstance().getSubtitle());

        String avatarUrl = UserAccountHelper.getInstance().getAvatarUrl();
        // With an empty or null URL no load starts, and the view keeps whatever the layout gives
        // it.
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageOptions options = ImageOptions.transformOf(new AvatarTransformation());

            Glide.with(this).load(avatarUrl)
                    .placeholder(R.drawable.music_ic_default_avatar)
                    .apply(options)
                    .into(avatarView);
        }

        // A separate task instance with selector 1, not mediaLoadCallback, which uses selector 0.
        TaskExecutor.execute(new RingtoneBackupTask(this, 1), true);
        UserAccountHelper.getInstance().listeners.add(eventListener);

        if (!ModuleRegistry.modules.containsKey("ringtone")) {
            // 0L is passed with both URIs, and content changes in either table go to
            // mediaLoadCallback.
            ContentObserverManager.getInstance().register(this, mediaLoadCallback, 0L,
                    new Uri[]{RingtoneContentUris.CONTENT_URI, MusicContentUris.CONTENT_URI});
        } else {
            ModuleRegistry.modules.get("ringtone").getClass();
            ModuleFallback.handle();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Takes the same branch as onCreate, so the observer is unregistered only where it was
        // registered.
        if (!ModuleRegistry.modules.containsKey("ringtone")) {
            UserAccountHelper.getInstance().listeners.remove(eventListener);
            ContentObserverManager.getInstance().unregister(this, mediaLoadCallback);
        } else {
            ModuleRegistry.modules.get("ringtone").getClass();
            ModuleFallback.handle();
        }
    }
}
