package ng;

import analytics.EventTracker;

/**
 * Reports that the WhatsApp tools list was opened.
 */
public final class Reporter {
    private Reporter() {
    }

    public static void report() {
        EventTracker.logEvent("whatsapp_tools_shown", null, null);
    }
}
