package unnamed;

/**
 * WhatsApp checks under the name the GIF views use; see whatsapp.WhatsAppUtils.
 */
public class WhatsAppUtils extends whatsapp.WhatsAppUtils {
    protected WhatsAppUtils() {
    }
}
