/*
 * Immutable description of one word: its id, text, positions list, sound URL, image URL and
 * transcription. The constructor rejects a null for any of the six arguments by throwing. equals,
 * hashCode and toString cover every field in that same order.
 */
package spelling.game.fragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WordInfo {
    /**
     * Stores the caller's list reference without copying, so later changes to that list show up
     * here and change equals and hashCode results.
     */
    public final List<Integer> positions;

    public final String soundUrl;

    public final String imageUrl;

    public final String transcription;

    public final String word;

    public final String wordId;

    /**
     * The argument named id is stored in wordId.
     */
    public WordInfo(String id, String word, List<Integer> positions, String soundUrl, String imageUrl, String transcription) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(word, "word");
        Intrinsics.checkNotNullParameter(positions, "positions");
        Intrinsics.checkNotNullParameter(soundUrl, "soundUrl");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(transcription, "transcription");
        this.wordId = id;
        this.word = word;
        this.positions = positions;
        this.soundUrl = soundUrl;
        this.imageUrl = imageUrl;
        this.transcription = transcription;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof WordInfo) {
                WordInfo wordInfo = (WordInfo) obj;
                // Uses null-safe equality field by field; positions is compared with List.equals,
                // so element order matters.
                if (!(Intrinsics.areEqual(this.wordId, wordInfo.wordId) && Intrinsics.areEqual(this.word, wordInfo.word) && Intrinsics.areEqual(this.positions, wordInfo.positions) && Intrinsics.areEqual(this.soundUrl, wordInfo.soundUrl) && Intrinsics.areEqual(this.imageUrl, wordInfo.imageUrl) && Intrinsics.areEqual(this.transcription, wordInfo.transcription))) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.wordId;
        int transcriptionHash = 0;
        // Combines field hashes as h = h*31 + next, starting from wordId's hash, with any null
        // counted as 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.word;
        int hashCode2 = (((hashCode + (str2 != null ? str2.hashCode() : 0)) * 31) + (this.positions != null ? this.positions.hashCode() : 0)) * 31;
        String str3 = this.soundUrl;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.imageUrl;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.transcription;
        if (str5 != null) {
            transcriptionHash = str5.hashCode();
        }
        return hashCode4 + transcriptionHash;
    }

    public String toString() {
        // Labels wordId as "id" in the output.
        StringBuilder builder = new StringBuilder("WordInfo(id=");
        builder.append(this.wordId);
        builder.append(", word=");
        builder.append(this.word);
        builder.append(", positions=");
        builder.append(this.positions);
        builder.append(", soundUrl=");
        builder.append(this.soundUrl);
        builder.append(", imageUrl=");
        builder.append(this.imageUrl);
        builder.append(", transcription=");
        builder.append(this.transcription);
        builder.append(")");
        return builder.toString();
    }
}
