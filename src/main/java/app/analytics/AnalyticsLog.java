/*
 * Declares an empty final class that has no members.
 */
package app.analytics;

public final class AnalyticsLog {}
