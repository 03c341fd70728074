/*
 * Command that SceneryPlayService takes from the event bus. operationCode picks the action and
 * flag carries an id that the reply echoes. localUri is read only for code 1 and startPosition
 * only for codes 3 and 5. Any other code, including the unset default 0, stops playback.
 */
package com.bj58.quicktohire.model.event;

public class NotifyServiceEvent {

    private int    operationCode;
    private String localUri;
    private int    startPosition;
    private int    flag;


    public int getOperationCode() {
        return operationCode;
    }

    public void setOperationCode(int operationCode) {
        this.operationCode = operationCode;
    }

    public String getLocalUri() {
        return localUri;
    }

    public void setLocalUri(String localUri) {
        this.localUri = localUri;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    @Override
    public String toString() {
        return "NotifyServiceEvent{" +
                "operationCode=" + operationCode +
                ", localUri='" + localUri + '\'' +
                ", startPosition=" + startPosition +
                ", flag=" + flag +
                '}';
    }
}
