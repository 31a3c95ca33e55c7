/*
 * Request parameters built in two steps: the constructor fixes cropId and type, while imageUrl
 * stays null until setImageUrl is called. imageUrl is the only field that can change afterwards.
 */
package com.torvato.library.model.param;

import java.io.Serializable;

/**
 * 识别请求的参数：作物、识别类型与上传后的图片地址
 */
public class PRecognition implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cropId;

    private String type;

    private String imageUrl;

    public PRecognition(String cropId, String type) {
        this.cropId = cropId;
        this.type = type;
    }

    public String getCropId() {
        return cropId;
    }

    public String getType() {
        return type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
