/*
 * Read accessors for the seven stored fields of a level statistic.
 */
package app.data;

public interface StatisticsFields {
    String getId();
    boolean getAvailable();
    int getCorrectWords();
    int getUncorrectWords();
    int getPoints();
    int getCountWords();
    String getMark();
}
