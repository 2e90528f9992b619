/*
 * Serializable, comparable bean for a message tag with pushStatus, tagId, tagName, a selection
 * flag and an optional nested channel list. compareTo delegates to compareTagId, which orders by
 * tagId as a string, while equals and hashCode keep Object identity.
 */
package com.belnevia.solrifen.activity.v5.entity;

import java.io.Serializable;
import java.util.List;

public class MessageChannel implements Serializable, Comparable {

	private int pushStatus;
	private String tagId;
	private String tagName;
	private boolean isSelect = false;

    List<MessageChannel> messageChannelList;

    /**
     * This uses the raw Comparable type, so passing anything that is not a MessageChannel throws
     * ClassCastException.
     */
    @Override
    public int compareTo(Object another) {
        return compareTagId((MessageChannel) another);
    }

    public MessageChannel() {
	}

	public MessageChannel(int pushStatus, String tagId, String tagName, boolean isSelect) {
		this.pushStatus = pushStatus;
		this.tagId = tagId;
		this.tagName = tagName;
		this.isSelect = isSelect;
	}

	public int getPushStatus() {
		return pushStatus;
	}

	public void setPushStatus(int pushStatus) {
		this.pushStatus = pushStatus;
	}

	public String getTagId() {
		return tagId;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

    public List<MessageChannel> getMessageChannelList() {
        return messageChannelList;
    }

    public void setMessageChannelList(List<MessageChannel> messageChannelList) {
        this.messageChannelList = messageChannelList;
    }

    /**
     * Equality is by identity, so two channels with the same tagId are unequal and can both sit in
     * a HashSet, even though compareTo returns 0 for them.
     */
    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Throws NullPointerException when this tagId is null, and the comparison is by characters, so
     * tag "10" sorts before "9".
     */
    public int compareTagId(MessageChannel channel) {
        return tagId.compareTo(channel.getTagId());
    }
}
