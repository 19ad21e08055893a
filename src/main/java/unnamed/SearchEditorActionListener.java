package unnamed;

/** EditorActionHandler under the name the artist photo search uses. */
public class SearchEditorActionListener extends EditorActionHandler {
    public SearchEditorActionListener(Object target, int action) {
        super(target, action);
    }
}
