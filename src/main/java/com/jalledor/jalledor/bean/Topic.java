/*
 * Holds one forum post as plain data: its channel, author, flags, counters, creation time and
 * three lists of nested objects. Each field has a getter and setter that store and return the
 * reference as given. Java serialization of a Topic also writes every nested User, TopicContent,
 * UserLable and ProductBean it holds. User, TopicContent and UserLable implement Serializable
 * here.
 */
package com.jalledor.jalledor.bean;

import java.io.Serializable;
import java.util.List;

/** 帖子 */
public class Topic implements Serializable {
    private int id;
    private int channelId;
    private String channelName;
    private int tableIndex;
    private String title;
    /**
     * The author is held as a nested User object rather than an id, so a Topic and its User are
     * serialized together.
     */
    private User user;
    /**
     * isAnonymous is an int flag while praise and favorite are booleans; the class never converts
     * between the two forms.
     */
    private int isAnonymous;
    /**
     * top, sticky and hhot are plain ints with no range check; their meaning is left to the code
     * that reads them.
     */
    private int top;
    private int sticky;
    private int hhot;
    private long created;
    private String topicAddress;
    /**
     * These counters are stored as given. Nothing here keeps them in step with the lists below, so
     * imgNum need not equal the size of imgUrls.
     */
    private int commentsCount;
    private int visitCount;
    private int goodCount;
    private int collectCount;
    private int imgNum;
    private boolean praise;
    private boolean favorite;
    /**
     * Despite its name, imgUrls holds TopicContent segments, each with its own type field, so it
     * is not limited to image addresses.
     */
    private List<TopicContent> imgUrls;
    private List<UserLable> userLables;
    private List<ProductBean> itemList;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getChannelId() { return channelId; }
    public void setChannelId(int channelId) { this.channelId = channelId; }
    public String getChannelName() { return channelName; }
    public void setChannelName(String channelName) { this.channelName = channelName; }
    public int getTableIndex() { return tableIndex; }
    public void setTableIndex(int tableIndex) { this.tableIndex = tableIndex; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public User getUser() { return user; }
    public void setUser(User user) { this.user = user; }
    public int getIsAnonymous() { return isAnonymous; }
    public void setIsAnonymous(int isAnonymous) { this.isAnonymous = isAnonymous; }
    public int getTop() { return top; }
    public void setTop(int top) { this.top = top; }
    public int getSticky() { return sticky; }
    public void setSticky(int sticky) { this.sticky = sticky; }
    public int getHhot() { return hhot; }
    public void setHhot(int hhot) { this.hhot = hhot; }
    public long getCreated() { return created; }
    public void setCreated(long created) { this.created = created; }
    public String getTopicAddress() { return topicAddress; }
    public void setTopicAddress(String topicAddress) { this.topicAddress = topicAddress; }
    public int getCommentsCount() { return commentsCount; }
    public void setCommentsCount(int commentsCount) { this.commentsCount = commentsCount; }
    public int getVisitCount() { return visitCount; }
    public void setVisitCount(int visitCount) { this.visitCount = visitCount; }
    public int getGoodCount() { return goodCount; }
    public void setGoodCount(int goodCount) { this.goodCount = goodCount; }
    public int getCollectCount() { return collectCount; }
    public void setCollectCount(int collectCount) { this.collectCount = collectCount; }
    public int getImgNum() { return imgNum; }
    public void setImgNum(int imgNum) { this.imgNum = imgNum; }
    public boolean isPraise() { return praise; }
    public void setPraise(boolean praise) { this.praise = praise; }
    public boolean isFavorite() { return favorite; }
    public void setFavorite(boolean favorite) { this.favorite = favorite; }
    /**
     * Returns the stored list itself, so a caller that changes it changes this Topic; it is null
     * until set.
     */
    public List<TopicContent> getImgUrls() { return imgUrls; }
    public void setImgUrls(List<TopicContent> imgUrls) { this.imgUrls = imgUrls; }
    public List<UserLable> getUserLables() { return userLables; }
    public void setUserLables(List<UserLable> userLables) { this.userLables = userLables; }
    public List<ProductBean> getItemList() { return itemList; }
    public void setItemList(List<ProductBean> itemList) { this.itemList = itemList; }
}
