package core;

/**
 * The app context and app-wide state; see app.AppContext.
 */
public class AppContext extends app.AppContext {
    protected AppContext() {
    }
}
