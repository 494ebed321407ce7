/*
 * Immutable value carrying a player's points, the current word position and the total word count.
 * equals, hashCode and toString are built from all three fields.
 */
package spelling.game.fragment;

public final class ProgressInfo {
    public final int countWords;

    public final int points;

    public final int wordPosition;

    /**
     * The parameter order (points, wordPosition, countWords) differs from the field declaration
     * order. All three are ints, so swapped arguments compile without error.
     */
    public ProgressInfo(int points, int wordPosition, int countWords) {
        this.points = points;
        this.wordPosition = wordPosition;
        this.countWords = countWords;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ProgressInfo) && (((ProgressInfo) obj).points == this.points) && (((ProgressInfo) obj).wordPosition == this.wordPosition) && (((ProgressInfo) obj).countWords == this.countWords);
        }
        return true;
    }

    public int hashCode() {
        // Example: points 2, wordPosition 1 and countWords 5 give (2*31 + 1)*31 + 5 = 1958.
        return ((points * 31) + wordPosition) * 31 + countWords;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("ProgressInfo(points=");
        builder.append(this.points);
        builder.append(", wordPosition=");
        builder.append(this.wordPosition);
        builder.append(", countWords=");
        builder.append(this.countWords);
        builder.append(")");
        return builder.toString();
    }
}
