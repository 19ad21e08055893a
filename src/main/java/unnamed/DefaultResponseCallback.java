package unnamed;

import b6.ActionResponseParser;

/**
 * Takes an action's response as it came; see ActionResponseParser.
 */
public class DefaultResponseCallback extends ActionResponseParser {
    public DefaultResponseCallback(int action) {
    }
}
