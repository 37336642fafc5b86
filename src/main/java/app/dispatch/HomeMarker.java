/*
 * An interface with no methods; it adds a type but no behavior.
 */
package app.dispatch;

public interface HomeMarker {}
