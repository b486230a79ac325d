package com.quavavo.o2o.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class FeedbackBean implements Serializable {
	private String id;
	@JSONField(name = "app_id")
	private String appId;
	@JSONField(name = "clientid")
	private String clientId;
	@JSONField(name = "app_name")
	private String appName;
	@JSONField(name = "create_by")
	private String createBy;
	@JSONField(name = "taskid")
	private String taskId;
	@JSONField(name = "app_version")
	private String appVersion;
	@JSONField(name = "reply_push_time")
	private String replyPushTime;
	@JSONField(name = "create_by_name")
	private String createByName;
	@JSONField(name = "reply_user")
	private String replyUser;
	@JSONField(name = "app_os")
	private String appOs;
	@JSONField(name = "update_by")
	private String updateBy;
	@JSONField(name = "reply_status")
	private String replyStatus;
	@JSONField(name = "update_by_name")
	private String updateByName;
	@JSONField(name = "reply_context")
	private String replyContext;
	@JSONField(name = "reply_create_time")
	private String replyCreateTime;
	@JSONField(name = "user_id")
	private String userId;
	@JSONField(name = "user_name")
	private String userName;
	/**
	 * The wire key is singular, while the field holds a String named in the plural. It is not
	 * split into a list here.
	 */
	@JSONField(name = "feedback_image_url")
	private String feedbackImageUrls;

	@JSONField(name = "create_date")
	private String createDate;
	/**
	 * The fields below appear to be query parameters: paging with pageSize, pageNum, start and
	 * limit, and a date/minute range. Every one of them is a String, so no numeric checks happen
	 * here.
	 */
	private String mobile;
	private String pageSize;
	private String content;
	private String start;
	private String type;
	private String email;
	private String pageNum;
	private String limit;
	private String fromMiniter;
	private String fromDate;
	private String endMiniter;
	private String endDate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getCreateBy() {
		return createBy;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getFromMiniter() {
		return fromMiniter;
	}

	public void setFromMiniter(String fromMiniter) {
		this.fromMiniter = fromMiniter;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getReplyCreateTime() {
		return replyCreateTime;
	}

	public void setReplyCreateTime(String replyCreateTime) {
		this.replyCreateTime = replyCreateTime;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getPageNum() {
		return pageNum;
	}

	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}

	public String getEndMiniter() {
		return endMiniter;
	}

	public void setEndMiniter(String endMiniter) {
		this.endMiniter = endMiniter;
	}

	public String getUpdateBy() {
		return updateBy;
	}

	public void setUpdateBy(String updateBy) {
		this.updateBy = updateBy;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getReplyContext() {
		return replyContext;
	}

	public void setReplyContext(String replyContext) {
		this.replyContext = replyContext;
	}

	public String getLimit() {
		return limit;
	}

	public void setLimit(String limit) {
		this.limit = limit;
	}

	public String getCreateByName() {
		return createByName;
	}

	public void setCreateByName(String createByName) {
		this.createByName = createByName;
	}

	public String getReplyPushTime() {
		return replyPushTime;
	}

	public void setReplyPushTime(String replyPushTime) {
		this.replyPushTime = replyPushTime;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public String getAppOs() {
		return appOs;
	}

	public void setAppOs(String appOs) {
		this.appOs = appOs;
	}

	public String getReplyStatus() {
		return replyStatus;
	}

	public void setReplyStatus(String replyStatus) {
		this.replyStatus = replyStatus;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getFromDate() {
		return fromDate;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getReplyUser() {
		return replyUser;
	}

	public void setReplyUser(String replyUser) {
		this.replyUser = replyUser;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getUpdateByName() {
		return updateByName;
	}

	public void setUpdateByName(String updateByName) {
		this.updateByName = updateByName;
	}

	public String getFeedbackImageUrls() {
		return feedbackImageUrls;
	}

	public void setFeedbackImageUrls(String feedbackImageUrls) {
		this.feedbackImageUrls = feedbackImageUrls;
	}

}
