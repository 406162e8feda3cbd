/*
 * Sends a report of each handled request to a remote monitor service when the setting
 * "monitor.use" is exactly "true". Both methods copy the request's controller, action, URL and
 * HTTP method, plus the configured project id, into a map. They then pass that map to the shared
 * executor, so the HTTP request thread does not wait for the post. doerror sends the same fields
 * plus an error flag and message.
 */
package monitor;

import java.util.HashMap;
import java.util.Map;

import play.Play;
import play.mvc.Http;

public class Monitor {
	
	public static void doing(Http.Request request){
		
		
		
		String use = Play.configuration.getProperty("monitor.use","false");
		// Any other value, including a missing setting or "TRUE", turns reporting off, because
		// equals is case-sensitive.
		if(use.equals("true")){
			String ip = Play.configuration.getProperty("monitor.ip","192.168.1.2");		
			// An unset project is still sent, as an empty monitor.project.id.
			String project = Play.configuration.getProperty("monitor.project","");
			
			String controller = request.controller;
			String action = request.actionMethod;
			String href = request.url;
			
			Map<String,String> parameters = new HashMap<String,String>();
			parameters.put("monitor.controller", controller);
			parameters.put("monitor.action", action);
			parameters.put("monitor.href", href);		
			parameters.put("monitor.method", request.method);
			parameters.put("monitor.project.id", project);
			
			MonitorThread command = new MonitorThread(parameters,ip);
			MonitorExecutorService.getInstance().execute(command);		
			
		}
		
		
	}
	
	public static void doerror(Http.Request request,String message){
		
		
		String use = Play.configuration.getProperty("monitor.use","false");
		if(use.equals("true")){
			String ip = Play.configuration.getProperty("monitor.ip","192.168.1.2");		
			String project = Play.configuration.getProperty("monitor.project","");
			
			String controller = request.controller;
			String action = request.actionMethod;
			String href = request.url;
			
			Map<String,String> parameters = new HashMap<String,String>();
			parameters.put("monitor.controller", controller);
			parameters.put("monitor.action", action);
			parameters.put("monitor.href", href);		
			parameters.put("monitor.method", request.method);
			// Only this method sets monitor.error to "1"; doing leaves the key out rather than
			// sending "0".
			parameters.put("monitor.error", "1");
			parameters.put("monitor.message", message);
			parameters.put("monitor.project.id", project);
			
			MonitorThread command = new MonitorThread(parameters,ip);
			MonitorExecutorService.getInstance().execute(command);		
			
		}
		
		
	}
	
	
	
	

}
