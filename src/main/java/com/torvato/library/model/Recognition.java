/*
 * Carries one recognition record with its pictures and a nested list of ingredients. No code here
 * assigns the fields, so a newly constructed Recognition returns null from every getter until
 * values are written into its private fields from outside. Both it and Ingredient implement
 * Serializable, so a whole record can go through Java serialization.
 */
package com.torvato.library.model;

import java.io.Serializable;
import java.util.List;

/**
 * 识别记录
 */
public class Recognition implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable after compatible field
     * changes; without it, the runtime computes a UID that changes with such edits.
     */
    private static final long serialVersionUID = 1L;

    private String distId;

    private String imageUrl;

    private String date;

    private String address;

    /**
     * 病害名称
     */
    private String zhName;

    /**
     * 相似度
     */
    private Double similarity;

    /**
     * 症状
     */
    private String symptom;

    /**
     * 防治方法
     */
    private String prevention;

    private String createBy;

    /**
     * 药剂成分
     */
    private List<Ingredient> ingredients;

    private List<String> pictures;

    /**
     * Ingredient must also be Serializable: the record holds these in a list, and serializing a
     * list with a non-serializable element throws NotSerializableException.
     */
    public static class Ingredient implements Serializable {

        private static final long serialVersionUID = 1L;

        private String ingredientsName;

        public String getIngredientsName() {
            return ingredientsName;
        }
    }

    public String getDistId() {
        return distId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDate() {
        return date;
    }

    public String getAddress() {
        return address;
    }

    public String getZhName() {
        return zhName;
    }

    /**
     * This is a boxed Double, so it is null when no value was set, and unboxing that null into a
     * double throws NullPointerException.
     */
    public Double getSimilarity() {
        return similarity;
    }

    public String getSymptom() {
        return symptom;
    }

    public String getPrevention() {
        return prevention;
    }

    public String getCreateBy() {
        return createBy;
    }

    /**
     * Returns the stored list itself, so a caller who changes it changes the record.
     */
    public List<Ingredient> getIngredients() {
        return ingredients;
    }

    public List<String> getPictures() {
        return pictures;
    }
}
