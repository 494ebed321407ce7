package app.di;

public final class ResourceIds {
    /**
     * Five consecutive integer constants, kept in ascending order as written.
     */
    public static final int[] ids = new int[]{
            2130969321,
            2130969322,
            2130969323,
            2130969324,
            2130969325
    };
}
