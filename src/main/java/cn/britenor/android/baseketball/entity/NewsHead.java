/*
 * Holds a list of ad entries, each an image path and a link URL, with no other fields.
 */
package cn.britenor.android.baseketball.entity;

import java.util.List;

/**
 * 广告(新闻横幅、启动页)
 */
public class NewsHead {

    private List<DataList> dataList;

    public List<DataList> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataList> dataList) {
        this.dataList = dataList;
    }

    /**
     * This is a non-static inner class, so each DataList created with new needs an enclosing
     * NewsHead.
     */
    public class DataList {

        /*图片相对路径*/
        private String img;

        private String url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
