/*
 * Model for one entry stored through LitePal. It joins fields received from the network with
 * fields kept only in the local database: a collection flag, a download flag, file size and local
 * file path. MubanEntityRsp.getData copies id into entityId and the cover's image URL into imgUrl.
 * Those two fields stay unset until that getter runs.
 */
package com.gd.logo.entity;

import org.litepal.crud.LitePalSupport;

public class MubanEntityVo extends LitePalSupport {
    /**
     * The browse, collect and download counts are kept as strings, not parsed into numbers.
     */
    private String browseNum;
    private String categoryItemId;
    private String collectNum;
    private MubanEntityCover cover;//用作数据接收
    private String downNum;

    //以下保存的本地
    private int entityId;//作为本地数据库主键id 对应网络请求的id
    private long gold;
    /**
     * Both flags start at 0 on a new object, and only their setters change them.
     */
    private int collectionFlag=0;//本地数据库收藏标识
    private int downloadFlag=0;//本地数据库下载标识
    /**
     * Starts at 0 and the local path starts as an empty string until the setters assign them.
     */
    private long fileSize=0;//文件大小
    private String localFilePath="";//文件本地位置
    /**
     * Filled from cover by MubanEntityRsp.getData, so this field can be read without going through
     * the cover object.
     */
    private String imgUrl;

    /**
     * The id received from the network. MubanEntityRsp.getData copies it into entityId, which acts
     * as the local key.
     */
    private int id;
    private String title;
    private int type;

    public String getBrowseNum() {
        return browseNum;
    }

    public String getCategoryItemId() {
        return categoryItemId;
    }

    public String getCollectNum() {
        return collectNum;
    }

    public int getCollectionFlag() {
        return collectionFlag;
    }

    public MubanEntityCover getCover() {
        return cover;
    }

    public String getDownNum() {
        return downNum;
    }

    public int getDownloadFlag() {
        return downloadFlag;
    }

    public int getEntityId() {
        return entityId;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getGold() {
        return gold;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }

    public void setCategoryItemId(String categoryItemId) {
        this.categoryItemId = categoryItemId;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }

    public void setCollectionFlag(int collectionFlag) {
        this.collectionFlag = collectionFlag;
    }

    public void setCover(MubanEntityCover cover) {
        this.cover = cover;
    }

    public void setDownNum(String downNum) {
        this.downNum = downNum;
    }

    public void setDownloadFlag(int downloadFlag) {
        this.downloadFlag = downloadFlag;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
