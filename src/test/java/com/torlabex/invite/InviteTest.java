/*
 * Robolectric tests for invite reporting, the invite screen's award fetch and the VIP progress
 * dialog. The invite service address comes from RemoteConfig ("api", "invite_api") and points at a
 * local Waits.Server whose pages map sets each reply. A report that is still pending is kept in
 * CacheStore under "key_open_install_task", and InviteManager's getters show the stored inviter
 * and invited count.
 */
package com.torlabex.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dalmelia.lib.uitls.CacheStore;
import com.mp4mp3.R;
import com.torlabex.browser.Waits;
import com.torlabex.invite.model.AwardMemberInfo;
import com.torlabex.invite.ui.InviteActivity;
import com.torlabex.invite.ui.ShareGalvaLiaActivity;
import com.torlabex.invite.ui.dialog.RemoveAdTipDialog;
import com.torlabex.invite.ui.dialog.ShowGotVIPDialog;
import com.torlabex.invite.util.InviteManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import config.RemoteConfig;
import device.DeviceInfo;

@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    @Before
    public void rearmClicks() throws Exception {
        Waits.rearmClicks();
    }

    /** A refused report is kept and sent again by the retry; once accepted it is no longer sent. */
    @Test
    public void reportsInviteAndRetriesOnce() throws Exception {
        try (Waits.Server server = new Waits.Server()) {
            RemoteConfig.put(null, "api", "invite_api", server.url(""));
            // A reply with code 1 is treated as refused. The report is kept under the pending key,
            // and the inviter id stays empty.
            server.pages.put("/api/invite/reportInviteInfo", "{\"code\":1}");
            InviteManager.reportInvite(1, "friend42");
            Waits.until(() -> CacheStore.getInstance().getString("key_open_install_task") != null);
            assertEquals("", InviteManager.getInviteUserId());

            // A reply with code 0 is accepted. The retry then stores "friend42" as the inviter and
            // removes the pending report.
            server.pages.put("/api/invite/reportInviteInfo", "{\"code\":0}");
            InviteManager.retryPendingReport();
            Waits.until(() -> "friend42".equals(InviteManager.getInviteUserId()));
            Waits.until(() -> CacheStore.getInstance().getString("key_open_install_task") == null);
            // lastPath is cleared so that any request from here on would show up. After the retry
            // and a report naming this device's own id, 300 ms pass and the server has still seen
            // no request.
            server.lastPath = null;
            InviteManager.retryPendingReport();
            InviteManager.reportInvite(1, DeviceInfo.getInstance().getDeviceId());
            Thread.sleep(300);
            assertNull(server.lastPath);
        }
        // appendReferrer adds referrer=v=<deviceId> with "&" because the URL already has a query.
        // The "=" inside the value is encoded as %3D.
        assertEquals("https://x.test/a?id=1&referrer=v%3D" + DeviceInfo.getInstance().getDeviceId(),
                InviteManager.appendReferrer("https://x.test/a?id=1"));
    }

    /** The remove-ads tip leads to the invite screen, whose help fetches the award from the invite service. */
    @Test
    public void inviteScreenFetchesAward() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new RemoveAdTipDialog(host).show();
        // The remove-ads tip's action button starts InviteActivity, which is then built from that
        // recorded intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.actionBtn).performClick();
        Intent invite = shadowOf(host).getNextStartedActivity();
        assertEquals(InviteActivity.class.getName(), invite.getComponent().getClassName());

        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class, invite).setup().get();
        activity.findViewById(R.id.contactBtn).performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        // The main looper is idled so the help dialog's pending work runs before its button is
        // tapped.
        ShadowLooper.idleMainLooper();
        help.findViewById(R.id.actionBtn).performClick();
        // no invite service set: the fetch fails and says so
        Waits.until(() -> activity.getString(R.string.inviteFailedText).equals(ShadowToast.getTextOfLatestToast()));
        try (Waits.Server server = new Waits.Server()) {
            RemoteConfig.put(null, "api", "invite_api", server.url(""));
            // Award reply: 7 friends invited, 30 VIP days in total, 4 used. On success the dialog
            // closes, the success toast shows and the invited count becomes 7.
            server.pages.put("/api/invite/awardInfo", "{\"invitedUserCount\":7,\"totalVipDays\":30,\"consumedDays\":4}");
            ShadowLooper.idleMainLooper();
            help.findViewById(R.id.actionBtn).performClick();
            Waits.until(() -> !help.isShowing());
        }
        assertEquals(activity.getString(R.string.awardSuccessText), ShadowToast.getTextOfLatestToast());
        assertEquals(7, InviteManager.getInvitedUserCount());
        // The screen's own action button opens the share screen.
        activity.findViewById(R.id.actionBtn).performClick();
        assertEquals(ShareGalvaLiaActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The VIP dialog tells the stage progress, or the award when a stage is complete. */
    @Test
    public void vipDialogShowsProgress() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AwardMemberInfo info = new AwardMemberInfo();
        info.invitedUserCount = 7;
        ShowGotVIPDialog dialog = new ShowGotVIPDialog(host, info);
        // With 7 invited, the dialog shows stage 2 with 2 counted and 13 more needed. The title is
        // the VIP title string.
        assertEquals("Invited: 7. Stage 2: 2 invited so far. 13 more for VIP for life.",
                ((TextView) dialog.findViewById(R.id.contentText)).getText().toString());
        assertEquals(host.getString(R.string.vipTitleText), ((TextView) dialog.findViewById(R.id.titleText)).getText().toString());
        // At 10 invited the stage is complete, so the content changes to the award text with a
        // count of 0.
        info.invitedUserCount = 10;
        dialog = new ShowGotVIPDialog(host, info);
        assertTrue(((TextView) dialog.findViewById(R.id.contentText)).getText().toString().startsWith("You invited 0 friends"));
    }
}
