// Stand-in for Easemob chat SDK 2.x com.easemob.chat.MessageBody: the body of an EMMessage.
package com.easemob.chat;

public abstract class MessageBody {
}
