/*
 * Realm model for a word in a level, stored in the schema under the class name Word rather than
 * LevelWord. It holds the word text, an int level, a category, its Letter objects as a RealmList,
 * and strings for image, speech and transcription, keyed by id. The plain getters and the
 * realmGet$ accessors both return the fields directly.
 */
package app.model.word;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass(name = "Word")
public class LevelWord extends RealmObject {

    @PrimaryKey
    public String id;
    public String word;
    public int level;
    public String category;
    /**
     * The order of this list is its own stored order and is separate from each Letter's position
     * field.
     */
    public RealmList<Letter> letters;
    public String image;
    public String speech;
    public String transcription;

    /**
     * Every string starts empty except category, which stays null. letters gets a fresh empty
     * list, so getLetters on an object built this way returns an empty list, not null.
     */
    public LevelWord() {
        this("", "", 0, null, new RealmList<Letter>(), "", "", "");
    }

    /**
     * Arguments follow field order. The letters list is stored as the reference passed in, with no
     * copy made.
     */
    public LevelWord(String id, String word, int level, String category, RealmList<Letter> letters, String image, String speech, String transcription) {
        super();
        this.setId(id);
        this.setWord(word);
        this.setLevel(level);
        this.setCategory(category);
        this.setLetters(letters);
        this.setImage(image);
        this.setSpeech(speech);
        this.setTranscription(transcription);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setLetters(RealmList<Letter> letters) {
        this.letters = letters;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSpeech(String speech) {
        this.speech = speech;
    }

    public void setTranscription(String transcription) {
        this.transcription = transcription;
    }

    public String realmGet$id() {
        return id;
    }

    public RealmList realmGet$letters() {
        return letters;
    }

    public String realmGet$category() {
        return category;
    }

    public String realmGet$word() {
        return word;
    }

    public String realmGet$speech() {
        return speech;
    }

    public String realmGet$image() {
        return image;
    }

    public int realmGet$level() {
        return level;
    }

    public String realmGet$transcription() {
        return transcription;
    }

    // The same values under their field names, for callers.
    public String getId() {
        return id;
    }

    public RealmList<Letter> getLetters() {
        return letters;
    }

    public String getCategory() {
        return category;
    }

    public String getWord() {
        return word;
    }

    public String getSpeech() {
        return speech;
    }

    public String getImage() {
        return image;
    }

    public int getLevel() {
        return level;
    }

    public String getTranscription() {
        return transcription;
    }

}
