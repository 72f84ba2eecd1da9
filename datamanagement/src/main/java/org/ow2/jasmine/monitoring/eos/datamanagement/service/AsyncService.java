package org.ow2.jasmine.monitoring.eos.datamanagement.service;

import org.apache.felix.ipojo.annotations.Component;
import org.apache.felix.ipojo.annotations.Instantiate;
import org.apache.felix.ipojo.annotations.Invalidate;
import org.apache.felix.ipojo.annotations.Provides;
import org.apache.felix.ipojo.annotations.ServiceProperty;
import org.apache.felix.ipojo.annotations.Validate;
import org.ow2.kerneos.core.service.KerneosAsynchronousService;
import org.ow2.util.log.Log;
import org.ow2.util.log.LogFactory;

/**
 * defines an asynchronous service bound to a JMS topic.
 */
@Component
@Instantiate
@Provides
public class AsyncService implements KerneosAsynchronousService {

	/**
	 * logger used for this class.
	 */
	private static final Log logger = LogFactory.getLog(AsyncService.class);

	/**
	 * identifier of the service.
	 */
	@ServiceProperty(name = "kerneos-service-id", value = "asynchDatamanagementService")
	private String id;

	/**
	 * the type asynchronous is a JMS.
	 */
	@ServiceProperty(name = "kerneos-asynchronous-type", value = "java-message-service")
	private String type;

	/**
	 * the kind of destination used to wait new messages.
	 */
	@ServiceProperty(name = "destination-type", value = "Topic")
	private String destinationType;

	/**
	 * connection factory used by default.
	 */
	@ServiceProperty(name = "connection-factory", value = "JTCF")
	private String connectionFactory;

	/**
	 * jndi name of the destination the asynch. service is bound to.
	 */
	@ServiceProperty(name = "destination-jndi-name", value = "jasminePurgeTask")
	private String destinationJndiName;

	/**
	 * acknowledge mode used when reading a JMS message.
	 */
	@ServiceProperty(name = "acknowledge-mode", value = "AUTO_ACKNOWLEDGE")
	private String acknowledgeMode;

	/**
	 * whether JMS sessions are transacted.
	 */
	@ServiceProperty(name = "transacted-sessions", value = "false")
	private String transactedSessions;

	/**
	 * logs the start of the service.
	 */
	@Validate
	private void start() {
		// iPOJO calls this when the instance becomes valid. The fields above are only published as
		// service properties and are never read in this class.
		logger.info("Start dataManagement AsyncService");
	}

	/**
	 * iPOJO calls this when the instance becomes invalid, the counterpart of start(). It only
	 * logs, because this class opens no JMS resources itself.
	 */
	@Invalidate
	private void stop() {
		logger.info("Stop dataManagement AsyncService");
	}

}
