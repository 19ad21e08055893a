package unnamed;

/**
 * The app context; see app.AppContext.
 */
public class AppContextHolder extends app.AppContext {
    protected AppContextHolder() {
    }
}
