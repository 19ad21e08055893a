package youtube;

import android.content.Context;
import android.content.Intent;

import com.torlabex.whatsapp.sticker.base.BaseConstants;

/**
 * The YouTube player is there when the app's play action has a screen to open.
 */
public final class YoutubeHelper {
    private YoutubeHelper() {
    }

    public static boolean isPlayerAvailable(Context context) {
        Intent intent = new Intent(BaseConstants.getYtPlayAction()).setPackage(context.getPackageName());
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
