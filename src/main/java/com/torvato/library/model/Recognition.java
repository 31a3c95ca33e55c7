package com.torvato.library.model;

import java.io.Serializable;
import java.util.List;

/**
 * 识别记录
 */
public class Recognition implements Serializable {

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

    public static class Ingredient implements Serializable {

        private static final long serialVersionUID = 1L;

        private String ingredientsName;

        public String getIngredientsName() {
            return ingredientsName;
        }

        public void setIngredientsName(String ingredientsName) {
            this.ingredientsName = ingredientsName;
        }
    }

    public String getDistId() {
        return distId;
    }

    public void setDistId(String distId) {
        this.distId = distId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZhName() {
        return zhName;
    }

    public void setZhName(String zhName) {
        this.zhName = zhName;
    }

    public Double getSimilarity() {
        return similarity;
    }

    public void setSimilarity(Double similarity) {
        this.similarity = similarity;
    }

    public String getSymptom() {
        return symptom;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public String getPrevention() {
        return prevention;
    }

    public void setPrevention(String prevention) {
        this.prevention = prevention;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public List<Ingredient> getIngredients() {
        return ingredients;
    }

    public void setIngredients(List<Ingredient> ingredients) {
        this.ingredients = ingredients;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }
}
