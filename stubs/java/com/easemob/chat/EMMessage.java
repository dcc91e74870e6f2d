// Stand-in for the Easemob IM SDK (not served): a message of the in-memory chat hub.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {
	public enum ChatType { Chat, GroupChat }

	/**
	 * Only TXT and IMAGE exist here; Easemob's Type also has VOICE, VIDEO, LOCATION, FILE and CMD.
	 */
	public enum Type { TXT, IMAGE }

	public enum Direct { SEND, RECEIVE }

	public Direct direct;
	private final Type type;
	private ChatType chatType = ChatType.Chat;
	private String msgId = UUID.randomUUID().toString();
	private String from;
	private String to;
	private long msgTime;
	private MessageBody body;
	private final Map<String, Object> attributes = new HashMap<String, Object>();

	private EMMessage(Type type, Direct direct) {
		this.type = type;
		this.direct = direct;
	}

	public static EMMessage createSendMessage(Type type) {
		return new EMMessage(type, Direct.SEND);
	}

	/** The copy the recipient's conversation keeps. */
	EMMessage receivedCopy() {
		EMMessage m = new EMMessage(type, Direct.RECEIVE);
		m.chatType = chatType;
		m.msgId = msgId;
		m.from = from;
		m.to = to;
		m.msgTime = msgTime;
		m.body = body;
		m.attributes.putAll(attributes);
		return m;
	}

	public Type getType() {
		return type;
	}

	public ChatType getChatType() {
		return chatType;
	}

	public String getMsgId() {
		return msgId;
	}

	public long getMsgTime() {
		return msgTime;
	}

	void setMsgTime(long msgTime) {
		this.msgTime = msgTime;
	}

	public String getFrom() {
		return from;
	}

	/** Unset, sendMessage takes the logged-in user; a test sets it to deliver a message to that user. */
	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setReceipt(String to) {
		this.to = to;
	}

	public void addBody(MessageBody body) {
		this.body = body;
	}

	public MessageBody getBody() {
		return body;
	}

	/**
	 * Only String and int attributes can be set here; Easemob's EMMessage also takes boolean ones.
	 */
	public void setAttribute(String key, String value) {
		attributes.put(key, value);
	}

	public void setAttribute(String key, int value) {
		attributes.put(key, Integer.valueOf(value));
	}

	public String getStringAttribute(String key) throws EaseMobException {
		Object v = attributes.get(key);
		if (v == null) {
			throw new EaseMobException("attribute " + key + " not found");
		}
		return v.toString();
	}

	public int getIntAttribute(String key) throws EaseMobException {
		Object v = attributes.get(key);
		if (v instanceof Integer) {
			return ((Integer) v).intValue();
		}
		try {
			return Integer.parseInt(String.valueOf(v));
		} catch (NumberFormatException e) {
			throw new EaseMobException("attribute " + key + " is no int: " + v);
		}
	}
}
