/*
 * An empty final class with no fields or methods of its own.
 */
package app.dispatch;

public final class EmptyHolder {
}
