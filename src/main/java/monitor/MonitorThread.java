/*
 * Runs one monitor report as a form POST to the monitor host's /monitors path.
 */
package monitor;

import java.util.Map;

import play.libs.WS;

public class MonitorThread implements Runnable {
	
	private Map<String,String> parameters;
	private String ip;
	
	public MonitorThread(Map<String,String> parameters,String ip) {
		this.parameters = parameters;
		this.ip = ip;
	}

	@Override
	public void run() {
		
		
		// A null or empty ip skips the post without any error.
		if(ip!=null&&ip.length()>0){
			WS.url("http://"+ip+"/monitors").setParameters(parameters).post();
		}
		
		
	}

}
