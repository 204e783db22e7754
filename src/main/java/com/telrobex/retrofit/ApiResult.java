/*
 * Response envelope filled from JSON, plus two local fields that the caller sets.
 */
package com.telrobex.retrofit;

/**
 * The server's reply {code, msg, data}; code "0" or "ok" is success. jsonStr keeps the raw body and
 * status tells a local failure (network, other, unreadable JSON) apart.
 */
public class ApiResult<T> {

    public enum Status {
        ERROR_NET, ERROR_OTHER, ERROR_JSON
    }

    private String code;
    private String msg;
    private T data;
    /**
     * transient keeps jsonStr and status out of Gson parsing and serialization, so only code sets
     * them.
     */
    private transient String jsonStr;
    private transient Status status;

    public boolean isSuccess() {
        // Compares strings, so a missing code or any other value, such as "200", counts as
        // failure.
        return "0".equals(code) || "ok".equals(code);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public String getJsonStr() {
        return jsonStr;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // When the raw body is kept, it is shown instead of the parsed fields.
        return jsonStr != null ? jsonStr : "ApiResult{code=" + code + ", msg=" + msg + ", status=" + status + "}";
    }
}
