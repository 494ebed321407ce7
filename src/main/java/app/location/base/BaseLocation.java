/*
 * Empty base type with no fields or methods.
 */
package app.location.base;

public class BaseLocation {

}
