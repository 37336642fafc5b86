package item;

import android.content.Intent;

/** A home tile opened in ItemDialog: id is the package it belongs to, target what it opens. */
public final class ItemInfo {
    public final String id;
    public final String title;
    public final Intent target;

    public ItemInfo(String id, String title, Intent target) {
        this.id = id;
        this.title = title;
        this.target = target;
    }
}
