/*
 * Holds one ticker item: title, message, file path, priority, sender and user name, all private
 * strings with plain accessors. Priority is text rather than a number, so any ordering by it is
 * defined by the caller.
 */
package com.belvotec.hidoctor.models;

public class Ticker
{
	private String Title;
	private String Message;
	private String FilePath;
	private String Priority;
	private String Sender;

	private String User_Name;

	public String getPriority() {
		return Priority;
	}
	public void setPriority(String priority) {
		Priority = priority;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getMessage() {
		return Message;
	}
	public void setMessage(String message) {
		Message = message;
	}
	public String getUser_Name() {
		return User_Name;
	}
	public void setUser_Name(String user_Name) {
		User_Name = user_Name;
	}
	public String getFilePath() {
		return FilePath;
	}
	public void setFilePath(String filePath) {
		FilePath = filePath;
	}
	public String getSender() {
		return Sender;
	}
	public void setSender(String sender) {
		Sender = sender;
	}
}
