/*
 * Reply that SceneryPlayService posts after each command. operationCode names the command, flag
 * echoes the caller's id, and success tells whether the player carried it out. The service reuses
 * one instance and rewrites its fields before each post.
 */
package com.bj58.quicktohire.model.event;

public class NotifyNativeEvent {

    private int     operationCode;
    private boolean success;
    private int     flag;


    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getOperationCode() {
        return operationCode;
    }

    public void setOperationCode(int operationCode) {
        this.operationCode = operationCode;
    }


    @Override
    public String toString() {
        return "NotifyNativeEvent{" +
                "operationCode=" + operationCode +
                ", success=" + success +
                ", flag=" + flag +
                '}';
    }
}
