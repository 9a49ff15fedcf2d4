/*
 * Keeps the last recommended-app response in one process-wide instance, which OtherAppAssistant's
 * fetch task writes and its dialog reads.
 */
package com.bradavik.vpn.dating.free.permaksc.jobs;

import com.bradavik.vpn.dating.free.permaksc.response.RecommendedResponse;

public class OtherAppData {

    private static OtherAppData ourInstance = new OtherAppData();

    /**
     * Null until the first successful parse; each later successful parse replaces it.
     */
    private RecommendedResponse recommendedResp;


    public static OtherAppData getInstance() {
        if(ourInstance==null){
            ourInstance = new OtherAppData();
        }
        return ourInstance;
    }

    public void setRecommendedResp(RecommendedResponse recommendedResp) {
        this.recommendedResp = recommendedResp;
    }

    public RecommendedResponse getRecommendedResp() {
        return recommendedResp;
    }
}
