package core;

import android.Manifest;

/**
 * Build constants of the sticker screens.
 */
public final class AppConfig {
    private AppConfig() {
    }

    public static final class Keys {
        /**
         * The permission that adding a pack from storage needs.
         */
        public static final String STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;

        /**
         * The installed WhatsApp types: the consumer app and WhatsApp Business.
         */
        public static final String TYPE_OWNER = "com.whatsapp";
        public static final String TYPE_EDITOR = "com.whatsapp.w4b";

        private Keys() {
        }
    }
}
