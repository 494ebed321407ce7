/*
 * An empty final class; it holds no fields or methods.
 */
package app.analytics;

public final class AnalyticsKeys {}
