/*
 * Pairs an int tag with a Message so both can be handled as one value; toString prints both.
 */
package vn.lanbevan.mobo.model;

import vn.lanbevan.sdk.lib.Message;

public class ModelReturnMessage {
    private int tag;
    private Message message;

    public ModelReturnMessage() {}
    
    public ModelReturnMessage(int tag, Message message) {
        this.tag = tag;
        this.message = message;
    }

    public int getTag() {
        return tag;
    }

    public Message getMessage() {
        return message;
    }

    /**
     * The tag can be changed after construction, but the message is set only by the two-argument
     * constructor; the no-argument one leaves tag 0 and message null.
     */
    public void setTag(int tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "ModelReturnMessage [message=" + message + ", tag=" + tag + "]";
    }
    
    
}
