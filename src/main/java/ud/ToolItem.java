package ud;

/**
 * One entry of the WhatsApp tools list.
 */
public class ToolItem {
    public int id;
    public String title;
    public String description;
    public int backgroundRes;
    public int iconRes;
}
