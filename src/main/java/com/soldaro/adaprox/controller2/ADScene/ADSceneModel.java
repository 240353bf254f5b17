package com.soldaro.adaprox.controller2.ADScene;

/**
 * Record of a scene or automation as stored. homeOrder is its position in the home's list.
 */
public class ADSceneModel {
    String sceneId;
    String name;
    int homeOrder;
    long homeId;

    public ADSceneModel(String sceneId, String name, int homeOrder, long homeId) {
        this.sceneId = sceneId;
        this.name = name;
        this.homeOrder = homeOrder;
        this.homeId = homeId;
    }

    public String getSceneId() {
        return sceneId;
    }

    public String getName() {
        return name;
    }

    public int getHomeOrder() {
        return homeOrder;
    }

    public long getHomeId() {
        return homeId;
    }
}
