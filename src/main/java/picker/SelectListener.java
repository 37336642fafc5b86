/*
 * Receives the AppBean that AppPickerDialog.choose passes on for a picked app.
 */
package picker;

import tv.launcher.core.data.model.AppBean;

public interface SelectListener {
    void onAppSelected(AppBean bean);
}
