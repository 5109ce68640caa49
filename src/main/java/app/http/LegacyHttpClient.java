/*
 * Declares an empty deprecated class with no members or behaviour.
 */
package app.http;

@Deprecated
public class LegacyHttpClient {
}
