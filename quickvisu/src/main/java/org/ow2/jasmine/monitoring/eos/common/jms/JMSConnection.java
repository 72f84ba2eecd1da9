package org.ow2.jasmine.monitoring.eos.common.jms;

import javax.jms.ConnectionFactory;
import javax.jms.JMSContext;
import javax.jms.JMSException;
import javax.jms.TextMessage;
import javax.naming.NamingException;

import org.ow2.jasmine.monitoring.eos.common.JasmineEventManager;
import org.ow2.jasmine.monitoring.eos.common.jms.event.JasmineMessageEvent;
import org.ow2.jasmine.monitoring.eos.common.jndilocator.ServiceLocator;
import org.ow2.util.log.LogFactory;

/** Subscribes to a JMS topic and adds every text message received to a JasmineEventManager. */
public class JMSConnection implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /** The manager the events go to. */
    private final JasmineEventManager manager;

    /** The JMS context, null when disconnected or deserialized. */
    private transient JMSContext context;

    public JMSConnection(final JasmineEventManager manager) {
        this.manager = manager;
    }

    /** Subscribes to the topic through the connection factory JTCF, unless connected. */
    public synchronized void connect(final String topicName) throws NamingException {
        if (context == null) {
            // Connecting while already connected does nothing, so a connection never holds two
            // listeners. The context field is transient, so after deserialization this connects
            // anew.
            context = ((ConnectionFactory) ServiceLocator.getInstance().getRemoteObject("JTCF")).createContext();
            context.createConsumer(context.createTopic(topicName)).setMessageListener(message -> {
                try {
                    // Runs on a JMS provider thread, while callers read the manager; a failed text
                    // read is logged and that message dropped.
                    manager.add(new JasmineMessageEvent(((TextMessage) message).getText()));
                } catch (JMSException e) {
                    LogFactory.getLog(getClass()).error("Failed reading a JMS message", e);
                }
            });
        }
    }

    /** Closes what connect opened. */
    public synchronized void disconnect() {
        if (context != null) {
            context.close();
            // Cleared so a later connect opens a new context.
            context = null;
        }
    }
}
