package data;

import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a paged read: its items, the cursor of the next page, and whether there may be one.
 */
public class PageResult<T> {
    public List<T> items = new ArrayList<>();
    public DocumentSnapshot lastDocument;
    public boolean hasMore;
}
