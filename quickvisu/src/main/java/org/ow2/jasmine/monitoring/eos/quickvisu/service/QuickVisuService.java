/*
 * Keeps a subscription to the "jasmine" JMS topic open while a client keeps calling, and drops it
 * after two minutes with no connect or poll. The one event manager built in the constructor is
 * handed to each new JMSConnection, and getMessage returns a copy of whatever that manager holds.
 * Each connectTopic or getMessage call throws away the pending timer and starts a fresh one. When
 * that timer fires, DisconnectTask calls disconnectTopic on the timer's own thread.
 */
package org.ow2.jasmine.monitoring.eos.quickvisu.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.felix.ipojo.annotations.Component;
import org.apache.felix.ipojo.annotations.Instantiate;
import org.apache.felix.ipojo.annotations.Provides;
import org.apache.felix.ipojo.annotations.ServiceProperty;
import org.ow2.jasmine.monitoring.eos.common.JasmineEventManager;
import org.ow2.jasmine.monitoring.eos.common.jms.JMSConnection;
import org.ow2.jasmine.monitoring.eos.common.jms.event.JasmineMessageEvent;
import org.ow2.kerneos.core.service.KerneosSimpleService;
import org.ow2.util.log.Log;
import org.ow2.util.log.LogFactory;

@Component
@Instantiate
@Provides
public class QuickVisuService implements KerneosSimpleService {

    protected Log logger = LogFactory.getLog(getClass());

    /**
     * iPOJO publishes this as a service property, so the service is registered under the id
     * quickvisuService.
     */
    @SuppressWarnings("unused")
    @ServiceProperty(name = "kerneos-service-id", value = "quickvisuService")
    private String id;

    /**
     * The serial version UID.
     */
    private static final long serialVersionUID = -1254916345191626735L;

    /**
     * JMS topic name.
     */
    private static final String JMS_TOPIC = "jasmine";

    /**
     * The JMS connection.
     */
    private JMSConnection connection;

    /**
     * The Jasmine Event Manager.
     */
    private JasmineEventManager manager;

    /**
     * The timer used to disconnect JMS.
     */
    private transient Timer timer;

    /**
     * Timer in milliseconds before disconnecting JMS.
     */
    private static long TIMER = 2 * 60 * 1000;

    public QuickVisuService() {
        manager = new JasmineEventManager();
    }

    /**
     * Connect to JMS topic.
     *
     * @throws Exception error after calling service
     */
    public synchronized void connectTopic() throws Exception {
        logger.debug("");
        // An existing connection is reused; it is only rebuilt after disconnectTopic has set it to
        // null.
        if (connection == null) {
            connection = new JMSConnection(manager);
        }
        // Cancelling first keeps at most one disconnect pending, so reconnecting restarts the
        // two-minute countdown.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new DisconnectTask(), TIMER);
        connection.connect(JMS_TOPIC);
    }

    /**
     * Disconnect from JMS topic.
     *
     * @throws Exception error after calling service
     */
    public synchronized void disconnectTopic() throws Exception {
        logger.debug("");
        if (connection != null) {
            connection.disconnect();
            // Clearing the field lets the next connectTopic create a fresh connection with the
            // same manager.
            connection = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Get collected message.
     *
     * @return collected message
     */
    public List<JasmineMessageEvent> getMessage() {
        logger.debug("");
        // Polling counts as activity. It also starts a timer when not connected, in which case the
        // later disconnect only clears that timer.
        resetTimer();
        // Copying gives the caller its own list, separate from the manager's collection.
        return new ArrayList<JasmineMessageEvent>(manager.getAll());
    }

    /**
     * Reset disconnection timer.
     */
    private synchronized void resetTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new DisconnectTask(), TIMER);
    }

    /**
     * Disconnect JMS topic if inactive.
     */
    class DisconnectTask extends TimerTask {

        /**
         * @see java.util.TimerTask#run()
         */
        @Override
        public void run() {
            try {
                // This is synchronized with connectTopic, so it waits for a connect that is
                // already running.
                disconnectTopic();
            } catch (Exception e) {
                logger.error("Failed disconnecting from JMS topic", e);
            }
        }
    }

    /**
     * Restores the disconnection timer after deserialization.
     */
    private void readObject(final java.io.ObjectInputStream in)
            throws java.io.IOException, java.lang.ClassNotFoundException {
        in.defaultReadObject();
        // The timer field is transient and comes back null, so a new countdown is started here.
        resetTimer();
    }
}
