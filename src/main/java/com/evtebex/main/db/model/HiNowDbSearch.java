package com.evtebex.main.db.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * # 数据库：搜索的数据
 */
@Entity
public class HiNowDbSearch {

    /**
     * 搜索关键词
     */
    public static final int SEARCH_BY_KEYWORD = 0;

    /**
     * 搜索标签
     */
    public static final int SEARCH_BY_TAG = 1;

    /**
     * 主键id
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private long id;

    /**
     * 搜索类型
     */
    private int searchType;

    /**
     * 搜索关键词
     */
    private String keyword;

    /**
     * 标签ID
     */
    private String tagId;

    /**
     * 保存的时间
     */
    @ColumnInfo(name = "create_time")
    private long createTime;

    /**
     * Leaves id at 0, which Room's autoGenerate treats as unset and replaces with a new key on
     * insert.
     */
    public HiNowDbSearch(int searchType, String keyword, String tagId, long createTime) {
        this.searchType = searchType;
        this.keyword = keyword;
        this.tagId = tagId;
        this.createTime = createTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getSearchType() {
        return searchType;
    }

    public String getTagId() {
        return tagId;
    }

    /**
     * Only SEARCH_BY_TAG (1) returns true; SEARCH_BY_KEYWORD and any other number return false.
     */
    public boolean isTag() {
        return this.searchType == SEARCH_BY_TAG;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Room calls this when reading rows back, to fill in the generated key.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    @Override
    public String toString() {
        return "HiNowDbSearch{" +
                "id=" + id +
                ", searchType=" + searchType +
                ", keyword='" + keyword + '\'' +
                ", tagId='" + tagId + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }
}
