/*
 * Request model holding a title, an images string and a postion string as public fields with
 * getters and setters, extending BaseAbsRequest.
 */
package com.belbetix.xingyun.model.request.mine;

import com.belbetix.xingyun.model.request.BaseAbsRequest;

public class CustomAddRequest extends BaseAbsRequest {

    public String title;
    /**
     * images is one String, not a list; any packing of several images into it happens outside this
     * class.
     */
    public String images;
    public String postion;

    public String getTitle() {
        return title;
    }

    public String getImages() {
        return images;
    }

    public String getPostion() {
        return postion;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setPostion(String postion) {
        this.postion = postion;
    }
}
