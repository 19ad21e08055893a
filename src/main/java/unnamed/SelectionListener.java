package unnamed;

import java.util.List;

/**
 * Told the new selection after each change of a SelectableAdapter's selection.
 */
public interface SelectionListener {
    void onSelectionChanged(List selection);
}
