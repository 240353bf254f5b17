// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.camera.uiview.adapter.item;

/** A row that opens something when tapped: a title, an optional value, and its place in its group. */
public class NormaItem implements IDisplayableItem {
    public enum LOCATE {
        START,
        MIDDLE,
        END
    }

    private final String id;
    private final String title;
    private final String subTitle;
    private final LOCATE locate;

    public NormaItem(String id, String title, String subTitle, LOCATE locate) {
        this.id = id;
        this.title = title;
        this.subTitle = subTitle;
        this.locate = locate;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public LOCATE getLocate() {
        return locate;
    }
}
