package data;

/**
 * A contact of the device: its id, name and photo address.
 */
public class ContactInfo {
    public long id;
    public String name;
    public String avatarUrl;

    /** The contact's id as text; its last digit picks the avatar colours. */
    public String getKey() {
        return String.valueOf(id);
    }
}
