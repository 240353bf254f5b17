// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.home.sdk.bean.scene;

import java.util.ArrayList;
import java.util.List;

/** A scene (no conditions: run by tapping) or an automation (run when its conditions hold). */
public class SceneBean {
    private String id;
    private String name;
    private boolean enabled = true;
    private boolean stickyOnTop;
    private String background;
    /** 1: any condition, 2: all conditions. */
    private int matchType;
    private List<SceneCondition> conditions = new ArrayList<>();
    private List<SceneTask> actions = new ArrayList<>();

    public SceneBean() {
    }

    /** A copy with its own condition and action lists. */
    public SceneBean(SceneBean other) {
        id = other.id;
        name = other.name;
        enabled = other.enabled;
        stickyOnTop = other.stickyOnTop;
        background = other.background;
        matchType = other.matchType;
        conditions = other.conditions == null ? null : new ArrayList<>(other.conditions);
        actions = other.actions == null ? null : new ArrayList<>(other.actions);
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isStickyOnTop() { return stickyOnTop; }
    public void setStickyOnTop(boolean stickyOnTop) { this.stickyOnTop = stickyOnTop; }
    public String getBackground() { return background; }
    public void setBackground(String background) { this.background = background; }
    public int getMatchType() { return matchType; }
    public void setMatchType(int matchType) { this.matchType = matchType; }
    public List<SceneCondition> getConditions() { return conditions; }
    public void setConditions(List<SceneCondition> conditions) { this.conditions = conditions; }
    public List<SceneTask> getActions() { return actions; }
    public void setActions(List<SceneTask> actions) { this.actions = actions; }
}
