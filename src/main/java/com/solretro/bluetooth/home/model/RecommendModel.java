/*
 * BaseModel response holding one recommendList of RecommendUserModel entries; the list stays null
 * until setRecommendList runs and is returned without copying.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseModel;

import java.util.List;

public class RecommendModel extends BaseModel {

    private List<RecommendUserModel> recommendList;

    public List<RecommendUserModel> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<RecommendUserModel> recommendList) {
        this.recommendList = recommendList;
    }
}
