package com.jalledor.jalledor.bean;

/** 评论的回复 */
public class ForumReply extends FCommentContent {
}
