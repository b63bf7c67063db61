/*
 * Holds the statistics for one page visit in private fields that StringUtils.getFieldValue reads
 * by reflection. Each field name becomes a report parameter name, so renaming or adding a field
 * changes what is reported. Only the location and SIM serial have getters.
 */
package com.dranovex.entity;

/**
 * 一次页面访问的统计信息，字段名即上报参数名
 */
public class Webdig {
    /**
     * Declaration order does not set report order, because getFieldValue collects the fields into
     * a HashMap.
     */
    private String title;
    private String catalogs;
    private String locationHref;
    private String contentid;
    private String author;
    private String editor;
    private String publishdate;
    private String source;
    private String referrer;
    private String pagetype;
    private String filetype;
    private String subject;
    private String publishedtype;
    private String flashVersion;
    private String simSerialNumber;
    /**
     * As an int this field can never be null, so getFieldValue always reports it, as "0" if it was
     * never set. String fields that were never set are left out.
     */
    private int connectionType;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCatalogs(String catalogs) {
        this.catalogs = catalogs;
    }

    public String getLocationHref() {
        return locationHref;
    }

    public void setLocationHref(String locationHref) {
        this.locationHref = locationHref;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public void setPublishdate(String publishdate) {
        this.publishdate = publishdate;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void setPagetype(String pagetype) {
        this.pagetype = pagetype;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setPublishedtype(String publishedtype) {
        this.publishedtype = publishedtype;
    }

    public void setFlashVersion(String flashVersion) {
        this.flashVersion = flashVersion;
    }

    public String getSimSerialNumber() {
        return simSerialNumber;
    }

    public void setSimSerialNumber(String simSerialNumber) {
        this.simSerialNumber = simSerialNumber;
    }

    public void setConnectionType(int connectionType) {
        this.connectionType = connectionType;
    }
}
