/*
 * Stores a width-by-height grid of bytes in row-major arrays indexed rows[y][x], with raw and bit
 * setters and a text dump.
 */
package app.buffer;

public final class ByteGrid {
    public final byte[][] rows;
    public final int width;
    public final int height;

    public ByteGrid(int width, int height) {
        rows = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public byte get(int x, int y) {
        return rows[y][x];
    }

    public void set(int x, int y, int value) {
        // The int is narrowed to its low 8 bits, so 300 is stored as 44.
        rows[y][x] = (byte) value;
    }

    public void setBit(int x, int y, boolean bit) {
        rows[y][x] = (byte) (bit ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(width * 2 * height + 2);
        for (int y = 0; y < height; y++) {
            byte[] row = rows[y];
            for (int x = 0; x < width; x++) {
                byte value = row[x];
                // Each cell prints as two characters: 0 as " 0", 1 as " 1", anything else as two
                // spaces.
                builder.append(value != 0 ? (value != 1 ? "  " : " 1") : " 0");
            }
            builder.append('\n');
        }
        return builder.toString();
    }
}
