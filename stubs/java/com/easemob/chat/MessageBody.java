// Stand-in for the Easemob IM SDK (not served): body of an in-memory chat message.
package com.easemob.chat;

public abstract class MessageBody {
}
