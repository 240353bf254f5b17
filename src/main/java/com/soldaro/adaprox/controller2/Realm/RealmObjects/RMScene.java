/*
 * Persists a scene in Realm keyed by its string sceneId and attached to one home, converting to
 * and from ADSceneModel. createByModel looks the home up through RealmManager first, and toModel
 * reads its id back.
 */
package com.soldaro.adaprox.controller2.Realm.RealmObjects;

import com.soldaro.adaprox.controller2.ADScene.ADSceneModel;
import com.soldaro.adaprox.controller2.Realm.RealmManager;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RMScene extends RealmObject {
    @PrimaryKey
    String sceneId;
    String name;
    RMHome home;
    int homeOrder;

    public RMScene(){
        name = "";
        sceneId = "sceneId";
        home = null;
        homeOrder = -1;
    }

    public ADSceneModel toModel(){
        // Arguments go as id, name, homeOrder, then home id, and a non-null home is needed.
        return new ADSceneModel(getSceneId(), getName(), getHomeOrder(), getHome().getHomeId());
    }

    public static RMScene createByModel( ADSceneModel model){
        RMScene rmScene = new RMScene();
        RMHome rmHome = RealmManager.getInstance().getRMHomeById(model.getHomeId());

        // If no stored home matches the model's home id, null is returned; otherwise the new
        // object is unmanaged until copied into Realm.
        if(rmHome != null) {
            rmScene.home = rmHome;
            rmScene.sceneId = model.getSceneId();
            rmScene.name = model.getName();
            rmScene.homeOrder = model.getHomeOrder();

            return rmScene;
        }
        else{
            return null;
        }
    }

    public String getSceneId(){ return sceneId; }
    public String getName(){ return name; }
    public RMHome getHome(){ return home; }
    public int getHomeOrder(){ return homeOrder; }
}
