/*
 * Read accessors for a statistics source's text fields, count and its StatisticRecord list.
 */
package app.data;

import app.core.main.data.entity.inner.StatisticRecord;

public interface StatisticsSource {
    String getTitle();
    int getCount();
    String getStatus();
    String getId();
    String getName();
    String getLabel();
    String getDescription();
    RealmList<StatisticRecord> getRecords();
}
