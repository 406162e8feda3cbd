/*
 * Holds one process-wide pool that runs the monitor posts off the request threads.
 */
package monitor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MonitorExecutorService {
	
	
	
	private static MonitorExecutorService instance = new MonitorExecutorService();
	
	private ExecutorService executorService;
	
	
	public static MonitorExecutorService getInstance(){
		return instance;
	}
	
	public MonitorExecutorService() {
		
		
		// At most two posts run at once; further tasks wait in the fixed pool's unbounded queue.
		executorService = Executors.newFixedThreadPool(2);
		
		
	}
	
	public void execute(MonitorThread command){
		
		executorService.execute(command);
		
	}
	

}
