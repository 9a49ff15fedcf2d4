/*
 * Holds the recommended-app flag and list exactly as Gson parses them; the getters only hand back
 * the parsed fields.
 */
package com.bradavik.vpn.dating.free.permaksc.response;

import com.bradavik.vpn.dating.free.permaksc.model.RecommendedModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The recommended-app document. Gson fills it from the "activated" and "list_recommended" keys.
 */
public class RecommendedResponse {

    /**
     * Stays false when the key is absent.
     */
    @SerializedName("activated")
    @Expose
    private boolean activated;

    @SerializedName("list_recommended")
    @Expose
    private List<RecommendedModel> listRecommended;

    public boolean isActivated() {
        return activated;
    }

    /**
     * Null when the key is absent from the document.
     */
    public List<RecommendedModel> getListRecommended() {
        return listRecommended;
    }
}
