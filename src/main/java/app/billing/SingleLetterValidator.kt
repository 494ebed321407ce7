package app.billing

import spelling.data.classifier.CharClassifier

/**
 * Accepts only one-character input that is a letter; null fails.
 */
class SingleLetterValidator(val classifier: CharClassifier) {
  /**
   * Check if the input text is a single letter
   */
  fun isValidCharacter(inputText: String?): Boolean =
      !inputText.isNullOrBlank() && inputText.length == 1 && inputText.first().isLetter()

  companion object
}
