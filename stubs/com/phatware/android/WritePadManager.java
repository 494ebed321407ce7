// Stand-in for com.phatware.android.WritePadManager (WritePad handwriting SDK, not served; its engine is
// native). Nothing is recognised from the strokes themselves: each ink (the strokes added since
// recoResetInk) is recognised as the next text queued with queueInkText, and as nothing ("", no result
// words) when none is queued or the ink has no stroke. The result words are the text split at
// whitespace, one row (alternative) each.
package com.phatware.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class WritePadManager {

    private static final Queue<String> queuedTexts = new ConcurrentLinkedQueue<>();
    private static final List<Integer> strokePointCounts = new ArrayList<>();
    private static String[] resultWords = new String[0];
    private static String language;

    private WritePadManager() {
    }

    /** Not in the real SDK: the text the next ink is recognised as (tests and runs fill this queue). */
    public static void queueInkText(String text) {
        queuedTexts.add(text);
    }

    /** Not in the real SDK: drops every queued text. */
    public static void clearQueuedInkText() {
        queuedTexts.clear();
    }

    public static synchronized void recoResetInk() {
        strokePointCounts.clear();
    }

    /** Starts a stroke and returns its index. */
    public static synchronized int recoNewStroke(float width, int color) {
        strokePointCounts.add(0);
        return strokePointCounts.size() - 1;
    }

    /** Adds a point to the stroke and returns the stroke's point count, or -1 for an unknown stroke. */
    public static synchronized int recoAddPixel(int stroke, float x, float y) {
        if (stroke < 0 || stroke >= strokePointCounts.size()) return -1;
        int count = strokePointCounts.get(stroke) + 1;
        strokePointCounts.set(stroke, count);
        return count;
    }

    /** Recognises the current ink and returns the recognised text ("" for nothing). */
    public static synchronized String recoInkData(int nStrokeCount, boolean async, boolean flipY, boolean sort) {
        String text = strokePointCounts.isEmpty() ? null : queuedTexts.poll();
        if (text == null) text = "";
        String trimmed = text.trim();
        resultWords = trimmed.isEmpty() ? new String[0] : trimmed.split("\\s+");
        return text;
    }

    public static synchronized int recoResultColumnCount() {
        return resultWords.length;
    }

    public static synchronized int recoResultRowCount(int column) {
        return column >= 0 && column < resultWords.length ? 1 : 0;
    }

    /** The word at (column, row) of the last result, or "" outside it. */
    public static synchronized String recoResultWord(int column, int row) {
        if (column < 0 || column >= resultWords.length || row != 0) return "";
        return resultWords[column];
    }

    public static synchronized void setLanguage(String language, Context context) {
        WritePadManager.language = language;
    }

    public static synchronized String getLanguage() {
        return language;
    }
}
