package media;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemContract;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.player.MediaPlayer;
import com.torlabex.whatsapp.sticker.base.BaseConstants;

import toast.ToastUtils;

/**
 * What the player page does with a song's address: play it, download it, and tell where it is.
 */
public final class UrlUtils {
    /** download_type of a song that smart download fetched. */
    private static final int SMART_DOWNLOAD_TYPE = 2;

    private UrlUtils() {
    }

    /** Plays the item from the start, or from its saved position when fromStart is false. */
    public static void play(Context context, MusicItemInfo item, boolean fromStart) {
        if (fromStart) {
            MediaPlayer.getInstance().playAt(item, 0);
        } else {
            MediaPlayer.getInstance().playWith(item, 0);
        }
    }

    public static void showYoutubeTip(Context context) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.music_youtube_download_tip)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** Downloads the address at once. */
    public static void download(Context context, String url) {
        startDownload(context, url, true);
    }

    /** Opens the download page of the address, where the user picks a format. */
    public static void openDownloadPage(Context context, String url) {
        startDownload(context, url, false);
    }

    private static void startDownload(Context context, String url, boolean forceDownload) {
        Intent intent = new Intent(BaseConstants.getDownloadAction());
        intent.putExtra("url", url);
        intent.putExtra("forceDownload", forceDownload);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(context.getPackageName());
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.makeErrorText(context, R.string.music_download_not_available).show();
        }
    }

    public static boolean isLocalUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("/") || url.startsWith("file:") || url.startsWith("content:"));
    }

    public static boolean isDownloadable(String url) {
        return !TextUtils.isEmpty(url) && !isLocalUrl(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** True when smart download has stored a file for the address. */
    public static boolean isSmartDownloaded(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try (Cursor c = com.torlabex.whatsapp.sticker.base.Framework.getContext().getContentResolver().query(MusicItemContract.CONTENT_URI,
                new String[]{"_id"}, "source_website_url=? AND download_type=? AND file_path IS NOT NULL AND file_path!=''",
                new String[]{url, String.valueOf(SMART_DOWNLOAD_TYPE)}, null)) {
            return c != null && c.getCount() > 0;
        }
    }
}
