package picker;

/** The picker's choices for a slot: pick an app, reset it to the app it came with, clear it. */
public interface ReplaceListener {
    void onReset();

    void onPick();

    void onClear();
}
