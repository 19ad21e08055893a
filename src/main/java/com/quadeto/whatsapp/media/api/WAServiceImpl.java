/*
 * Opens the quick-clean flow. When SharePreferenceManager.showGuide reports the guide flag as set,
 * it starts the guide activity and clears the flag through markGuide; otherwise it starts the
 * quick-clean activity directly.
 */
package com.quadeto.whatsapp.media.api;

import android.content.Context;
import android.content.Intent;

import quickclean.QuickCleanActivity;
import quickclean.QuickCleanGuideActivity;

import com.torlabex.whatsapp.sticker.api.IWAService;
import com.dalmelia.lib.uitls.SharePreferenceManager;

public class WAServiceImpl implements IWAService {
    @Override
    public void openCleanActivity(Context context) {
        if (SharePreferenceManager.showGuide("key_quick_clean_guide", true)) {
            context.startActivity(new Intent(context, QuickCleanGuideActivity.class));
            // Written under the same key that the check above reads.
            SharePreferenceManager.markGuide("key_quick_clean_guide", false);
        } else {
            context.startActivity(new Intent(context, QuickCleanActivity.class));
        }
    }
}
