/*
 * Reply to an avatar upload, holding only where the file was stored on the server.
 */
package cn.britenor.android.baseketball.entity;

/**
 * 上传头像返回实体
 */
public class Avatar {
    private String fileUrl;     //服务器上的相对路径

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
