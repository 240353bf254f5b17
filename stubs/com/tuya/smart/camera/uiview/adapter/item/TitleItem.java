// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.camera.uiview.adapter.item;

/** The heading of a group of rows. */
public class TitleItem implements IDisplayableItem {
    private final String id;
    private final String title;

    public TitleItem(String id, String title) {
        this.id = id;
        this.title = title;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
