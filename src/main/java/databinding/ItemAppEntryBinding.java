/*
 * An action row binding that passes its AppEntry's title to show.
 */
package databinding;

import android.view.View;

import apps.AppEntry;

public class ItemAppEntryBinding extends TitleBinding {
    public ItemAppEntryBinding(View root) {
        super(root);
    }

    public void setEntry(AppEntry entry) {
        show(entry.getTitle());
    }
}
