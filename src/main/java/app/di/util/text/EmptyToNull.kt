/*
 * Turns null and empty strings into null; for example "" gives null, while " " is not empty and is
 * returned as it is.
 */
package app.di.util.text

fun String?.emptyToNull(): String? = if (isNullOrEmpty()) null else this
