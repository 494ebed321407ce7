/*
 * Read-only view of one statistics record: a string id, int counters, and seven long values named
 * after weekdays.
 */
package app.data;

public interface StatisticModel {

    String getId();
    long getFriday();

    int getPoints();

    int getCorrectWords();

    int getUncorrectWords();

    int getCountLevels();

    int getCountThreeStars();

    long getWednesday();

    int getMaxPoints();

    long getMonday();

    long getSaturday();

    long getThursday();

    long getSunday();

    long getTuesday();
}
