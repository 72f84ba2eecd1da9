package org.ow2.jasmine.monitoring.eos.common.jms.event;

/** One event: the text of one JMS message. */
public class JasmineMessageEvent implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /** The text of the message. */
    private final String text;

    public JasmineMessageEvent(final String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        // Gives the bare text, which the tests compare list output against.
        return text;
    }
}
