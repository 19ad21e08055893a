package data;

import java.io.Serializable;

/**
 * A chat message; contactId is the sender's id in the device's contacts.
 */
public class ChatMsgInfo implements Serializable {
    public Long contactId;
}
