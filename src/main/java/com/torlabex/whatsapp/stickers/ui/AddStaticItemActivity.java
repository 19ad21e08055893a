/*
 * Lets the user pick one static image and returns its file path to the caller as the "path" extra
 * with RESULT_OK. An embedded photo fragment does the picking and reports back through
 * onPhotoPicked. The menu offers a web image search or choosing from a pack instead, and both
 * close this screen without a result.
 */
package com.torlabex.whatsapp.stickers.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import com.dalmelia.lib.image.pickup.internal.ui.LibPhotoFragment;

import activity.ToolbarActivity;

import media.UriPathUtils;

import resources.AppIds;
import resources.AppLayouts;
import resources.AppStrings;
import resources.DrawableIds;
import resources.Menus;

public class AddStaticItemActivity extends ToolbarActivity implements LibPhotoFragment.OnPhotoPickedListener {

    @Override
    public void onPhotoPicked(Uri uri) {
        Intent data = new Intent();
        data.putExtra("path", UriPathUtils.getPath(AddStaticItemActivity.this, uri));
        this.setResult(RESULT_OK, data);
        this.finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so closing plays no exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppLayouts.activity_add_static_item);

        setToolbarTitle(AppStrings.add_item);
        getTopBar().setNavigationIcon(DrawableIds.ic_back);

        // After recreation the fragment manager restores the tagged fragment, and only the
        // listener needs re-attaching to the new instance. Returning here keeps a second fragment
        // from being added on top.
        LibPhotoFragment restored = (LibPhotoFragment) getSupportFragmentManager().findFragmentByTag("libPhoto");
        if (restored != null) {
            restored.setOnPhotoPickedListener(this);
            return;
        }

        LibPhotoFragment libPhotoFragment = new LibPhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("selectMediaType", 1);
        libPhotoFragment.setArguments(bundle);
        libPhotoFragment.setOnPhotoPickedListener(this);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(AppIds.fragment_container, libPhotoFragment, "libPhoto");
        transaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(Menus.add_static_item, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the image search in a browser and closes this screen without setting a result.
        if (item.getItemId() == AppIds.search_web) {
            Uri uri = Uri.parse("https://www.google.com/search?tbs=itp:clipart,sur:fc,ic:trans&tbm=isch&sa=1&q=funny&oq=funny");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
            finish();
        }
        // Hands over to the pack list in static mode ("isAnimate" false) and closes this screen.
        if (item.getItemId() == AppIds.select_from_pack) {
            Intent goTelegram = new Intent(this, SelectFromPackListActivity.class);
            goTelegram.putExtra("isAnimate", false);
            goTelegram.addCategory(Intent.CATEGORY_DEFAULT);
            this.startActivity(goTelegram);
            finish();
        }
        // Every item is reported as handled, so none falls through to the superclass.
        return true;
    }

}
