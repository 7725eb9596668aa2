/*
 * Gson model for the service reply: an object whose Data list holds entries with an ImageNamePath
 * string. Field names are capitalised to match the JSON keys, since Gson maps keys to field names
 * by default.
 */
package com.zenreRio.datamodel;

import com.google.gson.Gson;

import java.util.List;

public class ImageModel {

    private List<DataBean> Data;

    /**
     * Parses a JSON string into this class; the DataBean version below does the same for one
     * entry.
     */
    public static ImageModel objectFromData(String str) {
        return new Gson().fromJson(str, ImageModel.class);
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {
        /**
         * ImageNamePath : path of the image to load
         */

        private String ImageNamePath;

        public static DataBean objectFromData(String str) {
            return new Gson().fromJson(str, DataBean.class);
        }

        public String getImageNamePath() {
            return ImageNamePath;
        }

        public void setImageNamePath(String ImageNamePath) {
            this.ImageNamePath = ImageNamePath;
        }
    }
}
