/*
 * Realm model for one progress record keyed by id. It holds counts of correct and uncorrect words,
 * points earned against maxPoints, one long per weekday, and counts of three-star results and
 * levels. The derived methods getStats, getTotalWords and getPercentCorrect read through the
 * realmGet$ accessors, while the plain getters and setters work on the fields directly.
 * StatsWrapper is a detached value copy of every field except id, with value-based equals,
 * hashCode and toString.
 */
package app.model.progress;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class Statistic extends RealmObject {

    /**
     * Every new record starts with an empty id and all counters and weekday values at zero. Two
     * records left at the empty id share one primary key value, so a caller sets a distinct id
     * with setIdValue before storing.
     */
    public Statistic() {
        super();
        this.setIdValue("");
        this.setCorrectWords(0);
        this.setUncorrectWords(0);
        this.setPoints(0);
        this.setMaxPoints(0);
        this.setMonday(0);
        this.setTuesday(0);
        this.setWednesday(0);
        this.setThursday(0);
        this.setFriday(0);
        this.setSaturday(0);
        this.setSunday(0);
        this.setCountThreeStars(0);
        this.setCountLevels(0);
    }


    /**
     * Primary key, so Realm keeps at most one stored object per id value.
     */
    @PrimaryKey
    public String id;
    /**
     * Counters. getTotalWords adds correctWords and uncorrectWords, and getPercentCorrect divides
     * points by maxPoints.
     */
    public int correctWords;
    public int uncorrectWords;
    public int points;
    public int maxPoints;
    /**
     * One long value per weekday, each kept in its own field rather than in a collection.
     */
    public long monday;
    public long tuesday;
    public long wednesday;
    public long thursday;
    public long friday;
    public long saturday;
    public long sunday;
    public int countThreeStars;
    public int countLevels;

    /**
     * Accessors under the realm-prefixed names. The derived methods further down read through
     * these, while the plain getters read the fields directly.
     */
    public String realmGet$id() {
        return id;
    }

    public int realmGet$correctWords() {
        return correctWords;
    }

    public int realmGet$uncorrectWords() {
        return uncorrectWords;
    }

    public int realmGet$points() {
        return points;
    }

    public int realmGet$maxPoints() {
        return maxPoints;
    }

    public long realmGet$monday() {
        return monday;
    }

    public long realmGet$tuesday() {
        return tuesday;
    }

    public long realmGet$wednesday() {
        return wednesday;
    }

    public long realmGet$thursday() {
        return thursday;
    }

    public long realmGet$friday() {
        return friday;
    }

    public long realmGet$saturday() {
        return saturday;
    }

    public long realmGet$sunday() {
        return sunday;
    }

    public int realmGet$countThreeStars() {
        return countThreeStars;
    }

    public int realmGet$countLevels() {
        return countLevels;
    }

    // The same values under their field names, for callers.
    public String getId() {
        return id;
    }

    public int getCorrectWords() {
        return correctWords;
    }

    public int getUncorrectWords() {
        return uncorrectWords;
    }

    public int getPoints() {
        return points;
    }

    public int getMaxPoints() {
        return maxPoints;
    }

    public long getMonday() {
        return monday;
    }

    public long getTuesday() {
        return tuesday;
    }

    public long getWednesday() {
        return wednesday;
    }

    public long getThursday() {
        return thursday;
    }

    public long getFriday() {
        return friday;
    }

    public long getSaturday() {
        return saturday;
    }

    public long getSunday() {
        return sunday;
    }

    public int getCountThreeStars() {
        return countThreeStars;
    }

    public int getCountLevels() {
        return countLevels;
    }

    /**
     * Sets the primary key. The constructor calls it to start from an empty id.
     */
    public void setIdValue(final String id) {
        this.id = id;
    }

    public void setCorrectWords(final int correctWords) {
        this.correctWords = correctWords;
    }

    public void setUncorrectWords(final int uncorrectWords) {
        this.uncorrectWords = uncorrectWords;
    }

    public void setPoints(final int points) {
        this.points = points;
    }

    public void setMaxPoints(final int maxPoints) {
        this.maxPoints = maxPoints;
    }

    public void setMonday(final long monday) {
        this.monday = monday;
    }

    public void setTuesday(final long tuesday) {
        this.tuesday = tuesday;
    }

    public void setWednesday(final long wednesday) {
        this.wednesday = wednesday;
    }

    public void setThursday(final long thursday) {
        this.thursday = thursday;
    }

    public void setFriday(final long friday) {
        this.friday = friday;
    }

    public void setSaturday(final long saturday) {
        this.saturday = saturday;
    }

    public void setSunday(final long sunday) {
        this.sunday = sunday;
    }

    public void setCountThreeStars(final int countThreeStars) {
        this.countThreeStars = countThreeStars;
    }

    public void setCountLevels(final int countLevels) {
        this.countLevels = countLevels;
    }


    /**
     * Detached snapshot of all totals except id. Its fields are plain public values, so editing
     * one does not touch the stored Statistic.
     */
    public static final class StatsWrapper {
        public int correctWords;
        public int uncorrectWords;
        public int points;
        public int maxPoints;
        public long monday;
        public long tuesday;
        public long wednesday;
        public long thursday;
        public long friday;
        public long saturday;
        public long sunday;
        public int countThreeStars;
        public int countLevels;

        public StatsWrapper(int correctWords, int uncorrectWords, int points, int maxPoints, long monday, long tuesday, long wednesday, long thursday, long friday, long saturday, long sunday, int countThreeStars, int countLevels) {
            this.correctWords = correctWords;
            this.uncorrectWords = uncorrectWords;
            this.points = points;
            this.maxPoints = maxPoints;
            this.monday = monday;
            this.tuesday = tuesday;
            this.wednesday = wednesday;
            this.thursday = thursday;
            this.friday = friday;
            this.saturday = saturday;
            this.sunday = sunday;
            this.countThreeStars = countThreeStars;
            this.countLevels = countLevels;
        }

        /**
         * Equal only when all thirteen fields match. They are checked in declaration order, and
         * the check stops at the first difference.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof StatsWrapper)) {
                return false;
            } else {
                StatsWrapper that = (StatsWrapper) other;

                if (!(this.correctWords == that.correctWords)) {
                    return false;
                } else if (!(this.uncorrectWords == that.uncorrectWords)) {
                    return false;
                } else if (!(this.points == that.points)) {
                    return false;
                } else if (!(this.maxPoints == that.maxPoints)) {
                    return false;
                } else if (!(this.monday == that.monday)) {
                    return false;
                } else if (!(this.tuesday == that.tuesday)) {
                    return false;
                } else if (!(this.wednesday == that.wednesday)) {
                    return false;
                } else if (!(this.thursday == that.thursday)) {
                    return false;
                } else if (!(this.friday == that.friday)) {
                    return false;
                } else if (!(this.saturday == that.saturday)) {
                    return false;
                } else if (!(this.sunday == that.sunday)) {
                    return false;
                } else if (!(this.countThreeStars == that.countThreeStars)) {
                    return false;
                } else return this.countLevels == that.countLevels;
            }
        }

        /**
         * Combines the fields in the same order as equals, using multiplier 31, with long fields
         * folded to int by Long.hashCode (high and low halves XORed). For example, correctWords 2
         * followed by uncorrectWords 3 gives 2*31+3 = 65 before the next step. Int overflow wraps
         * around.
         */
        @Override
        public int hashCode() {
            int result = this.correctWords;
            result = result * 31 + this.uncorrectWords;
            result = result * 31 + this.points;
            result = result * 31 + this.maxPoints;
            result = result * 31 + Long.hashCode(this.monday);
            result = result * 31 + Long.hashCode(this.tuesday);
            result = result * 31 + Long.hashCode(this.wednesday);
            result = result * 31 + Long.hashCode(this.thursday);
            result = result * 31 + Long.hashCode(this.friday);
            result = result * 31 + Long.hashCode(this.saturday);
            result = result * 31 + Long.hashCode(this.sunday);
            result = result * 31 + this.countThreeStars;
            result = result * 31 + this.countLevels;
            return result;
        }

        /**
         * The text is labelled Wrapper, not StatsWrapper, and contains no id.
         */
        @Override
        public String toString() {
            return "Wrapper(correctWords=" + this.correctWords + ", uncorrectWords=" + this.uncorrectWords + ", points=" + this.points + ", maxPoints=" + this.maxPoints + ", monday=" + this.monday + ", tuesday=" + this.tuesday + ", wednesday=" + this.wednesday + ", thursday=" + this.thursday + ", friday=" + this.friday + ", saturday=" + this.saturday + ", sunday=" + this.sunday + ", countThreeStars=" + this.countThreeStars + ", countLevels=" + this.countLevels + ')';
        }
    }

    /**
     * A copy of the current totals, made on each read, so it shows the stored values.
     */
    public final StatsWrapper getStats() {
        // Argument order must match the StatsWrapper constructor: the four int counters, then
        // seven weekday longs from monday to sunday, then the two remaining counts.
        return new StatsWrapper(
                this.realmGet$correctWords(),
                this.realmGet$uncorrectWords(),
                this.realmGet$points(),
                this.realmGet$maxPoints(),
                this.realmGet$monday(),
                this.realmGet$tuesday(),
                this.realmGet$wednesday(),
                this.realmGet$thursday(),
                this.realmGet$friday(),
                this.realmGet$saturday(),
                this.realmGet$sunday(),
                this.realmGet$countThreeStars(),
                this.realmGet$countLevels()
        );
    }

    /**
     * Age is the current wall-clock time minus the timestamp, in milliseconds. A timestamp three
     * days old gives 259200000, which is under the 604800000 limit, so the result is true; eight
     * days gives 691200000, so false. A timestamp in the future gives a negative age and also
     * returns true.
     */
    public final boolean isWithinLastWeek(long timestamp) {
        long timeStamp = (new Date()).getTime() - timestamp;
        // One week in milliseconds
        return timeStamp <= 604800000;
    }

    /**
     * Sum of the two word counters; for example, 7 correct and 3 uncorrect give 10.
     */
    public final int getTotalWords() {
        return realmGet$correctWords() + realmGet$uncorrectWords();
    }

    /**
     * Percentage of points over maxPoints, rounded half-to-even by Math.rint and then cast to int.
     * For 7 of 9 points, 77.77 rounds to 78. For 1 of 8, 12.5 rounds to 12, not 13. With both
     * points and maxPoints at zero, 0/0 is NaN and the cast yields 0.
     */
    public final int getPercentCorrect() {
        float rawPercentageOfCorrectWords =  ((float) realmGet$points() / (float) realmGet$maxPoints() * 100);
        float percentageOfCorrectWords = (float) Math.rint(rawPercentageOfCorrectWords);

        return (int) percentageOfCorrectWords;
    }
}
