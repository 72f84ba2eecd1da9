/*
 * Checks that QuickVisuService collects texts published on the "jasmine" topic into getMessage
 * after connectTopic. It also checks that collecting stops after disconnectTopic, and after an
 * idle period once TIMER is lowered.
 */
package org.ow2.jasmine.monitoring.eos.quickvisu.service;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import javax.jms.ConnectionFactory;
import javax.jms.JMSContext;

import org.junit.Test;
import org.ow2.jasmine.monitoring.eos.common.jndilocator.ServiceLocator;

public class QuickVisuServiceTest {

    private final QuickVisuService service = new QuickVisuService();

    /** Publishes on "jasmine", then waits until getMessage returns the expected texts. */
    private void publish(final String text, final String expected) throws Exception {
        try (JMSContext producer = ((ConnectionFactory) ServiceLocator.getInstance().getRemoteObject("JTCF"))
                .createContext()) {
            producer.createProducer().send(producer.createTopic("jasmine"), text);
        }
        // Polls every 100 ms for at most 50 rounds (5 s) until the list matches, but never stops
        // before 5 rounds, so a message that must not arrive still has 500 ms to show up.
        for (int i = 0; i < 50 && (!expected.equals(service.getMessage().toString()) || i < 5); i++) {
            Thread.sleep(100);
        }
        assertEquals(expected, service.getMessage().toString());
    }

    @Test
    public void collectsTheMessagesOfTheTopicUntilDisconnected() throws Exception {
        service.connectTopic();
        publish("cpu 95%", "[cpu 95%]");
        publish("disk full", "[cpu 95%, disk full]");
        service.disconnectTopic();
        publish("after disconnect", "[cpu 95%, disk full]");
    }

    @Test
    public void disconnectsAfterTimerWithoutCall() throws Exception {
        Field timer = QuickVisuService.class.getDeclaredField("TIMER");
        timer.setAccessible(true);
        // TIMER is static, hence the null target; it is lowered to 300 before connecting.
        timer.setLong(null, 300);
        service.connectTopic();
        publish("first", "[first]");
        Thread.sleep(1000);
        publish("while idle", "[first]");
    }
}
