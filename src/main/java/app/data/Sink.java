/*
 * Single-method callback that receives one value of type T and returns nothing.
 */
package app.data;

public interface Sink<T> {

    void accept(T t);

}
