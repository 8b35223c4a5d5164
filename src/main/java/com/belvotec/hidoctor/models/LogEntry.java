/*
 * Carries the fields of one log record. Every field is public and also has a getter and setter, so
 * direct access and accessor calls read and write the same storage. EventID and Priority are ints
 * that default to 0, and every other field is a String that stays null until assigned. Nothing
 * here validates or formats any value.
 */
package com.belvotec.hidoctor.models;

public class LogEntry {
    public int EventID;
    public int Priority;
    public String Title;
    public String Severity;
    /**
     * The timestamp is held as a String in whatever format the caller supplies; this class does no
     * date parsing or ordering.
     */
    public String Timestamp;
    public String MachineName;
    public String AppDomainName;
    /**
     * ProcessID is a String rather than a number, so callers must convert any numeric process id
     * before storing it.
     */
    public String ProcessID;
    public String ProcessName;
    public String ThreadName;
    public String Message;
    public String ExtendedProperties;
    public String Version_Name;

    public String getVersion_Name() {
        return Version_Name;
    }

    public void setVersion_Name(String version_Name) {
        Version_Name = version_Name;
    }

    public String getSource_Of_Entry() {
        return Source_Of_Entry;
    }

    public void setSource_Of_Entry(String source_Of_Entry) {
        Source_Of_Entry = source_Of_Entry;
    }

    /**
     * This field is declared after the accessors that use it, which Java allows because field
     * declaration order does not limit access from methods.
     */
    public String Source_Of_Entry;

    public int getEventID() {
        return EventID;
    }

    public void setEventID(int eventID) {
        EventID = eventID;
    }

    public int getPriority() {
        return Priority;
    }

    public void setPriority(int priority) {
        Priority = priority;
    }

    public String getSeverity() {
        return Severity;
    }

    public void setSeverity(String severity) {
        Severity = severity;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(String timestamp) {
        Timestamp = timestamp;
    }

    public String getMachineName() {
        return MachineName;
    }

    public void setMachineName(String machineName) {
        MachineName = machineName;
    }

    public String getAppDomainName() {
        return AppDomainName;
    }

    public void setAppDomainName(String appDomainName) {
        AppDomainName = appDomainName;
    }

    public String getProcessID() {
        return ProcessID;
    }

    public void setProcessID(String processID) {
        ProcessID = processID;
    }

    public String getProcessName() {
        return ProcessName;
    }

    public void setProcessName(String processName) {
        ProcessName = processName;
    }

    public String getThreadName() {
        return ThreadName;
    }

    public void setThreadName(String threadName) {
        ThreadName = threadName;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getExtendedProperties() {
        return ExtendedProperties;
    }

    public void setExtendedProperties(String extendedProperties) {
        ExtendedProperties = extendedProperties;
    }
}
