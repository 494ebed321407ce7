/*
 * Declares an empty class with an empty companion object.
 */
package app.defaults

class Defaults {
    companion object
}
