/*
 * An empty final class, with no fields, constructors or methods.
 */
package app.analytics;

public final class AnalyticsParams {}
