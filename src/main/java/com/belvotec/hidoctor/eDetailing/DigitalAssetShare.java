package com.belvotec.hidoctor.eDetailing;

import java.io.Serializable;

/**
 * One asset share. The server fills the template part (TemplateBody, Description, EndLine,
 * AssetLink, Recipient) from GetAssetShareLink; the app fills the message part (To or PhoneNumber,
 * Subject, BodyMessage, Url, SentBy...) and posts it to SendEmailMessage or SendWhatsAppMessage.
 */
public class DigitalAssetShare implements Serializable {

    private String AssetName;
    private String BodyMessage;
    private String CompanyCode;
    private String CompanyName;
    private String DivisionCode;
    private String PhoneNumber;
    private String Recipient;
    private String SentBy;
    private String Subject;
    private String To;
    private String Url;
    private String AssetLink;
    private String Description;
    private String EndLine;
    private String TemplateBody;

    public String getAssetName() {
        return AssetName;
    }

    public void setAssetName(String assetName) {
        AssetName = assetName;
    }

    public String getBodyMessage() {
        return BodyMessage;
    }

    public void setBodyMessage(String bodyMessage) {
        BodyMessage = bodyMessage;
    }

    public String getCompanyCode() {
        return CompanyCode;
    }

    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getDivisionCode() {
        return DivisionCode;
    }

    public void setDivisionCode(String divisionCode) {
        DivisionCode = divisionCode;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getRecipient() {
        return Recipient;
    }

    public void setRecipient(String recipient) {
        Recipient = recipient;
    }

    public String getSentBy() {
        return SentBy;
    }

    public void setSentBy(String sentBy) {
        SentBy = sentBy;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getTo() {
        return To;
    }

    public void setTo(String to) {
        To = to;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getAssetLink() {
        return AssetLink;
    }

    public void setAssetLink(String assetLink) {
        AssetLink = assetLink;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getEndLine() {
        return EndLine;
    }

    public void setEndLine(String endLine) {
        EndLine = endLine;
    }

    public String getTemplateBody() {
        return TemplateBody;
    }

    public void setTemplateBody(String templateBody) {
        TemplateBody = templateBody;
    }
}
