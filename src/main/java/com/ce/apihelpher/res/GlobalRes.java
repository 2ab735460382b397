/*
 * Holds a reply parsed by field name: a status and Message, plus an objection's id, description,
 * reason and status. It has only getters, so its values are read-only after parsing.
 */
package com.ce.apihelpher.res;

public class GlobalRes {
    private String description;
    private String id;
    private String Message;
    private String objectionreason;
    private String objectionstatus;
    private String status;
    public String getDescription() { return description; }
    public String getId() { return id; }
    public String getMessage() { return Message; }
    public String getObjectionreason() { return objectionreason; }
    public String getObjectionstatus() { return objectionstatus; }
    public String getStatus() { return status; }
}
