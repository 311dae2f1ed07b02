/*
 * Contract for objects that expose one string through getValue.
 */
package app.model;

public interface Named {
    String getValue();
}
