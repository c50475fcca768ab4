/*
 * Serializable bean for one dialog record: ids for the record, visitor, company and customer, plus
 * the sender name, a type code, content, add time and a local id. It only stores values through
 * plain getters and setters and does no validation. No serialVersionUID is declared, so the JVM
 * derives one from the class shape, and changing fields breaks reading copies serialized before
 * the change.
 */
package cn.jalsavel.model;

import java.io.Serializable;

/**
 * 对话记录，与本地表 dialogRecord 对应
 */
public class ModelDialogRecord implements Serializable {

    /**
     * The ids and recType are boxed types, so an unset value stays null rather than 0, and callers
     * that unbox them must check for null first.
     */
    private Long recId;
    private String visitorId;
    private Integer compId;
    private Integer customerId;
    private String senderName;
    private Integer recType;
    private String recContent;
    /**
     * addTime is kept as a string, and no format is enforced here.
     */
    private String addTime;
    private String localId;

    public Long getRecId() {
        return recId;
    }

    public void setRecId(Long recId) {
        this.recId = recId;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public Integer getCompId() {
        return compId;
    }

    public void setCompId(Integer compId) {
        this.compId = compId;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public Integer getRecType() {
        return recType;
    }

    public void setRecType(Integer recType) {
        this.recType = recType;
    }

    public String getRecContent() {
        return recContent;
    }

    public void setRecContent(String recContent) {
        this.recContent = recContent;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }
}
