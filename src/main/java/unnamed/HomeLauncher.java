/*
 * Starts the main screen by its action, limited to this app's package. The call goes through the
 * application context, which needs FLAG_ACTIVITY_NEW_TASK, and CLEAR_TOP drops screens above an
 * existing main screen.
 */
package unnamed;

import android.content.Intent;

import com.torlabex.whatsapp.sticker.base.BaseConstants;
import com.torlabex.whatsapp.sticker.base.Framework;

/**
 * Opens the app's main screen.
 */
public final class HomeLauncher {
    private HomeLauncher() {
    }

    public static void launch() {
        Intent intent = new Intent(BaseConstants.getMainActivityAction());
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(Framework.getContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Framework.getContext().startActivity(intent);
    }
}
