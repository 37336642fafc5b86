/*
 * Runs a one-minute countdown that asks a StateView to refresh on its ticks and logs a warning
 * under the "StateView" tag when the countdown ends.
 */
package app.animation;

import android.os.CountDownTimer;
import android.util.Log;

import com.tv.base.widget.StateView;


public final class StateRefreshTimer extends CountDownTimer {
    public final StateView stateView;

    public StateRefreshTimer(StateView stateView) {
        // 60000 ms in total with a 10000 ms interval; refresh(false) runs only for ticks at or
        // below 50000 ms remaining, so the first interval passes without a refresh.
        super(60000L, 10000L);
        this.stateView = stateView;
    }

    @Override
    public final void onFinish() {
        Log.w("StateView", "CountDownFinish", null);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Only refresh once the first 10 seconds have passed
        if (millisUntilFinished > 50000L) {
            return;
        }
        this.stateView.refresh(false);
    }
}
