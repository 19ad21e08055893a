package unnamed;

import b6.ActionResponseParser;

/**
 * Takes an action's response as it came; see ActionResponseParser.
 */
public class EmptyResponseHandler extends ActionResponseParser {
    public EmptyResponseHandler(int action) {
    }
}
