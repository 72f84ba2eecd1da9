package org.ow2.jasmine.monitoring.eos.datamanagement.service;

import java.util.List;

import javax.naming.NamingException;

import org.apache.felix.ipojo.annotations.Component;
import org.apache.felix.ipojo.annotations.Instantiate;
import org.apache.felix.ipojo.annotations.Provides;
import org.apache.felix.ipojo.annotations.ServiceProperty;
import org.ow2.jasmine.event.messages.JasmineEventPurgeTask;
import org.ow2.jasmine.monitoring.eos.common.jndilocator.ServiceLocator;
import org.ow2.jasmine.monitoring.eventswitch.beans.JasmineEventPurgeTaskSLBRemote;
import org.ow2.kerneos.core.service.KerneosSimpleService;
import org.ow2.util.log.Log;
import org.ow2.util.log.LogFactory;

/**
 * Implements basic services in order to Create/Update/List/Remove purge
 * tasks.
 * 
 * Calls the service locator to get remote entities and then call their business
 * methods.
 */
@Component
@Instantiate
@Provides
public class DataManagementService implements KerneosSimpleService {

	/**
	 * version number of this class.
	 */
	private static final long serialVersionUID = -8056979296509798113L;

	/**
	 * remote interface of the EJB component.
	 */
	private JasmineEventPurgeTaskSLBRemote jasminePurgeTaskRemote;

	/**
	 * identifier of the service.
	 */
	@ServiceProperty(name = "kerneos-service-id", value = "datamanagementService")
	private String id;

	/**
	 * Initializes DataManagementService instance, manager of JasmineEvent, by
	 * getting remote object from serviceLocator.
	 */
	public DataManagementService() throws NamingException {
		// The logger is assigned here, not at its declaration, so a subclass logs under its own
		// class name.
		logger = LogFactory.getLog(this.getClass());
		// The lookup runs once, in the constructor; a failing JNDI lookup throws NamingException
		// out of it, so no instance is created, and every business method below relies on this
		// single remote reference.
		jasminePurgeTaskRemote = (JasmineEventPurgeTaskSLBRemote) ServiceLocator.getInstance()
				.getRemoteObject("db-ejb/purgetask");
	}

	/**
	 * logger used by this instance.
	 */
	protected Log logger;

	/**
	 * Calls business method of "configurePurgeTask" service of EJB of jasmine
	 * event.
	 * 
	 * @param purgeTask
	 * @return JasmineEventPurgeTask purge task returned by the EJB.
	 */
	public JasmineEventPurgeTask configurePurgeTask(
			final JasmineEventPurgeTask purgeTask) {
		// Each business method forwards straight to the remote EJB with no local checks, caching
		// or exception handling; arguments, results and errors are those of the remote call.
		return jasminePurgeTaskRemote.configurePurgeTask(purgeTask);
	}

	/**
	 * Calls business method of "listPurgeTasks" service of EJB of jasmine event.
	 * 
	 * @return List<JasmineEventPurgeTask> jasmineEvent with purge tasks.
	 */
	public List<JasmineEventPurgeTask> listPurgeTasks() {
		return jasminePurgeTaskRemote.listPurgeTasks();
	}

	/**
	 * Calls business method of "removePurgeTask" service of EJB of jasmine event.
	 * 
	 * @param purgeTaskId
	 * @return long value returned by the EJB.
	 * @throws Exception
	 */
	public long removePurgeTask(final long purgeTaskId) throws Exception {
		// The returned long comes unchanged from the EJB; this class gives it no meaning.
		return jasminePurgeTaskRemote.removePurgeTask(purgeTaskId);
	}

	/**
	 * Calls business method of "startPurgeTask" service of EJB of jasmine event.
	 * 
	 * @param purgeTaskId
	 * @throws Exception
	 */
	public void startPurgeTask(final long purgeTaskId) throws Exception {
		jasminePurgeTaskRemote.startPurgeTask(purgeTaskId);
	}

	/**
	 * Calls business method of "pausePurgeTask" service of EJB of jasmine event.
	 * 
	 * @param purgeTaskId
	 * @throws Exception
	 */
	public void pausePurgeTask(final long purgeTaskId) throws Exception {
		jasminePurgeTaskRemote.pausePurgeTask(purgeTaskId);
	}

}
