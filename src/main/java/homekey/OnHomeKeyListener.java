/*
 * Callbacks that HomeKeyReceiver invokes on a Home press and on a long Home press.
 */
package homekey;

public interface OnHomeKeyListener {
    void onHomePressed();

    void onHomeLongPressed();
}
