/*
 * Maps one row of the t_messages table through the annotated fields: @Id marks the local key and
 * every other field is a @Property column. Only isRead, optionType and userId have setters; the
 * other columns can be read but not changed through this class.
 */
package com.belnevia.solrifen.activity.v5.entity;

import com.belnevia.sdk.db.annotation.Id;
import com.belnevia.sdk.db.annotation.Property;
import com.belnevia.sdk.db.annotation.Table;

import java.io.Serializable;

/**
 * 消息：服务器 getMobileExtendsMsgs 返回的一条消息，也是本地数据库中的一行。
 * A message id may be stored once per user, so the row key is a local number and the message is
 * found by userId and msgId.
 */
@Table(name = "t_messages")
public class MessageEntity implements Serializable {

    /**
     * Local row key; no accessor for it is present here.
     */
    @Id
    private int id;

    /**
     * Server-side message id; it is unique only together with userId.
     */
    @Property
    private String msgId;

    @Property
    private String subject;

    @Property
    private String content;

    @Property
    private String tagName;

    @Property
    private String appName;

    @Property
    private String appIcon;

    /**
     * Stored as a long; the value from the server is kept as it arrives.
     */
    @Property
    private long sendTime;

    // 0 未读，1 已读
    @Property
    private int isRead;

    // 0 消息通知，1 待办
    @Property
    private int optionType;

    /**
     * Together with msgId it identifies one user's copy of a message, which is why userId can be
     * set after the object is built.
     */
    @Property
    private String userId;

    @Property
    private String mobileUrl;

    public String getMsgId() {
        return msgId;
    }

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    public String getTagName() {
        return tagName;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public long getSendTime() {
        return sendTime;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getOptionType() {
        return optionType;
    }

    public void setOptionType(int optionType) {
        this.optionType = optionType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }
}
