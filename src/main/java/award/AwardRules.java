package award;

/**
 * The invite award steps: each STAGE_INVITES invited users make a stage, and MAX_INVITES make
 * VIP for life.
 */
public final class AwardRules {
    public static final int STAGE_INVITES = 5;
    public static final int MAX_INVITES = 20;

    private AwardRules() {
    }

    /** The count completes a stage. */
    public static boolean isAwardReached(int invitedCount) {
        return invitedCount > 0 && invitedCount % STAGE_INVITES == 0;
    }

    /** The stage being worked on, from 1. */
    public static int getStageIndex(int invitedCount) {
        return invitedCount / STAGE_INVITES + 1;
    }

    /** The invites made within the current stage. */
    public static int getStageProgress(int invitedCount) {
        return invitedCount % STAGE_INVITES;
    }
}
