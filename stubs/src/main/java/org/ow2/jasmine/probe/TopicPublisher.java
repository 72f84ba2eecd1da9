package org.ow2.jasmine.probe;

import javax.jms.JMSContext;

import org.apache.activemq.ActiveMQConnectionFactory;

/** Stand-in for a monitoring probe: sends one text message to a JMS topic. Arguments: broker URL, topic, text. */
public final class TopicPublisher {

	public static void main(final String[] args) {
		try (JMSContext context = new ActiveMQConnectionFactory(args[0]).createContext()) {
			context.createProducer().send(context.createTopic(args[1]), args[2]);
		}
	}
}
