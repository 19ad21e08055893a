package base;

/**
 * The chat apps of the status settings.
 */
public final class SettingKeys {
    private SettingKeys() {
    }

    public static final class Values {
        /** The parallel (second-space) copies of WhatsApp and WhatsApp Business. */
        public static final String KEY_1 = "parallel_whatsapp";
        public static final String KEY_2 = "parallel_whatsapp_business";
        public static final String VALUE_1 = "com.whatsapp";
        public static final String VALUE_2 = "com.whatsapp.w4b";
        public static final String VALUE_3 = "com.gbwhatsapp";

        private Values() {
        }
    }
}
