package app.dispatch;

/** Hears the home's drags (EventConstraintLayout codes) that the pager can't scroll further. */
public interface PagerScrollCallback {
    void invoke(Integer state, Float dx, Float dy, Boolean handled);
}
