/*
 * Gson reads "mealmenudata" into a list of meals, each with a header string and a nested list of
 * MealMenuDataSubData dishes.
 */
package com.belbevo.demotransport.domains;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Meal menu answer (OtherService.getMealMenus): one entry per meal of the day, each with a header
 * and its dishes.
 */
public class MealMenuResponse {

    @SerializedName("mealmenudata")
    private List<MealMenuData> mealMenuData;

    public List<MealMenuData> getMealMenuData() {
        return mealMenuData;
    }

    public static class MealMenuData {
        @SerializedName("header")
        private String header;

        /**
         * Null when a meal has no "subdata" key, so callers iterating the dishes must check first.
         */
        @SerializedName("subdata")
        private List<MealMenuDataSubData> subData;

        public String getHeader() {
            return header;
        }

        public List<MealMenuDataSubData> getSubData() {
            return subData;
        }
    }
}
