/*
 * Pages through one user's stories as thumbnail images, keeps a "current/total" counter in step
 * with the pager, and turns the current story into a download request shown in a confirmation
 * dialog. The user arrives serialized in the intent, and the adapter, the counter and the download
 * action all read the same mUser together with the pager's current index.
 */
package com.torlabex.browser.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mp4mp3.R;
import com.torlabex.browser.stories.Stories;
import com.torlabex.download.engine.model.DownloadItem;
import com.torlabex.download.engine.model.MediaFormat;
import com.torlabex.download.engine.model.SourceInfo;
import com.torlabex.download.engine.model.WillDownloadItem;
import com.torlabex.fb.download.ui.dialog.DownloadConfirmDlg;

import base.BaseActivity;

/** One friend's stories (extra "user"), one page each, with the number and a download button. */
public class FBStoryDetailActivity extends BaseActivity {
    @BindView
    ViewPager mViewPager;
    @BindView
    TextView mNumberTV;
    @BindView
    ViewGroup mProgressBarVG;

    private Stories.User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fb_story_detail);
        mUser = (Stories.User) getIntent().getSerializableExtra("user");
        // With no user or no stories there is nothing to page through, so the screen closes before
        // any view setup.
        if (mUser == null || mUser.stories.isEmpty()) {
            finish();
            return;
        }
        setToolbarTitle(mUser.name);
        // Images load through Glide on each page, so the progress overlay is hidden at once.
        mProgressBarVG.setVisibility(View.GONE);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUser.stories.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key object, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                // Only the thumbnail is shown, video stories included; the placeholder fills the
                // image until it loads.
                Glide.with(image).load(mUser.stories.get(position).thumbnail).placeholder(R.drawable.br_story_placeholder).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view that instantiateItem added, so pages the pager drops also leave
                // the container.
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showNumber();
            }
        });
        // Called once directly because the listener does not fire for the initial page.
        showNumber();
    }

    private void showNumber() {
        // The counter is one-based: on the first of three stories it reads "1/3".
        mNumberTV.setText((mViewPager.getCurrentItem() + 1) + "/" + mUser.stories.size());
    }

    @OnClick
    public void onDownloadBtnClicked() {
        // The story on the current page is the one offered for download.
        Stories.Item story = mUser.stories.get(mViewPager.getCurrentItem());
        SourceInfo source = new SourceInfo();
        // The title is the user's name plus the one-based index: the second story gets the name
        // followed by "_2".
        source.title = mUser.name + "_" + (mViewPager.getCurrentItem() + 1);
        source.sourceWebsiteUrl = story.url;
        source.thumbnailUrl = story.thumbnail;
        MediaFormat format = new MediaFormat();
        format.url = story.url;
        // The extension follows the video flag, "mp4" for video and "jpg" otherwise; the story url
        // serves as both the source page address and the media address.
        format.ext = story.video ? "mp4" : "jpg";
        WillDownloadItem item = new WillDownloadItem();
        item.mustDownloadInfoList.add(new DownloadItem(source, format));
        // Nothing downloads here; the prepared item is handed to the confirmation dialog.
        new DownloadConfirmDlg(this, item).show();
    }
}
