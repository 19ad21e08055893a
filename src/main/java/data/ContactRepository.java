/*
 * Looks up one device contact by id through the contacts content provider and turns the first
 * matching row into a ContactInfo. It returns null instead of throwing when the id is null, when
 * no row matches or the cursor is null, or when the query is refused with a SecurityException for
 * lack of contacts permission.
 */
package data;

import android.database.Cursor;
import android.provider.ContactsContract;

import com.dalmelia.lib.logger.SLogger;
import com.dalmelia.lib.uitls.AppHolder;

/**
 * Reads contacts from the device's contacts provider.
 */
public final class ContactRepository {
    private ContactRepository() {
    }

    /** The contact with the id, null if there is none or it cannot be read. */
    public static ContactInfo getContact(Long contactId) {
        if (contactId == null) {
            return null;
        }
        // The projection order fixes the indexes read below: 0 is the display name and 1 the photo
        // address.
        String[] projection = {ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_URI};
        try (Cursor cursor = AppHolder.getContext().getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, projection,
                ContactsContract.Contacts._ID + " = ?", new String[]{String.valueOf(contactId)}, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            ContactInfo info = new ContactInfo();
            info.id = contactId;
            info.name = cursor.getString(0);
            info.avatarUrl = cursor.getString(1);
            return info;
        } catch (SecurityException e) {
            SLogger.w("read contact failed", e);
            return null;
        }
    }
}
