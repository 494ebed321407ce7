package app.billing

import app.data2.classifier.Classifier

/**
 * Accepts only one-character input that is a letter; null fails.
 */
class SingleLetterValidator(val classifier: Classifier) {
  /**
   * Check if the input text is a single letter
   */
  fun isSingleLetter(inputText: String?): Boolean =
      !inputText.isNullOrBlank() && inputText.length == 1 && inputText.first().isLetter()

  companion object
}
