package parser;

/**
 * Turns a response body into its data; null when the body cannot be read.
 */
public interface ResponseParser {
    Object parse(String response);
}
